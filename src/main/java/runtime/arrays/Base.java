/*
 * An empty class that ArrayOps extends.
 */
package runtime.arrays;

public class Base {
}
