/*
 * Exposes one shared static array of seven integer ids named styleableIds.
 */
package app.wheel.util;

public final
class WheelStyleable {
    public static final
    int[] styleableIds = new int[]{
            2130969589,
            2130969590,
            2130969591,
            2130969592,
            2130969593,
            2130969594,
            2130969595};
}
