/*
 * Registers an Image I/O service provider for SVG input that advertises the svg names, suffix and
 * MIME type and creates SVGImageReader instances. Image I/O can first call canDecodeInput. It
 * peeks at up to 512 bytes of an ImageInputStream, looks for a case-insensitive "<svg" tag, and
 * resets the stream so later readers start at the same position.
 */
package net.dorrotix.exotelcraft_hub.client.extensions.svg;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageReader;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class SVGImageReaderSpi extends ImageReaderSpi {

    /**
     * These constants go in this order into the ImageReaderSpi constructor; null entries leave
     * writers and extra metadata formats undeclared.
     */
    static final String VENDOR_NAME = "Example Vendor (Enhanced SVG)";
    static final String VERSION = "1.0.0";
    static final String READER_CLASS_NAME = "net.dorrotix.exotelcraft_hub.client.extensions.svg.SVGImageReader";
    static final String[] NAMES = {"svg", "SVG"};
    static final String[] SUFFIXES = {"svg"};
    static final String[] MIME_TYPES = {"image/svg+xml"};
    static final String[] WRITER_SPI_NAMES = null;
    static final boolean SUPPORTS_STANDARD_STREAM_METADATA_FORMAT = false;
    static final String NATIVE_STREAM_METADATA_FORMAT_NAME = null;
    static final String NATIVE_STREAM_METADATA_FORMAT_CLASS_NAME = null;
    static final String[] EXTRA_STREAM_METADATA_FORMAT_NAMES = null;
    static final String[] EXTRA_STREAM_METADATA_FORMAT_CLASS_NAMES = null;
    static final boolean SUPPORTS_STANDARD_IMAGE_METADATA_FORMAT = false;
    static final String NATIVE_IMAGE_METADATA_FORMAT_NAME = "net_dorrotix_svg_enhanced_1.0";
    static final String NATIVE_IMAGE_METADATA_FORMAT_CLASS_NAME = null;
    static final String[] EXTRA_IMAGE_METADATA_FORMAT_NAMES = null;
    static final String[] EXTRA_IMAGE_METADATA_FORMAT_CLASS_NAMES = null;
    private static final Logger LOGGER_SPI = Logger.getLogger(SVGImageReaderSpi.class.getName());

    public SVGImageReaderSpi() {
        // STANDARD_INPUT_TYPE declares ImageInputStream as the accepted input, matching the type
        // check in canDecodeInput.
        super(VENDOR_NAME, VERSION, NAMES, SUFFIXES, MIME_TYPES, READER_CLASS_NAME, STANDARD_INPUT_TYPE, WRITER_SPI_NAMES,
                SUPPORTS_STANDARD_STREAM_METADATA_FORMAT, NATIVE_STREAM_METADATA_FORMAT_NAME, NATIVE_STREAM_METADATA_FORMAT_CLASS_NAME,
                EXTRA_STREAM_METADATA_FORMAT_NAMES, EXTRA_STREAM_METADATA_FORMAT_CLASS_NAMES, SUPPORTS_STANDARD_IMAGE_METADATA_FORMAT,
                NATIVE_IMAGE_METADATA_FORMAT_NAME, NATIVE_IMAGE_METADATA_FORMAT_CLASS_NAME, EXTRA_IMAGE_METADATA_FORMAT_NAMES,
                EXTRA_IMAGE_METADATA_FORMAT_CLASS_NAMES);
        LOGGER_SPI.log(Level.FINE, "Enhanced SVGImageReaderSpi instantiated");
    }

    @Override
    public String getDescription(Locale locale) {
        return "Enhanced SVG Image Reader. Handles paths (including relative commands), basic shapes, gradients, opacity, and drop shadow filters.";
    }

    @Override
    public boolean canDecodeInput(Object source) throws IOException {
        if (source instanceof ImageInputStream) {
            final ImageInputStream iis = (ImageInputStream) source;
            // Marks before reading so the finally block can reset, leaving the stream where the
            // caller had it whether the check succeeds, fails or throws.
            iis.mark();
            try {
                byte[] header = new byte[512];
                // A single read may return fewer than 512 bytes; only those len bytes are
                // searched, so a tag lying beyond them is not found.
                int len = iis.read(header, 0, header.length);
                // Covers an end-of-stream result of -1 and a read of zero bytes, both reported as
                // not decodable.
                if (len <= 0) {
                    return false;
                }
                // Basic check: look for "<svg" anywhere in the header
                String headerStr = new String(header, 0, len, java.nio.charset.StandardCharsets.UTF_8).trim();
                int idx = headerStr.toLowerCase().indexOf("<svg");
                // "<svg" may follow a leading XML declaration, comments or a doctype, as long as it
                // lies within the examined header.
                boolean found = idx != -1; // Check within header
                if (found) {
                    LOGGER_SPI.log(Level.FINEST, "canDecodeInput: Found potential SVG signature.");
                } else {
                    LOGGER_SPI.log(Level.FINEST, "canDecodeInput: SVG signature not found.");
                }
                return found;

            } catch (Exception e) {
                // Read or decoding failures during the probe count as "not SVG" instead of being
                // thrown to the caller.
                LOGGER_SPI.log(Level.WARNING, "Exception during canDecodeInput check", e);
                return false; // Catch potential read errors
            } finally {
                try {
                    iis.reset();
                } catch (IOException ioe) {
                    LOGGER_SPI.log(Level.SEVERE, "Failed to reset stream in canDecodeInput!", ioe);
                    // A failed reset is rethrown, because the stream would otherwise be left at an
                    // unknown position.
                    throw ioe;
                }
            }
        } else {
            LOGGER_SPI.fine("Input source is not an ImageInputStream, cannot decode.");
            return false;
        }
    }

    @Override
    public ImageReader createReaderInstance(Object extension) {
        LOGGER_SPI.log(Level.FINE, "Creating new SVGImageReader instance");
        // The extension argument is ignored; each call returns a new reader bound to this
        // provider.
        return new SVGImageReader(this);
    }
}
