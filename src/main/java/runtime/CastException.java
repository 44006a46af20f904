/*
 * A ClassCastException subclass that can only be built with a message.
 */
package runtime;

public class CastException extends ClassCastException{

	public CastException(String msg){
		super(msg);
	}
}
