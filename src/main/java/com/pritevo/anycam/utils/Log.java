/*
 * Static logging facade over android.util.Log. When DEBUG is true, each method swaps the given tag
 * for SimpleClassName.method():line of its caller, read from the current thread's stack trace, and
 * otherwise the tag passes through unchanged. DEBUG is private and this class never assigns it, so
 * it keeps its default false and the pass-through branch is the one that runs.
 */
package com.pritevo.anycam.utils;

public class Log {

	private static boolean DEBUG;
	private static final String TAG = "Log";

	/**
	 * Both e overloads write at info level through android.util.Log.i, not at error level.
	 */
	public static void e(String tag, String msg) {
		if (DEBUG) {
			StackTraceElement[] traces = Thread.currentThread()
					.getStackTrace();
			if (traces.length < 4) {
				android.util.Log.i(tag, "Stack to shallow");
				return;
			}
			String className = traces[3].getClassName();
			android.util.Log.i(
					className.substring(className.lastIndexOf(".") + 1) + "."
							+ traces[3].getMethodName() + "():"
							+ traces[3].getLineNumber(), msg);
		} else {
			android.util.Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			StackTraceElement[] traces = Thread.currentThread()
					.getStackTrace();
			if (traces.length < 4) {
				android.util.Log.i(tag, "Stack to shallow");
				return;
			}
			String className = traces[3].getClassName();
			android.util.Log.i(
					className.substring(className.lastIndexOf(".") + 1) + "."
							+ traces[3].getMethodName() + "():"
							+ traces[3].getLineNumber(), msg, tr);
		} else {
			android.util.Log.i(tag, msg, tr);
		}
	}

	/**
	 * d, i, w and v repeat the pattern of e but log at their own levels, so any change to the tag
	 * format has to be made in every copy.
	 */
	public static void d(String tag, String msg) {
		if (DEBUG) {
			StackTraceElement[] traces = Thread.currentThread()
					.getStackTrace();
			if (traces.length < 3) {
				android.util.Log.i(tag, "Stack to shallow");
				return;
			}
			String className = traces[3].getClassName();
			android.util.Log.d(
					className.substring(className.lastIndexOf(".") + 1) + "."
							+ traces[3].getMethodName() + "():"
							+ traces[3].getLineNumber(), msg);
		} else {
			android.util.Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			StackTraceElement[] traces = Thread.currentThread()
					.getStackTrace();
			if (traces.length < 3) {
				android.util.Log.i(tag, "Stack to shallow");
				return;
			}
			String className = traces[3].getClassName();
			android.util.Log.i(
					className.substring(className.lastIndexOf(".") + 1) + "."
							+ traces[3].getMethodName() + "():"
							+ traces[3].getLineNumber(), msg);
		} else {
			android.util.Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (DEBUG) {
			StackTraceElement[] traces = Thread.currentThread()
					.getStackTrace();
			if (traces.length < 3) {
				android.util.Log.i(tag, "Stack to shallow");
				return;
			}
			String className = traces[3].getClassName();
			android.util.Log.w(
					className.substring(className.lastIndexOf(".") + 1) + "."
							+ traces[3].getMethodName() + "():"
							+ traces[3].getLineNumber(), msg);
		} else {
			android.util.Log.w(tag, msg);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (DEBUG) {
			StackTraceElement[] traces = Thread.currentThread()
					.getStackTrace();
			if (traces.length < 3) {
				android.util.Log.i(tag, "Stack to shallow");
				return;
			}
			String className = traces[3].getClassName();
			android.util.Log.w(
					className.substring(className.lastIndexOf(".") + 1) + "."
							+ traces[3].getMethodName() + "():"
							+ traces[3].getLineNumber(), msg, tr);
		} else {
			android.util.Log.w(tag, msg, tr);
		}
	}

	public static void v(String tag, String msg) {
		if (DEBUG) {
			StackTraceElement[] traces = Thread.currentThread()
					.getStackTrace();
			if (traces.length < 3) {
				android.util.Log.i(tag, "Stack to shallow");
				return;
			}
			String className = traces[3].getClassName();
			android.util.Log.v(
					className.substring(className.lastIndexOf(".") + 1) + "."
							+ traces[3].getMethodName() + "():"
							+ traces[3].getLineNumber(), msg);
		} else {
			android.util.Log.v(tag, msg);
		}
	}
	/**
	 * Returns the line number stored in frame 3, the code calling LineNum, whatever DEBUG is set
	 * to.
	 */
	public static int LineNum(){
		StackTraceElement[] traces = Thread.currentThread()
				.getStackTrace();
		if (traces.length < 3) {
			android.util.Log.i(TAG, "Stack to shallow");
			return 0;
		}
		return traces[3].getLineNumber();
	}
}
