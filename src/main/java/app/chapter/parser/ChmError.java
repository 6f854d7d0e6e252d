/*
 * Keeps the latest parse failure as a code plus class, method and message strings in one lazily
 * created shared record. Readers call set when they fail, and callers read the fields or toString
 * afterwards.
 */
package app.chapter.parser;

public class ChmError {
	public final static int CODE_NONE = 0;
	public final static int CODE_FAILURE = 1;
	
	public String message;
	public String className;
	public String methodName;
	public int code;

	public static ChmError instance = null;

	/**
	 * Creates the shared record on the first call and returns that same object on every later
	 * call.
	 */
	public static ChmError getInstance() {
		if (instance == null)
			instance = new ChmError();
		return instance;
	}

	public ChmError() {
		message = "";
		className = "";
		methodName = "";
		code = CODE_NONE;
	}

	public String getClassName() {
		return message;
	}

	public int getCode() {
		return code;
	}

	public String getMethodName() {
		return methodName;
	}

	public String toString() {
		return String.format("Code:%d, ClassName:%s, MethodName:%s, message:%s", 
				code, className, methodName, message);
	}

	public String getMessage() {
		return className;
	}

	/**
	 * Overwrites all four fields, so only the most recent failure is kept.
	 */
	public void set(int _code, String _className, String _methodName, String _message) {
		code = _code;
		message = _message;
		className = _className;
		methodName = _methodName;
	}
}
