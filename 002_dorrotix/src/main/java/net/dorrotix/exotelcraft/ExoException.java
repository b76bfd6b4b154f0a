/*
 * Unchecked exception that carries a message along with the exception that caused it.
 */
package net.dorrotix.exotelcraft;

public class ExoException extends RuntimeException {
    public ExoException(String message, Exception e) {
        super(message, e);
    }
}
