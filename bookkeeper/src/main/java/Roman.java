/**
 * Converts an integer to a Roman numeral string by repeatedly taking the largest numeral not above
 * the remainder. It uses a subtractive pair when the remainder's leading digit is 4 or 9.
 */
public class Roman {
	 
  public static final int MIN_VALUE = 0;
  public static final int MAX_VALUE = -1;
	 
  protected int value = 0;
  public static final char[] numerals = {'M', 'D', 'C', 'L', 'X', 'V', 'I'};
  public static final int[]  numEquivs = {1000, 500, 100, 50, 10, 5, 1};
	 
  public Roman(int aValue) {
    value = aValue;
  } // Roman
  
  public void increment() {
    value++;
  } // increment
	
  public void decrement() {
    value--;
  } // decrement
	
  public String stringValue() {
	String numString = "";
	int remainder = value;
	while (remainder > 0) {
	    // find the largest numeral not greater than the remainder
	    int numIndex;
	    for (numIndex=0; numIndex<numEquivs.length && 
	      numEquivs[numIndex] > remainder; numIndex++);
	    char lastDigit = String.valueOf(remainder).charAt(0);
	    // The numIndex > 0 test means M has no larger partner, so 4000 becomes MMMM.
	    if (lastDigit == '4' && numIndex > 0) {
	      numString += numerals[numIndex];
	      numString += numerals[numIndex-1];
	      remainder += numEquivs[numIndex] - numEquivs[numIndex-1];
	    } else if (lastDigit == '9' && numIndex > 0) {
	      numString += numerals[numIndex+1];
	      numString += numerals[numIndex-1];
	      remainder += numEquivs[numIndex+1] - numEquivs[numIndex-1];
	    } else {
	      numString += numerals[numIndex];
	      remainder -= numEquivs[numIndex];
	    } // leading four or nine uses subtractive notation
	} //while remainder
	return numString;
  } // stringValue

  public int intValue() {
    return value;
  } // intValue

} // Roman
