/*
 * Checked exception whose message is read from its ErrorInfo each time getMessage is called,
 * rather than being passed to the superclass constructor.
 */
package net.dorrotix.exotelcraft;

public class ErrorMessageException extends Exception{

    private ErrorInfo description;

    public ErrorMessageException(ErrorInfo description){
        this.description = description;
    }

    @Override
    public String getMessage() {
        return this.description.message();
    }
}
