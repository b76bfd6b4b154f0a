/*
 * Checked exception that carries an ErrorInfo and reports that object's message as its own
 * message.
 */
package net.dorrotix.exotelcraft;

public class WrappedErrorException extends Exception {

    public final ErrorInfo errorInfo;

    @Override
    public String getMessage() {
        return errorInfo.message();
    }

    public WrappedErrorException(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }


}
