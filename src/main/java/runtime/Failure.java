/*
 * Wraps a non-null Throwable as a serializable value; the constructor rejects null through
 * Intrinsics. Two Failures are equal when Intrinsics.areEqual finds their exceptions equal. The
 * hash code and text form both come from the wrapped exception.
 */
package runtime;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {

    public final Throwable exception;


    public Failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }



    @Override
    public boolean equals(Object o) {
        return o instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure)o).exception);
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ')';
    }
}
