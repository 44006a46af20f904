/*
 * A NullPointerException subclass that can be thrown with or without a message.
 */
package runtime;

public class NullException extends NullPointerException{

    public NullException(){
        super();
    }

    public NullException(String msg){
        super(msg);
    }

}
