/*
 * String emptiness checks. isBlank and isNotBlank trim whitespace before comparing with "", while
 * isEmpty looks only at the length.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public class StringUtils {

    static {
        // 表情格式
        Pattern.compile("\\[em\\d=\\d+\\]");
        // 回复楼层匹配规则
        Pattern.compile("^回复(\\d+)楼：.*$");
        // 数字字符实体匹配规则
        Pattern.compile("&#(\\d+?);");
        // 时间格式
        new SimpleDateFormat("H:m");
        new SimpleDateFormat("E");
        new SimpleDateFormat("M-d H:m");
        new SimpleDateFormat("yyyy-MM-dd");
    }


    /**
     * 判断字符串不为空
     */
    public static boolean isNotBlank(String text) {
        // trim removes characters up to U+0020, so " \t\n" counts as blank, but a string of
        // full-width spaces (U+3000) counts as content.
        return null != text && !"".equals(text.trim());
    }

    /**
     * True for null or "", while "  " counts as content.
     */
    public static boolean isEmpty(String text) {
        return null == text || text.length() == 0;
    }

    /**
     * The exact negation of isNotBlank: null, "" and whitespace-only strings give true.
     */
    public static boolean isBlank(String text) {
        return null == text || "".equals(text.trim());
    }

}
