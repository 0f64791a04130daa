import javax.swing.SpinnerNumberModel;

/**
 * Integer spinner model, from min to max by step.
 */
public class CSpinnerNumberModel extends SpinnerNumberModel
{
	public CSpinnerNumberModel(int value, int min, int max, int step)
	{
		super(value, min, max, step);
	}
}
