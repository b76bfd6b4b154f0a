/*
 * Signals a failed image conversion, passing its message and optional cause unchanged to
 * ImageFilterException.
 */
package net.dorrotix.exotelcraft_hub.client.extensions.webp.image;

public class ImageConversionException extends ImageFilterException {
    public ImageConversionException(String pMessage) {
        super(pMessage);
    }

    public ImageConversionException(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }
}
