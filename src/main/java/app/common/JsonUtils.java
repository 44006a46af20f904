/*
 * Wraps one shared Gson instance to turn objects into JSON text and back, and to convert an object
 * into another type by round-tripping it through JSON. fromObject falls back to parsing the
 * object's toString() when the round trip gives null or fails, and swallows parse errors so that
 * callers get null instead.
 */
package app.common;

import java.io.IOException;
import java.io.StringWriter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

/**
 * json转换工具类
 * Gson实现
 */
public class JsonUtils {

    public static Gson gson = null;

    static {
        // gson is set here when the class loads, so the null checks in the methods only matter if
        // code later reassigns this public field.
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * 将Object转换成Json字符串。
     *
     * @param object
     * @return Json 字符串
     */
    public static String toJson(Object object) {
        String ret = null;
        if (gson != null) {
            StringWriter writer = new StringWriter();
            try {
                // A null object is written as the JSON literal null, so toJson(null) returns the
                // text "null".
                if (object == null) {
                    gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
                } else {
                    // Serializing with the runtime class rather than a declared type includes
                    // fields that only a subclass declares.
                    gson.toJson(object, object.getClass(), gson.newJsonWriter(writer));
                }
            } catch (IOException e) {
                // Write failures are rethrown as Gson's unchecked JsonIOException, so toJson
                // declares no checked exception.
                throw new JsonIOException(e);
            }
            ret = writer.toString();
        }
        return ret;
    }

    /**
     * 将json 字符串解析为Object对象
     *
     * @param json
     * @param clazz
     * @return Object对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T ret = null;
        if (gson != null) {
            // Unlike fromObject, this lets JsonSyntaxException from malformed text reach the
            // caller.
            ret = gson.fromJson(json, clazz);
        }
        return ret;
    }

    /**
     * 将一个Object转换为另一个对象
     *
     * @param object
     * @param clazz
     * @return
     */
    public static <T> T fromObject(Object object, Class<T> clazz) {
        T model = null;
        try {
            if (gson != null) {
                // The object is serialized and read back as clazz, so for example a map whose keys
                // match the target's fields becomes an instance of the target class.
                model = gson.fromJson(toJson(object), clazz);
                if (model == null)
                    model = gson.fromJson(object.toString(), clazz);
            }
        } catch (IllegalStateException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Reached when the first attempt returned null or threw. A String input that already holds
        // JSON parses here directly through its toString().
        if (model == null) {
            try {
                if (gson != null) {
                    model = gson.fromJson(object.toString(), clazz);
                }
            } catch (IllegalStateException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return model;
    }

}
