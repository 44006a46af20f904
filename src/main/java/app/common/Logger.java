/*
 * Sends a message to LogManager.logger at DEBUG level with a null tag. The text is chosen by a
 * chain of type checks: null becomes "null", a non-array object uses its toString(), and arrays go
 * through Arrays.toString or Arrays.deepToString.
 */
package app.common;

import android.util.Log;

import java.util.Arrays;

import app.log.LogManager;

/**
 * 日志输出入口类
 * 内部实现:根据对象类型转换为字符串后以DEBUG级别输出
 */
public class Logger {

    public static void logInfo(String message) {
        Object object = message;
        // A null message is logged as the four-letter text "null" instead of failing, so callers
        // may pass null safely into the print call.
        LogManager.logger.print(Log.DEBUG, null, object == null ? "null" : (!object.getClass().isArray() ? object.toString() :
                (object instanceof boolean[] ? Arrays.toString((boolean[]) object) :
                        (object instanceof byte[] ? Arrays.toString((byte[]) object) :
                                (object instanceof char[] ? Arrays.toString((char[]) object) :
                                        (object instanceof short[] ? Arrays.toString((short[]) object) :
                                                (object instanceof int[] ? Arrays.toString((int[]) object) :
                                                        (object instanceof long[] ? Arrays.toString((long[]) object) :
                                                                (object instanceof float[] ? Arrays.toString((float[]) object) :
                                                                        (object instanceof double[] ? Arrays.toString((double[]) object) :
                                                                                (object instanceof Object[] ? Arrays.deepToString((Object[]) object) :
                                                                                        "Couldn't find a correct type for the object")))))))))));


    }
}
