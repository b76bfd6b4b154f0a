package net.dorrotix.exotelcraft_hub.client.extensions.webp.image;

/**
 * Thrown when an image filter or conversion fails.
 */
public class ImageFilterException extends IllegalArgumentException {
    public ImageFilterException(String pMessage) {
        super(pMessage);
    }

    public ImageFilterException(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }
}
