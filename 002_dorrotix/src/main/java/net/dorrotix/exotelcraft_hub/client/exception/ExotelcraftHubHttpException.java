/*
 * Unchecked exception that pairs a descriptive message with the lower-level exception that caused
 * it.
 */
package net.dorrotix.exotelcraft_hub.client.exception;

public class ExotelcraftHubHttpException extends RuntimeException {
    public ExotelcraftHubHttpException(String message, Exception cause) {
        super(message, cause);
    }
}
