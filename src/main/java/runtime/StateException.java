/*
 * A final unchecked exception that only carries a message.
 */
package runtime;

public final class StateException extends RuntimeException {
    public StateException(String message) {
        super(message);
    }
}
