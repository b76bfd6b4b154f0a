package net.dorrotix.exotelcraft_hub.client.extensions.webp.image;

/**
 * Unchecked failure of an image filter or conversion.
 */
public class ImageFilterException extends RuntimeException {
    public ImageFilterException(String pMessage) {
        super(pMessage);
    }

    /**
     * This form keeps the underlying exception as the cause in stack traces.
     */
    public ImageFilterException(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }
}
