/*
 * Holds one shared static Logger, created at class load and reassignable.
 */
package app.log;

public final
class LogManager {
    public static
    Logger logger = new Logger();

}
