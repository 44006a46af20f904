/*
 * Holds one public constant array of five integer ids under the name DIVIDER_VIEW.
 */
package app.photo.util;

final public class ThemeAttrs {

    // Theme attribute resource ids
    public static final int[] DIVIDER_VIEW = new int[]{
            2130968891,
            2130968892,
            2130968893,
            2130968912,
            2130968913,
    };

}
