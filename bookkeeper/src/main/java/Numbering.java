/**
 * Holds a counter and a nesting level, and renders the counter in a style chosen by the level. The
 * level cycles through five styles, so the nesting depth changes the numbering form. increment and
 * decrement change the value before it is rendered.
 */
public class Numbering {
  protected int level = 0;
  protected int value;

  public final static int ROMAN = 0;
  public final static int UPPERCASE = 1;
  public final static int NUMERAL = 2;
  public final static int LOWERCASE = 3;
  public final static int LOWERROMAN = 4;
 
  public final static int NUMLEVELS = 5;

  public Numbering(int aLevel, int aValue) {
    level = aLevel;
    value = aValue;
  } // Numbering
   
  public void increment() {
    value++;
  } // increment

  public void decrement() {
    value--;
  } // decrement
  
  public String stringValue() {
    // Level 1 selects ROMAN, level 5 LOWERROMAN and level 6 ROMAN again. Level 0 gives -1, which
    // matches no case and yields "". Level 2 with value 3 gives "C".
    switch ((level-1)%NUMLEVELS) {
    case ROMAN:
      return (new Roman(value)).stringValue();
    case UPPERCASE:
      return "" + (char) ('A' + value - 1);
    case NUMERAL:
      return "" + value;
    case LOWERCASE:
      return "" + (char) ('a' + value - 1);
    case LOWERROMAN:
      return ((new Roman(value)).stringValue()).toLowerCase();
    }
    return "";
  } // stringValue

  public int getValue() {
    return value;
  } // getValue
  
} // Numbering
