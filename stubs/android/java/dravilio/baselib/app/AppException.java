// Stand-in for the base library: the checked exception the beans' parse methods throw.
package dravilio.baselib.app;

public class AppException extends Exception {
	private AppException(Throwable cause) {
		super(cause);
	}

	public static AppException json(Exception e) {
		return new AppException(e);
	}
}
