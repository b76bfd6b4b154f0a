/*
 * Describes an image format to Java Image I/O and creates SVGImageReader instances for it. Every
 * descriptive string comes from a 16-entry static table, which the static initializer decodes
 * before it builds the names, suffix and MIME arrays and the logger. canDecodeInput accepts an
 * ImageInputStream only when its first bytes contain a marker string. It leaves the stream where
 * it found it. Both standard-metadata flags are false, and the metadata class names and
 * extra-format arrays are null.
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
    static final String VENDOR_NAME = "";
    static final String VERSION = "";
    static final String READER_CLASS_NAME = "";
    static final String[] NAMES;
    static final String[] SUFFIXES;
    static final String[] MIME_TYPES;
    static final String[] WRITER_SPI_NAMES;
    static final boolean SUPPORTS_STANDARD_STREAM_METADATA_FORMAT = false;
    static final String NATIVE_STREAM_METADATA_FORMAT_NAME;
    static final String NATIVE_STREAM_METADATA_FORMAT_CLASS_NAME;
    static final String[] EXTRA_STREAM_METADATA_FORMAT_NAMES;
    static final String[] EXTRA_STREAM_METADATA_FORMAT_CLASS_NAMES;
    static final boolean SUPPORTS_STANDARD_IMAGE_METADATA_FORMAT = false;
    static final String NATIVE_IMAGE_METADATA_FORMAT_NAME = "";
    static final String NATIVE_IMAGE_METADATA_FORMAT_CLASS_NAME;
    static final String[] EXTRA_IMAGE_METADATA_FORMAT_NAMES;
    static final String[] EXTRA_IMAGE_METADATA_FORMAT_CLASS_NAMES;
    private static final Logger LOGGER_SPI;
    /**
     * Entries 0–15 feed the constructor, the format arrays and every log message, so
     * initStringTable must create and fill the table before any of them is read.
     */
    private static String[] stringTable;

    public SVGImageReaderSpi() {
        // In order, ImageReaderSpi takes the vendor and version (entries 0 and 1), names,
        // suffixes, MIME types, the reader class name (entry 2) and the input types. It then takes
        // the writer names, the stream metadata settings and the image metadata settings, with
        // entry 3 as the native image metadata format name.
        super(stringTable[0],
                stringTable[1],
                NAMES,
                SUFFIXES,
                MIME_TYPES,
                stringTable[2],
                STANDARD_INPUT_TYPE,
                WRITER_SPI_NAMES,
                SUPPORTS_STANDARD_STREAM_METADATA_FORMAT,
                NATIVE_STREAM_METADATA_FORMAT_NAME,
                NATIVE_STREAM_METADATA_FORMAT_CLASS_NAME,
                EXTRA_STREAM_METADATA_FORMAT_NAMES,
                EXTRA_STREAM_METADATA_FORMAT_CLASS_NAMES,
                SUPPORTS_STANDARD_IMAGE_METADATA_FORMAT,
                stringTable[3],
                NATIVE_IMAGE_METADATA_FORMAT_CLASS_NAME,
                EXTRA_IMAGE_METADATA_FORMAT_NAMES,
                EXTRA_IMAGE_METADATA_FORMAT_CLASS_NAMES);
        LOGGER_SPI.log(Level.FINE, stringTable[4]);
    }

    @Override
    public String getDescription(Locale locale) {
        // The same text is returned for every locale; the argument is ignored.
        return stringTable[5];
    }

    @Override
    public boolean canDecodeInput(Object input) throws IOException {
        // STANDARD_INPUT_TYPE advertises only ImageInputStream, so any other object is logged and
        // rejected without being read.
        if (input instanceof ImageInputStream) {
            final ImageInputStream imageInputStream = (ImageInputStream) input;

            // mark here and reset in the finally block restore the stream position, which Image
            // I/O expects of canDecodeInput, so the reader that is picked later starts from the
            // same byte.
            imageInputStream.mark();
            try {
                // read may return fewer than 512 bytes, or -1 at end of stream. For example, a
                // 100-byte input yields length 100 and only those bytes are decoded. When length
                // is 0 or -1, nothing is tested and the method returns false.
                final byte[] prefix = new byte[512];
                final int length = imageInputStream.read(prefix, 0, prefix.length);

                if (length > 0) {
                    // Only the header is lowercased, not entry 8, so the match ignores case only
                    // where entry 8 is itself lowercase. A multi-byte character cut off at byte
                    // 512 decodes to a replacement character and does not hide a marker found
                    // earlier.
                    final String header = new String(prefix, 0, length, StandardCharsets.UTF_8).trim();
                    // the marker may follow a leading XML declaration, comments or a doctype within the header
                    final int prologSubIndex = header.toLowerCase().indexOf(stringTable[8]);
                    final boolean canDecode = prologSubIndex != -1;
                    if (canDecode) {
                        LOGGER_SPI.log(Level.FINEST, stringTable[9]);
                        // The finally block still resets the stream before this true reaches the
                        // caller.
                        return true;
                    }

                    LOGGER_SPI.log(Level.FINEST, stringTable[10]);
                }
            } catch (final Exception e) {
                // A read or decode failure is logged and counts as not decodable; control falls
                // through to the reset and then to return false.
                LOGGER_SPI.log(Level.WARNING, stringTable[11], e);
            } finally {
                try {
                    imageInputStream.reset();
                } catch (final IOException e) {
                    LOGGER_SPI.log(Level.SEVERE, stringTable[7], e);
                    // The failure is rethrown because the stream position is then unknown; an
                    // exception thrown from finally replaces any true returned by the try block.
                    throw e;
                }
            }
        } else {
            LOGGER_SPI.fine(stringTable[6]);
        }

        return false;
    }

    @Override
    public ImageReader createReaderInstance(final Object extension) {
        LOGGER_SPI.log(Level.FINE, stringTable[12]);
        // The extension argument is ignored, and each call passes this provider to a new reader.
        return new SVGImageReader(this);
    }

    static {
        // Must run first: the assignments below index stringTable, which is still null until this
        // call.
        initStringTable();

        (NAMES = new String[2])[0] = stringTable[13];
        // Entries 13 and 14 are the two format names; entry 13 is reused below as the only suffix,
        // and entry 15 is the only MIME type.
        NAMES[1] = stringTable[14];

        (SUFFIXES = new String[1])[0] = stringTable[13];

        (MIME_TYPES = new String[1])[0] = stringTable[15];

        WRITER_SPI_NAMES = null;

        NATIVE_STREAM_METADATA_FORMAT_NAME = null;
        NATIVE_STREAM_METADATA_FORMAT_CLASS_NAME = null;
        EXTRA_STREAM_METADATA_FORMAT_NAMES = null;
        EXTRA_STREAM_METADATA_FORMAT_CLASS_NAMES = null;

        NATIVE_IMAGE_METADATA_FORMAT_CLASS_NAME = null;
        EXTRA_IMAGE_METADATA_FORMAT_NAMES = null;
        EXTRA_IMAGE_METADATA_FORMAT_CLASS_NAMES = null;
        // The logger is assigned last, but instances and their methods can only run after the
        // whole static initializer has finished.
        LOGGER_SPI = Logger.getLogger(SVGImageReaderSpi.class.getName());
    }

    /**
     * Each slot gets its own key, written as the XOR of two constants, and its own seed.
     */
    private static void fillStringTable() {
        stringTable[0] = decodeString("".toCharArray(), 0x198fe11cff06080fL ^ 0x62a1b95b0fe766dcL, -151234523);
        stringTable[1] = decodeString("".toCharArray(), 0x7e966ab564344315L ^ 0xbcce2514ee10f19cL, -1117553097);
        stringTable[2] = decodeString("".toCharArray(), 0xd8fafe8f391adef8L ^ 0xa73b2424996506a3L, 637372230);
        stringTable[3] = decodeString("".toCharArray(), 0x304c836e2ffefd53L ^ 0x908eb7c646349350L, -68147773);
        stringTable[4] = decodeString("".toCharArray(), 0x23f7f84b7118829cL ^ 0x98d7deed100b8d65L, 169384893);
        stringTable[5] = decodeString("".toCharArray(), 0x94fbc6c68ca1b530L ^ 0x86a4ff01cc45f011L, 132382285);
        stringTable[6] = decodeString("".toCharArray(), 0x3a90cf275dde04b8L ^ 0xffeb2b411add810eL, -60196720);
        stringTable[7] = decodeString("".toCharArray(), 0x2fc8b1521edf2adbL ^ 0xfc910b84c6032633L, -502632656);
        stringTable[8] = decodeString("".toCharArray(), 0x623ad057c6aa7c10L ^ 0xe8210c0a9814815L, -1490725277);
        stringTable[9] = decodeString("".toCharArray(), 0x4948614a7d4f8b5fL ^ 0xd273a4621d82ec6dL, 2077142770);
        stringTable[10] = decodeString("".toCharArray(), 0x4f38dfe1c32f6ed2L ^ 0x48781009f3e6f822L, -932227314);
        stringTable[11] = decodeString("".toCharArray(), 0x57103ab27ed31b75L ^ 0xdac82a16cb6d347cL, 458419708);
        stringTable[12] = decodeString("".toCharArray(), 0x4696f105b19b7ee7L ^ 0xdc58d7c311f81c73L, 610843799);
        stringTable[13] = decodeString("".toCharArray(), 0x79327d669489c807L ^ 0xc4549a535d891e30L, 596142873);
        stringTable[14] = decodeString("".toCharArray(), 0x2150d6fd67cde848L ^ 0x519f7f93ea8f4487L, 1182351420);
        stringTable[15] = decodeString("".toCharArray(), 0xdafa98d137647510L ^ 0x138506b4f982fd0dL, -777489117);
    }

    // XOR-decodes an encoded string literal in place using a rolling key
    private static String decodeString(char[] chars, long key, int seed) {
        // The mask for index i combines the running state, the key's low 32 bits and ~i. The state
        // then rotates left by 3 and is XORed with i times a constant, and the key is XORed with
        // i. At i = 0 the mask is ~(seed ^ low32(key)). The compound ^= keeps only the low 16
        // bits, as char requires.
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ (index * 1850440538);
            key ^= (long) index;
        }
        // The array is changed in place, and the String is built from its final contents.
        return new String(chars);
    }

    private static void initStringTable() {
        // Sixteen slots cover indexes 0–15; any higher index throws
        // ArrayIndexOutOfBoundsException.
        stringTable = new String[16];
        fillStringTable();
    }
}
