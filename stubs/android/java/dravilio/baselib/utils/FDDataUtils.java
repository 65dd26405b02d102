// Stand-in for the base library: text to number conversion.
package dravilio.baselib.utils;

public class FDDataUtils {
	/** The number in the text, 0 when the text is null or not a number. */
	public static float getFloat(String s) {
		try {
			return Float.parseFloat(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
