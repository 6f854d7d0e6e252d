/*
 * Routes the app's logging through one static backend picked when the class loads. The debug
 * backend writes to Android's log with the caller's file, line and method, echoes each message to
 * standard output, and can dump stacks. The release backend drops everything except messages
 * tagged http. Both backends forward http-tagged messages as LogEvents to the shared MessageQueue.
 * The static facade methods only pick a tag (the fixed TAG or the caller's) and delegate to the
 * backend. setOutputFile and redirectStdErr replace System.out and System.err, and later debug
 * output follows them.
 */
package com.torbedor.iReader.tools;

import android.util.Log;

import app.account.command.AppFacade;
import app.io.LogEvent;
import app.io.LogLineOutputStream;
import app.io.MessageQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class LOG {

    /**
     * Set once in the static initializer below. It is public and not final, so any code can swap
     * the backend and every facade call then follows the new one.
     */
    public static LogBackend logger;
    public static final String TAG = "log";

    public static void E(String sTag, String msg) {
        logger.error(sTag, msg);
    }

    public static void I(String sTag, String msg) {
        logger.info(sTag, msg);
    }

    static {
        // Dev builds get the verbose backend; all other builds get the release backend, which only
        // forwards http-tagged messages.
        if (Util.isDevFlavour()) {
            logger = new DebugLogBackend();
        } else {
            logger = new ReleaseLogBackend();
        }
    }

    public static void logStack() {
        // Only the debug backend can dump the stack; with the release backend this call does
        // nothing.
        if (logger instanceof DebugLogBackend) {
            ((DebugLogBackend) logger).dumpStack();
        }
    }

    public static void info(String msg) {
        logger.info(TAG, msg);
    }

    public static void setOutputFile(String fileName) {
        logger.setOutputFile(fileName);
    }

    public static void error(String msg) {
        logger.error(TAG, msg);
    }

    /**
     * level is passed on as the extra stack depth the debug backend uses to find the caller, not
     * as a severity.
     */
    public static void infoLevel(String msg, int level) {
        logger.infoLevel(TAG, msg, level);
    }

    public static void errorLevel(String msg, int level) {
        logger.errorLevel(TAG, msg, level);
    }

    /**
     * 输出到标准输出
     *
     * @param msg
     */
    public static void printLine(String msg) {
        logger.printLine(msg);
    }

    public static void logInfo(String sTag, String msg, int level) {
        logger.infoLevel(sTag, msg, level);
    }

    public static void logError(String sTag, String msg, int level) {
        logger.errorLevel(sTag, msg, level);
    }

    /**
     * 打印当前调用栈，debug使用
     */
    public static void printStack() {
        logger.printStack();
    }

    public static void redirectStdErr(){
        // System.err is replaced for the whole process, so anything written to it afterwards goes
        // into this LogLineOutputStream instead of the previous stream. This includes
        // DebugLogBackend.printStack output.
        LogLineOutputStream os = new LogLineOutputStream(1);
        PrintStream tmpErr = new PrintStream(os);
        System.setErr(tmpErr);
    }


    /**
     * Contract every backend implements. The static logHttp helper is shared, so both backends
     * forward http-tagged messages the same way.
     */
    public static abstract class LogBackend {
        public abstract void setOutputFile(String fileName);

        public abstract void info(String sTag, String msg);

        public abstract void error(String sTag, String msg);

        public abstract void infoLevel(String sTag, String msg, int level);

        public abstract void errorLevel(String sTag, String msg, int level);

        public abstract void printLine(String msg);

        public abstract void printStack();

		public static void logHttp(String sTag, String msg) {
			// The tag match ignores case, so "HTTP" and "Http" are forwarded too; any other tag is
			// ignored here.
			if (sTag.equalsIgnoreCase("http")) {
				LogEvent event = new LogEvent(0, msg);
				try {
					// Any exception from the queue is swallowed, so a logging call never fails
					// because of it; the event is simply lost.
					MessageQueue.getInstance().put(event);
				} catch (Exception exc) {
					// 丢了就丢了
				}
			}
		}
    }

    /**
     * Writes nothing to the Android log or to standard output. Each message method only hands the
     * message to logHttp, so output without the http tag is discarded.
     */
    public static class ReleaseLogBackend extends LogBackend {
        @Override
        public void setOutputFile(String fileName) {
        }

        @Override
        public void info(String sTag, String msg) {
            logHttp(sTag, msg);
        }

        @Override
        public void error(String sTag, String msg) {
            logHttp(sTag, msg);
        }

        @Override
        public void infoLevel(String sTag, String msg, int level) {
            logHttp(sTag, msg);
        }

        @Override
        public void errorLevel(String sTag, String msg, int level) {
            logHttp(sTag, msg);
        }

        @Override
        public void printLine(String msg) {
        }

        @Override
        public void printStack() {
        }
    }

    public static class DebugLogBackend extends LogBackend {
        /**
         * Reads the current thread's stack and takes the frame at callDepth + 3 as the caller,
         * then prefixes the message with (File:line)【method】. The debug entry points add 2 to
         * their level, so info(tag, msg) passes level 1, giving depth 3 and frame index 6. The
         * stack must have at least one frame beyond that index. It returns false when the stack is
         * too short or anything throws, and the callers then log the plain message.
         */
        public static boolean logWithCaller(String tag, String msg, String level, int callDepth) {
            try {
                StackTraceElement[] elements = Thread.currentThread().getStackTrace();
                int callerIndex = callDepth + 3;
                if (elements.length > callerIndex + 1) {
                    StackTraceElement caller = elements[callerIndex];
                    StringBuilder log = new StringBuilder();
                    log.append("(").append(caller.getFileName()).append(":").append(caller.getLineNumber()).append(")"); // 加入调用行号、位置信息
                    log.append("【").append(caller.getMethodName()).append("】"); // 加入调用函数信息
                    // Only v, i, d and e print. Any other level string prints nothing yet still
                    // returns true, so the caller skips its plain fallback.
                    switch (level) {
                        case "v":
                            Log.v(tag, log.toString() + msg);
                            break;
                        case "i":
                            Log.i(tag, log.toString() + msg);
                            break;
                        case "d":
                            Log.d(tag, log.toString() + msg);
                            break;
                        case "e":
                            Log.e(tag, log.toString() + msg);
                            break;
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Logs every frame of the current stack, from index 0 upward, under the fixed TAG: class,
         * method, file, line and native flag.
         */
        private void printStackElements() {
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            if (stacks.length > 0) {
                for (int i = 0; i < stacks.length; i++) {
                    StackTraceElement stack = stacks[i];
                    Log.d(TAG, "*****************");
                    Log.d(TAG, "index:" + i);
                    Log.d(TAG, "stack.className:" + stack.getClassName());
                    Log.d(TAG, "stack.methodName:" + stack.getMethodName());
                    Log.d(TAG, "stack.fileName:" + stack.getFileName());
                    Log.d(TAG, "stack.lineNumber:" + stack.getLineNumber());
                    Log.d(TAG, "stack.isNativeMethod:" + stack.isNativeMethod());
                    Log.d(TAG, "==================");
                }
            }
        }

        @Override
        public void info(String sTag, String msg) {
            infoLevel(sTag, msg, 1);
        }

        @Override
        public void error(String sTag, String msg) {
            errorLevel(sTag, msg, 1);
        }

        @Override
        public void infoLevel(String sTag, String msg, int level) {
            // 无法带上调用者信息时直接输出
            if (!logWithCaller(sTag, msg, "i", level + 2)) {
                Log.i(sTag, msg);
            }
            // Each message is also echoed to standard output with a millisecond timestamp, then
            // offered to logHttp. Once setOutputFile has redirected System.out, this echo lands in
            // log.txt.
            printLine(System.currentTimeMillis() + "  " + sTag + " :  " + msg);
            logHttp(sTag, msg);
        }

        @Override
        public void errorLevel(String sTag, String msg, int level) {
            // 无法带上调用者信息时直接输出
            if (!logWithCaller(sTag, msg, "e", level + 2)) {
                Log.e(sTag, msg);
            }
            printLine(System.currentTimeMillis() + "  " + sTag + " :  " + msg);
            logHttp(sTag, msg);
        }

        public void dumpStack() {

            Log.d(TAG, "--- start ---");
            printStackElements();
            Log.d(TAG, "--- end ---");
        }

        @Override
        public void setOutputFile(String fileName) {
            // The file is always log.txt in the app's external files directory. It is opened in
            // append mode, so lines from earlier runs are kept, and System.out is replaced for the
            // whole process. On IOException the trace is printed and System.out stays as it was.
            String filePath = AppFacade.getAppContext().getExternalFilesDir(null).getAbsolutePath();
            String logFilePath = filePath + "/log.txt";
            File file = new File(logFilePath);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                PrintStream ps = new PrintStream(new FileOutputStream(file, true));
                System.setOut(ps);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void printLine(String msg) {
            System.out.println(msg);
        }

        @Override
        public void printStack() {
            // System.err is read at call time, so this follows any redirectStdErr. Each frame is
            // written as a tab, "at " and the frame's text, and write errors are ignored.
            Appendable writer = System.err;
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            if (elements != null) {
                try {
                    for (int i = 0; i < elements.length; i++) {
                        writer.append("");
                        writer.append("\tat ").append(elements[i].toString()).append("\n");
                    }
                } catch (Exception e) {
                    //不需要打印日志
                }
            }
        }
    }
}
