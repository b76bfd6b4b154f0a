/*
 * Checked exception that carries an ErrorInfo and takes its message from that error instead of a
 * string passed to the superclass.
 */
package net.dorrotix.exotelcraft_hub.client.exception;

import net.dorrotix.exotelcraft.ErrorInfo;

public class ExotelcraftHubException extends Exception {
    public final ErrorInfo exotelcraftHubError;

    public ExotelcraftHubException(ErrorInfo error) {
        this.exotelcraftHubError = error;
    }

    /**
     * Reads message() from the stored error on each call, so the error passed to the constructor
     * must be non-null.
     */
    @Override
    public String getMessage() {
        return this.exotelcraftHubError.message();
    }
}
