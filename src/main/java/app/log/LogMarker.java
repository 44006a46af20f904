/*
 * Declares an empty interface that has no methods to implement.
 */
package app.log;

public
interface LogMarker {
}
