// Stand-in for the string helper of the permission library's utility module (not served by Maven
// Central): joins the parts of an error message.
package vendor.text.core.common;

public final class Strings {
    /**
     * Joins the parts in order; a null part is written as "null".
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
