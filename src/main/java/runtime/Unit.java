/*
 * A marker class with a shared INSTANCE whose text form is kotlin.Unit.
 */
package runtime;

public final class Unit {

    public static final Unit INSTANCE = new Unit();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
