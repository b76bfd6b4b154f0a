/*
 * Turns an SVG document read from an ImageInputStream into one ARGB-style BufferedImage, using the
 * JDK StAX parser to read and Java2D to draw. setInput keeps the stream and clears all parsed
 * state. The first call to getWidth, getHeight or read runs parseSVG once. That rewinds and reads
 * the XML three times: embedded base64 images first, then gradients, filters, patterns and the
 * root size and viewBox, and last the drawable elements, which become ShapeOp and TextOp objects.
 * The definitions map is shared by every pass and by the op constructors, which resolve url
 * references when they are built, so each pass relies on what earlier passes stored. read then
 * sizes the image, maps the viewBox onto it and replays the ops in document order.
 */
package net.dorrotix.exotelcraft_hub.client.extensions.svg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Each instance holds the parsed state of one input: setInput and dispose clear it, and only image
 * index 0 is ever served.
 */
public class SVGImageReader extends ImageReader {
    /**
     * Assigned in the static block after the string table is filled, and used by the nested op and
     * parser classes for every warning.
     */
    static final Logger LOGGER;

    /**
     * Null whenever setInput receives something other than an ImageInputStream; checkIndex then
     * throws IllegalStateException before any parsing is tried.
     */
    private ImageInputStream stream;

    /**
     * Guards parseMetadataIfNeeded so the three XML passes run only once per input; resetState
     * clears it again.
     */
    private boolean metadataParsed = ((0x88151c3d & 0x77eae3c2) | (0x88151c3d & 0x77eae3c2)) != 0;
    /**
     * Starts from a constant expression, and pass1b overwrites it from the root element. getWidth
     * uses it only while it is positive and otherwise falls back to the viewBox width.
     */
    private int svgWidth = ((0x89b82994 & 0x89b82994) | (0x7647d66b & 0x7647d66b));
    private int svgHeight = ((0xf090a7a3 & 0xf090a7a3) | (0xf6f585c & 0xf6f585c));
    /**
     * Stays null unless the root element carries a viewBox value that splits into the expected
     * number of fields. getWidth, getHeight and read all consult it.
     */
    private Rectangle2D viewBox = null;

    /**
     * Ops are appended by pass2 in document order and replayed in that same order by read, so
     * later elements paint over earlier ones.
     */
    private final List<DrawingOp> drawingOps = new ArrayList<>();
    /**
     * Keyed by element id. It holds BufferedImage values from parseImage, Paint values from
     * gradients and patterns, and DropShadowInfo values from filters. parseImage keeps the first
     * image for an id, but the gradient, pattern and filter parsers use put, so a later definition
     * with the same id replaces an earlier one.
     */
    private final Map<String, Object> definitions = new HashMap<>();

    /**
     * parsePaint requires a whole-string match and takes the id from a capture group; BaseOp
     * instead uses replaceFirst on a filter reference to strip the wrapper.
     */
    static final Pattern URL_PATTERN;
    /**
     * Found repeatedly by parseTransform, one match per transform function: one group carries the
     * function name and another its argument list.
     */
    private static final Pattern TRANSFORM_FUNC_PATTERN;
    /**
     * Splits transform arguments, polygon point lists and viewBox values, so whatever it treats as
     * a separator applies to all three.
     */
    static final Pattern VALUE_SEPARATOR_PATTERN;
    /**
     * parseImage matches an href against this and keeps one capture group as the Base64 payload.
     */
    private static final Pattern DATA_URL_PATTERN;

    /**
     * Filled in the static block; every attribute key, regex and message the outer class uses is
     * read from fixed slots of this array.
     */
    private static String[] stringTable;

    static {
        // The string table must be filled before the patterns below are compiled, because each
        // compile reads one of its slots.
        initStringTable();
        LOGGER = Logger.getLogger(SVGImageReader.class.getName());
        URL_PATTERN = Pattern.compile(stringTable[(int)(0x85b2d4d29c692802L ^ 0xffffffff9c69284aL)]);
        TRANSFORM_FUNC_PATTERN = Pattern.compile(stringTable[((0x2366bf6d | 0x2366bf24) - (0x2366bf6d & 0x2366bf24))]);
        VALUE_SEPARATOR_PATTERN = Pattern.compile(stringTable[((0x71ec901a | 0x71ec9050) - (0x71ec901a & 0x71ec9050))]);
        DATA_URL_PATTERN = Pattern.compile(stringTable[((0xd7c67e70 | 0xd7c67e3b) & (0x283981c4 | 0x2839818f))]);
    }

    /**
     * Only passes the provider to ImageReader; all per-input state is set up in setInput.
     */
    protected SVGImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * Built by parseFilter and read by BaseOp.apply. A null color means no shadow is drawn, even
     * when dx and dy are set.
     */
    static class DropShadowInfo {
        float dx = 0.0f, dy = 0.0f;
        Color color = null;
    }

    /**
     * Draws one text run at a fixed baseline point, with fill, optional outline stroke and
     * anchor-based horizontal alignment. Styling comes from BaseOp.
     */
    static class TextOp extends BaseOp {
        final String text;
        final float x, y;
        final String textAnchor;
        final Font font;
        private static String[] textStringTable;

        static {
            // Each nested op class keeps its own string table and fills it when the class is
            // initialized, before any constructor can index it.
            initTextStringTable();
        }

        /**
         * The BaseOp part runs first and resolves fill, stroke, transform and shadow against
         * definitions. Then position, anchor and font are read from the merged property map, which
         * includes properties inherited from enclosing elements.
         */
        TextOp(String text, Map<String, String> attrs, Map<String, Object> definitions) {
            super(attrs, definitions);
            this.text = text;
            // getFloat falls back to the default when the attribute is absent, blank or
            // unparseable, so a malformed coordinate draws at the default position and does not
            // fail.
            this.x = getFloat(attrs, textStringTable[((0x658478a1 | 0x658478a1) & (0x9a7b875e | 0x9a7b875e))], Float.intBitsToFloat(0x7a14fe15 ^ 0x7a14fe15));
            this.y = getFloat(attrs, textStringTable[((0x441223b7 | 0x441223b6) - (0x441223b7 & 0x441223b6))], Float.intBitsToFloat(0xb8892c8f ^ 0xb8892c8f));
            // getString returns the default only when the key is absent, so an empty anchor
            // attribute stays empty and matches neither alignment case in execute.
            this.textAnchor = getString(attrs, textStringTable[((0x4b36deb7 | 0x4b36deb5) - (0x4b36deb7 & 0x4b36deb5))], textStringTable[((0x4b8ef6b0 | 0x4b8ef6b3) & (0xb471094c | 0xb471094f))]);
            // Font style is a bitmask; it starts from a constant and gains bits from the weight
            // test and the style test below.
            int fontStyle = ((0x21f4205e & 0xde0bdfa1) | (0x21f4205e & 0xde0bdfa1));
            String fontWeight = getString(attrs, textStringTable[((int)(0xb56a8c94ab10aacfL ^ 0xffffffffab10aacbL))], textStringTable[((0x7373fc34 & 0x8c8c03ce) | (0x7373fc31 & 0x8c8c03cb))]);
            // Because && binds tighter than ||, Integer.parseInt runs only after the regex test
            // has passed. The two exact-string tests stand on their own, and the numeric threshold
            // applies only to values the regex accepts.
            if (textStringTable[((0x1dd2da05 | 0x1dd2da03) & (0xe22d25fc | 0xe22d25fa))].equals(fontWeight) || textStringTable[((0x76ea4300 & 0x8915bcf8) | (0x76ea4307 & 0x8915bcff))].equals(fontWeight) || fontWeight.matches(textStringTable[((int)(0x2342c3668fa2bb49L ^ 0xffffffff8fa2bb41L))]) &&
                    Integer.parseInt(fontWeight) >= ((0x27c03ffb & 0xd83fc25c) | (0x27c03da3 & 0xd83fc004))) {
                // ORs one style bit in; bits are combined with |, so this can coexist with the bit
                // added by the next test.
                fontStyle |= ((0x81cee343 | 0x81cee342) & (0x7e311cbd | 0x7e311cbc));
            }
            if (textStringTable[((0xeffc6be9 & 0x1003941f) | (0xeffc6be0 & 0x10039416))].equals(getString(attrs, textStringTable[(((0x3664fdb5 | 0x3664fdbf) & (0xc99b0240 | 0xc99b024a)))], textStringTable[(((0x1e1f2a15 | 0x1e1f2a10) & (0xe1e0d5ef | 0xe1e0d5ea)))]))) {
                // Adds a second style bit when the looked-up attribute equals the stringTable
                // value; an absent attribute uses the default, which may or may not match.
                fontStyle |= ((int)(0x302d42e7dac5a558L ^ 0xffffffffdac5a55aL));
            }
            // The size goes through getDouble and a cast to int, which truncates; for example 12.9
            // becomes a 12-point font. Family and size both have stringTable or constant defaults.
            this.font = new Font(getString(attrs, textStringTable[((0x7500d273 & 0x8aff2d87) | (0x7500d278 & 0x8aff2d8c))], textStringTable[(((0xf2aed9f1 | 0xf2aed9fd) & (0xd512602 | 0xd51260e)))]), fontStyle, (int) getDouble(attrs, textStringTable[((0xcf14ba3b | 0xcf14ba36) - (0xcf14ba3b & 0xcf14ba36))], Double.longBitsToDouble(0x5d799aad95fc8596L ^ 0x1d519aad95fc8596L)));
        }

        // Reverses the XOR obfuscation applied to string constants.
        private static String decodeTextString(char[] chars, long longKey, int intKey) {
            // Each char is XORed with a rolling key made from intKey, the low 32 bits of longKey
            // and the complement of its index. The key is then rotated left by three and mixed
            // with the index, and longKey absorbs the index, so every output char depends on all
            // earlier positions. The char array is changed in place.
            int key = intKey;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= key ^ (int) longKey ^ ~i;
                key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
                longKey ^= (long) i;
            }
            return new String(chars);
        }

        private static void fillTextStringTable() {
            // Each slot is produced by decodeTextString from a char array and two keys; the slot
            // order is fixed because the constructor and execute use fixed indices.
            textStringTable[0] = decodeTextString("".toCharArray(), 0x1a8fa28f7ee2afe8L ^ 0x3671f149779857ceL, 1001922316);
            textStringTable[1] = decodeTextString("".toCharArray(), 0x9112a847227d671L ^ 0xde33f17fd3345a64L, -1143523542);
            textStringTable[2] = decodeTextString("".toCharArray(), 0x1e379902ac732866L ^ 0xbcf3acc0a986fb6eL, -1488141659);
            textStringTable[3] = decodeTextString("".toCharArray(), 0xfca8e739f7a19cf2L ^ 0x22cb6f53d3ed81ddL, -122526222);
            textStringTable[4] = decodeTextString("".toCharArray(), 0xe2dc75deac667553L ^ 0xfed4d47a9f65ae28L, 2095453004);
            textStringTable[5] = decodeTextString("".toCharArray(), 0x9cd685246880ad7dL ^ 0x9bdc19a4ff815376L, 640943208);
            textStringTable[6] = decodeTextString("".toCharArray(), 0x38818bd8b22f2beeL ^ 0xa51f31983c76cc2bL, 1156863910);
            textStringTable[7] = decodeTextString("".toCharArray(), 0x458d569843972b06L ^ 0x348e7bdcd0d07862L, 1172355030);
            textStringTable[8] = decodeTextString("".toCharArray(), 0x845d39c65854c9b2L ^ 0xd228e909d33f1a30L, -1958452683);
            textStringTable[9] = decodeTextString("".toCharArray(), 0x8a9baed303ec4b3bL ^ 0x9ff4825466588d50L, -836908385);
            textStringTable[10] = decodeTextString("".toCharArray(), 0x16d8de2b6ab9a9dcL ^ 0xded1ee7f707de6bL, 2003077423);
            textStringTable[11] = decodeTextString("".toCharArray(), 0xab3cf17a615e2b9dL ^ 0xf1dcf01375672762L, -1169239235);
            textStringTable[12] = decodeTextString("".toCharArray(), 0xff3ff2d175692d2dL ^ 0x97d554cfb7b1bd0aL, -2122791780);
            textStringTable[13] = decodeTextString("".toCharArray(), 0x3736f4ef8b29629dL ^ 0xb75751cfe1752387L, 881920750);
            textStringTable[14] = decodeTextString("".toCharArray(), 0x94ee4c0c2fb574ceL ^ 0xc1dd1d77a979552bL, 881067798);
            textStringTable[15] = decodeTextString("".toCharArray(), 0x3ba9cff27db9fb35L ^ 0xdd3d8808c6a540bbL, -287280052);
        }

        private static void initTextStringTable() {
            // The array size must cover the highest index the class uses; a smaller size would
            // throw ArrayIndexOutOfBoundsException during class initialization.
            textStringTable = new String[16];
            fillTextStringTable();
        }

        /**
         * Applies this op's transform on top of whatever the Graphics already holds, including the
         * viewBox scaling set by read, then fills and optionally outlines the text, and restores
         * transform, paint and font afterwards.
         */
        @Override
        public void execute(Graphics2D g, Map<String, Object> definitions) {
            // Null or whitespace-only text draws nothing and leaves the Graphics state untouched.
            if (text == null || text.trim().isEmpty()) return;

            // The current transform, paint and font are captured so the restore at the end leaves
            // the next op with the same state this one received.
            AffineTransform originalTransform = g.getTransform();
            Paint originalPaint = g.getPaint();
            Font originalFont = g.getFont();

            g.transform(this.transform);
            g.setFont(this.font);

            float renderX = this.x;
            // Metrics come from the font just set, so the widths used for alignment match the
            // glyphs drawString will place.
            FontMetrics fm = g.getFontMetrics();
            // One anchor value shifts the start left by the text width divided by a constant, and
            // another shifts it by the full width. For example, x = 100 with a measured width of
            // 40 gives 60 for the full-width case. Any other value leaves x unchanged.
            if (textStringTable[((0x256bc751 | 0x256bc75f) - (0x256bc751 & 0x256bc75f))].equals(textAnchor)) {
                renderX -= (float) fm.stringWidth(text) / Float.intBitsToFloat(0x8443e0bb ^ 0xc443e0bb);
            } else if (textStringTable[((0xcdfde593 | 0xcdfde59c) & (0x32021a63 | 0x32021a6c))].equals(textAnchor)) {
                renderX -= (float) fm.stringWidth(text);
            }
            // drawString treats y as the baseline, so y marks the baseline of the text and not its
            // top.
            float renderY = this.y;

            // The fill is drawn first and the outline after it, so the stroke lies on top of the
            // glyphs.
            if (fill != null) {
                g.setPaint(fill);
                g.drawString(text, renderX, renderY);
            }

            if (stroke != null && strokeStyle != null) {
                g.setPaint(stroke);
                g.setStroke(strokeStyle);
                // Outlines come from a GlyphVector of the same font, positioned at the same
                // renderX and renderY, so the stroked edges line up with the filled text.
                GlyphVector gv = font.createGlyphVector(g.getFontRenderContext(), text);
                Shape outline = gv.getOutline(renderX, renderY);
                g.draw(outline);
            }

            // Restoring the saved values stops this op's transform and font from leaking into the
            // ops drawn after it.
            g.setTransform(originalTransform);
            g.setPaint(originalPaint);
            g.setFont(originalFont);
        }
    }

    /**
     * Wraps one geometric element as a Java2D Shape chosen by element name. Drawing is delegated
     * to BaseOp.apply, which does nothing when the shape is null.
     */
    static class ShapeOp extends BaseOp {
        final Shape shape;
        private static String[] shapeStringTable;

        static {
            initShapeStringTable();
        }

        /**
         * The shape is built once here; a null result, from an unknown name or missing data, makes
         * every later execute a no-op.
         */
        ShapeOp(String shapeType, Map<String, String> attrs, Map<String, Object> definitions) {
            super(attrs, definitions);
            this.shape = createShape(shapeType, attrs, definitions);
        }

        /**
         * Works in two steps: the element name is turned into a small integer kind, then the kind
         * selects which attributes to read and which Shape to build.
         */
        private static Shape createShape(String shapeType, Map<String, String> attrs, Map<String, Object> definitions) {
            // Maps the element name to a shape kind via its hash code.
            int shapeKind = (int) (0x4942cf0907a2cd93L ^ 0xfffffffff85d326cL);
            // Each case confirms the hash with equals, so a different name that shares a hash code
            // keeps the initial kind and falls through to the default branch, which returns null.
            switch (shapeType.hashCode()) {
                case -1656480802 -> {
                    if (shapeType.equals(shapeStringTable[(0x244942cf | 0x244942cd) & (0xdbb6bd32 | 0xdbb6bd30)]))
                        shapeKind = (0x6bf74809 | 0x6bf7480b) & (0x9408b7f4 | 0x9408b7f6);
                }
                case -1360216880 -> {
                    if (shapeType.equals(shapeStringTable[(0x8124b35e | 0x8124b35f) & (0x7edb4ca0 | 0x7edb4ca1)]))
                        shapeKind = (0xd9e34233 | 0xd9e34232) - (0xd9e34233 & 0xd9e34232);
                }
                case -397519558 -> {
                    if (shapeType.equals(shapeStringTable[(0xf6c7bdb8 | 0xf6c7bdbd) - (0xf6c7bdb8 & 0xf6c7bdbd)]))
                        shapeKind = (0x1872b815 | 0x1872b810) & (0xe78d47ef | 0xe78d47ea);
                }
                case 116103 -> {
                    if (shapeType.equals(shapeStringTable[(0x171a0a25 | 0x171a0a22) & (0xe8e5f5dd | 0xe8e5f5da)]))
                        shapeKind = 0x9f0da & ~0x9f0dd | 0x9f0dd & ~0x9f0da;
                }
                case 3321844 -> {
                    if (shapeType.equals(shapeStringTable[(0x8a2759cf | 0x8a2759cc) - (0x8a2759cf & 0x8a2759cc)]))
                        shapeKind = (int) (0x8b141b080ad13a59L ^ 0xad13a5aL);
                }
                case 3433509 -> {
                    if (shapeType.equals(shapeStringTable[0x122b982d & 0xedd467d6 | 0x122b9829 & 0xedd467d2]))
                        shapeKind = (int) (0xff108291c8bc3202L ^ 0xffffffffc8bc3206L);
                }
                case 3496420 -> {
                    if (shapeType.equals(shapeStringTable[(0x20cc7eb7 | 0x20cc7eb7) & (0xdf338148 | 0xdf338148)]))
                        shapeKind = (0xfb5beeed | 0xfb5beeed) & (0x4a41112 | 0x4a41112);
                }
                case 561938880 -> {
                    if (shapeType.equals(shapeStringTable[(int) (0x11c027a345e2f723L ^ 0x45e2f725L)]))
                        shapeKind = (int) (0xcf05087e4324c5edL ^ 0x4324c5ebL);
                }
                default -> {
                }
            }
            // Kinds 5 and 6 share one branch, and the final shapeType test decides whether the
            // path is closed.
            switch (shapeKind) {
                case 0 -> {
                    // Every coordinate falls back to a constant when absent or unparseable, so a
                    // rectangle missing its size still gets a Rectangle2D, with whatever default
                    // size that gives.
                    double x = getDouble(attrs, shapeStringTable[((int)(0xd4966e71a17b90afL ^ 0xffffffffa17b90a7L))], Double.longBitsToDouble(0x2bf225fdf1d8e144L ^ 0x2bf225fdf1d8e144L));
                    double y = getDouble(attrs, shapeStringTable[((0xbe46c514 & 0x41b93ae2) | (0xbe46c51d & 0x41b93aeb))], Double.longBitsToDouble(0x60505bb763db240L ^ 0x60505bb763db240L));
                    double width = getDouble(attrs, shapeStringTable[((0x1e4e4051 | 0x1e4e405b) & (0xe1b1bfa4 | 0xe1b1bfae))], Double.longBitsToDouble(0x73d6acfa3434c52eL ^ 0x73d6acfa3434c52eL));
                    double height = getDouble(attrs, shapeStringTable[((int)(0xe3980876f9dd999fL ^ 0xfffffffff9dd9994L))], Double.longBitsToDouble(0x1068c85c243c12e6L ^ 0x1068c85c243c12e6L));
                    double rx = getDouble(attrs, shapeStringTable[((0x1741c81f | 0x1741c813) & (0xe8be37ec | 0xe8be37e0))], Double.longBitsToDouble(0xe1b9483c947eb3f0L ^ 0xe1b9483c947eb3f0L));
                    // The second radius defaults to the first one, and the next line copies it
                    // back when the first equals a constant, so giving either radius alone sets
                    // both.
                    double ry = getDouble(attrs, shapeStringTable[((int)(0xe12249ffaf949920L ^ 0xffffffffaf94992dL))], rx);
                    if (rx == Double.longBitsToDouble(0x568ace19f141c189L ^ 0x568ace19f141c189L)) rx = ry;
                    // A rounded rectangle is used only when a radius exceeds the constant.
                    // RoundRectangle2D takes full arc width and height, so each radius is
                    // multiplied by a constant factor first.
                    if (rx > Double.longBitsToDouble(0x1b5e0b1c0e8b3314L ^ 0x1b5e0b1c0e8b3314L) || ry > Double.longBitsToDouble(0x70833920b9d1f7bL ^ 0x70833920b9d1f7bL))
                        return new RoundRectangle2D.Double(x, y, width, height, rx * Double.longBitsToDouble(0x6324f40678486a41L ^ 0x2324f40678486a41L), ry * Double.longBitsToDouble(0xe9e880cef1a306d6L ^ 0xa9e880cef1a306d6L));
                    return new Rectangle2D.Double(x, y, width, height);
                }
                case 1 -> {
                    // Reads a centre and radius for this kind; the values are converted to a
                    // bounding box on the return line.
                    double ccx = getDouble(attrs, shapeStringTable[(((0xf95b50d4 | 0xf95b50da) - (0xf95b50d4 & 0xf95b50da)))], Double.longBitsToDouble(0x94c3f9505c086213L ^ 0x94c3f9505c086213L));
                    double ccy = getDouble(attrs, shapeStringTable[(((0xaa9c1ae4 | 0xaa9c1af4) - (0xaa9c1ae4 & 0xaa9c1af4)))], Double.longBitsToDouble(0x6d7a297b967b0191L ^ 0x6d7a297b967b0191L));
                    double rx = getDouble(attrs, shapeStringTable[((0x8fb6bba3 | 0x8fb6bbac) & (0x70494453 | 0x7049445c))], Double.longBitsToDouble(0xb1b2fae38d7706feL ^ 0xb1b2fae38d7706feL));
                    double ry = getDouble(attrs, shapeStringTable[((0x232c0eb2 & 0xdcd3f142) | (0x232c0ebd & 0xdcd3f14d))], Double.longBitsToDouble(0x80f615ed609c4f80L ^ 0x80f615ed609c4f80L));
                    // Ellipse2D wants the top-left corner and the size, so the corner is centre
                    // minus radius and the size is radius times a constant factor; for example,
                    // centre 50 and radius 10 put the corner at 40.
                    return new Ellipse2D.Double(ccx - rx, ccy - ry, rx * Double.longBitsToDouble(0xed888fa31ec1057dL ^ 0xad888fa31ec1057dL), ry * Double.longBitsToDouble(0x2e1408be8ec60fc0L ^ 0x6e1408be8ec60fc0L));
                }
                case 2 -> {
                    // Same bounding-box conversion as the previous kind, but with separate
                    // horizontal and vertical radii read from their own keys.
                    double ecx = getDouble(attrs, shapeStringTable[(((0xba16ae6f | 0xba16ae61) - (0xba16ae6f & 0xba16ae61)))], Double.longBitsToDouble(0x54b8264929a232f9L ^ 0x54b8264929a232f9L));
                    double erx = getDouble(attrs, shapeStringTable[((0x650c8ea2 & 0x9af37151) | (0x650c8eae & 0x9af3715d))], Double.longBitsToDouble(0x9a92e0bd6a0ed093L ^ 0x9a92e0bd6a0ed093L));
                    double ecy = getDouble(attrs, shapeStringTable[((int)(0xaf32a86140ee3235L ^ 0x40ee3225L))], Double.longBitsToDouble(0x45d4a3840ac8f4f2L ^ 0x45d4a3840ac8f4f2L));
                    double ery = getDouble(attrs, shapeStringTable[(((0x593bae18 | 0x593bae15) - (0x593bae18 & 0x593bae15)))], Double.longBitsToDouble(0x962b1c93ac001445L ^ 0x962b1c93ac001445L));
                    return new Ellipse2D.Double(ecx - erx, ecy - ery, erx * Double.longBitsToDouble(0x700183118efe63cbL ^ 0x300183118efe63cbL), ery * Double.longBitsToDouble(0x979c23a2b9965bcbL ^ 0xd79c23a2b9965bcbL));
                }
                case 3 -> {
                    // Endpoints that are absent take the constant defaults, so a line missing one
                    // end runs to the default point.
                    double x1 = getDouble(attrs, shapeStringTable[((int)(0x2e7a5474cb733e0bL ^ 0xffffffffcb733e1aL))], Double.longBitsToDouble(0xdf2cf09ad6a4d5dfL ^ 0xdf2cf09ad6a4d5dfL));
                    double y1 = getDouble(attrs, shapeStringTable[((0xe8466283 & 0x17b99d6e) | (0xe8466291 & 0x17b99d7c))], Double.longBitsToDouble(0x4540f72896bf4b8eL ^ 0x4540f72896bf4b8eL));
                    double x2 = getDouble(attrs, shapeStringTable[((int)(0x455c08695db3aad1L ^ 0x5db3aac2L))], Double.longBitsToDouble(0xbb76391efa746b86L ^ 0xbb76391efa746b86L));
                    double y2 = getDouble(attrs, shapeStringTable[((0x28934ee4 | 0x28934ef0) & (0xd76cb10f | 0xd76cb11b))], Double.longBitsToDouble(0xd928774c34fe6e87L ^ 0xd928774c34fe6e87L));
                    return new Line2D.Double(x1, y1, x2, y2);
                }
                case 4 -> {
                    // Only the path data attribute is read here; null or blank data makes
                    // parsePathData return null, so nothing is drawn.
                    return parsePathData(attrs.get(shapeStringTable[((0xcb49a4fc & 0x34b65b16) | (0xcb49a4e9 & 0x34b65b03))]));
                }
                case 5, 6 -> {
                    Path2D.Double polyPath = new Path2D.Double();
                    // An absent point list becomes an empty string; splitting it yields a single
                    // empty token, which the count check below rejects.
                    String[] pointStrs = VALUE_SEPARATOR_PATTERN.split(getString(attrs, shapeStringTable[((0x79e3e904 & 0x861c16ed) | (0x79e3e912 & 0x861c16fb))], "").trim());
                    // With too few tokens the method returns an empty, not null, path; apply then
                    // fills and strokes it without visible effect.
                    if (pointStrs.length >= ((0x5df7aae5 & 0xa2085518) | (0x5df7aae7 & 0xa208551a))) {
                        try {
                            // The first coordinate pair opens the path with moveTo; every later
                            // pair adds a straight segment.
                            polyPath.moveTo(Double.parseDouble(pointStrs[((0x7bb4b195 & 0x844b4e6a) | (0x7bb4b195 & 0x844b4e6a))]), Double.parseDouble(pointStrs[((0xde8d1e5a & 0x2172e1a4) | (0xde8d1e5b & 0x2172e1a5))]));
                            // The loop moves two tokens at a time and needs the partner index to
                            // be in range, so a trailing unpaired token is skipped.
                            for (int i = ((int)(0x7d1c24c769484039L ^ 0x6948403bL)); i + ((0xf1a3f5da & 0xe5c0a24) | (0xf1a3f5db & 0xe5c0a25)) < pointStrs.length; i += 2)
                            {
                                double px = Double.parseDouble(pointStrs[i]);
                                double py = Double.parseDouble(pointStrs[i + ((int)(0x72b69712bee5ed6eL ^ 0xffffffffbee5ed6fL))]);
                                polyPath.lineTo(px, py);
                            }
                            // Only one of the two element names closes the path back to its first
                            // point; the other leaves it open.
                            if (shapeType.equals(shapeStringTable[((int)(0x858a39d4da96206L ^ 0x4da96203L))])) polyPath.closePath();
                        } catch (NumberFormatException e) {
                            // A token that isn't a number stops the loop, but the segments added
                            // before it are kept and returned.
                            LOGGER.warning(shapeStringTable[(((0xa639035a | 0xa639034d) - (0xa639035a & 0xa639034d)))]);
                        }
                    }
                    return polyPath;
                }
                case 7 -> {
                    // The href is looked up under two keys, and the first key wins when both are
                    // present.
                    String propHref = attrs.getOrDefault(shapeStringTable[((int)(0x6228931a5a1dc88L ^ 0xffffffffa5a1dc90L))], attrs.get(shapeStringTable[((int)(0xb255c8c3c842e822L ^ 0xffffffffc842e83bL))]));
                    // A value without the required prefix, or with no href at all, skips the
                    // lookup and the method returns null.
                    if (propHref != null && propHref.startsWith(shapeStringTable[((0xfa8dbffe | 0xfa8dbfe4) & (0x572401b | 0x5724001))])) {
                        Object definition = definitions.get(propHref.substring(((0x691148b3 & 0x96eeb74d) | (0x691148b2 & 0x96eeb74c))));
                        // Only a Shape definition is accepted; an image, paint or shadow stored
                        // under that id falls through to the null return.
                        if (definition instanceof Shape s) {
                            return s;
                        }
                    }
                }
                default -> {
                }
            }
            return null;
        }

        /**
         * Each call uses a fresh PathParser, so no parser state carries over from one path element
         * to the next.
         */
        private static Path2D.Float parsePathData(String data) {
            if (data == null || data.trim().isEmpty()) return null;
            PathParser parser = new PathParser();
            return parser.parsePath(data);
        }

        /**
         * The definitions argument is not consulted because every reference was resolved in the
         * constructor; drawing goes entirely through BaseOp.apply.
         */
        @Override
        public void execute(Graphics2D g, Map<String, Object> definitions) {
            apply(g, shape);
        }

        // Reverses the XOR obfuscation applied to string constants.
        private static String decodeShapeString(char[] chars, long longKey, int intKey) {
            // Same rolling-XOR transform as the text and outer tables, applied in place to the
            // given array.
            int key = intKey;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= key ^ (int) longKey ^ ~i;
                key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
                longKey ^= (long) i;
            }
            return new String(chars);
        }

        private static void fillShapeStringTable() {
            // Slots are filled in a fixed order that createShape's indices depend on; each comes
            // from its own pair of keys.
            shapeStringTable[0] = decodeShapeString("".toCharArray(), 0xff3decd8b0a999f3L ^ 0x480369295eeea4b5L, 103680545);
            shapeStringTable[1] = decodeShapeString("".toCharArray(), 0x7f87bc564c3ef270L ^ 0xd8abdbaccc681022L, 137529063);
            shapeStringTable[2] = decodeShapeString("".toCharArray(), 0x3b7f4ca584b19d16L ^ 0xb68c299eb1cbcc88L, 2040238638);
            shapeStringTable[3] = decodeShapeString("".toCharArray(), 0xddd7bac2c4b5d548L ^ 0xe268f9c773b293b8L, -1136578310);
            shapeStringTable[4] = decodeShapeString("".toCharArray(), 0xe031881b99c945d9L ^ 0x4bda1f99ffde7560L, -1329659201);
            shapeStringTable[5] = decodeShapeString("".toCharArray(), 0x52b3d9c405ff642dL ^ 0xedc5b0fb9aae92d4L, -388875105);
            shapeStringTable[6] = decodeShapeString("".toCharArray(), 0x3dd296c4ed24b44aL ^ 0xbce91087e50ed770L, 596432473);
            shapeStringTable[7] = decodeShapeString("".toCharArray(), 0x48ed99f7dc014a52L ^ 0xbfe01b9526e1f525L, -1360777341);
            shapeStringTable[8] = decodeShapeString("".toCharArray(), 0x1ea34f120817b90cL ^ 0x75029c38e1c153fcL, 2139581039);
            shapeStringTable[9] = decodeShapeString("".toCharArray(), 0x107207b8f8599c76L ^ 0x7ee9081dc690935fL, 631551552);
            shapeStringTable[10] = decodeShapeString("".toCharArray(), 0xedb2c1f76653ae9cL ^ 0x4e05c54136bdb22fL, -397280197);
            shapeStringTable[11] = decodeShapeString("".toCharArray(), 0x4b5925fdf9284e30L ^ 0xd305870961fed842L, -644787512);
            shapeStringTable[12] = decodeShapeString("".toCharArray(), 0x642ff92a544e484fL ^ 0xf2772033c8048b3cL, 133619266);
            shapeStringTable[13] = decodeShapeString("".toCharArray(), 0xc1c8cf3fb049424fL ^ 0xd5b009bd548230dbL, -1986330427);
            shapeStringTable[14] = decodeShapeString("".toCharArray(), 0x81c4f72b9ca37db0L ^ 0x62799448bcf19d3dL, 1665565988);
            shapeStringTable[15] = decodeShapeString("".toCharArray(), 0x47a1d7bc4397b7cbL ^ 0xbd88f3a1d0cefd6L, -251900555);
            shapeStringTable[16] = decodeShapeString("".toCharArray(), 0x1d47cf8623d19b0cL ^ 0x38ff99582fb5066cL, 1194331825);
            shapeStringTable[17] = decodeShapeString("".toCharArray(), 0x2eaae578f525c45L ^ 0x12c3f16f2a582ce4L, -240930876);
            shapeStringTable[18] = decodeShapeString("".toCharArray(), 0xad108a0894d8ee4cL ^ 0xef6faeb3f2f0ac6cL, 479405132);
            shapeStringTable[19] = decodeShapeString("".toCharArray(), 0x81fbe50f1bcad769L ^ 0x1f567c2bbaa508c1L, -1009848639);
            shapeStringTable[20] = decodeShapeString("".toCharArray(), 0xdbdfc99fca29e162L ^ 0xdd010672d723a48bL, -104193496);
            shapeStringTable[21] = decodeShapeString("".toCharArray(), 0x961f6d5b143f88b6L ^ 0x504020fe74d8aa5cL, -1305188454);
            shapeStringTable[22] = decodeShapeString("".toCharArray(), 0xdd05c45c35295328L ^ 0x19a55f0885949f3fL, -690467086);
            shapeStringTable[23] = decodeShapeString("".toCharArray(), 0xd89afea02db54c00L ^ 0xb0ffdf06a58f8db9L, -1560749632);
            shapeStringTable[24] = decodeShapeString("".toCharArray(), 0x8848bdbde3008a9L ^ 0xd68c7dc59ce92a7dL, 2112306120);
            shapeStringTable[25] = decodeShapeString("".toCharArray(), 0x3766a0ef70a13f36L ^ 0xad1b54404124c088L, 1285904103);
            shapeStringTable[26] = decodeShapeString("".toCharArray(), 0xfcf65db966f4db35L ^ 0xbcd817d30457cdc4L, -2060506426);
        }

        private static void initShapeStringTable() {
            // Sized to cover every index createShape uses; a missing slot would break class
            // initialization.
            shapeStringTable = new String[27];
            fillShapeStringTable();
        }
    }

    /**
     * Holds the styling shared by shape and text ops. Every field is final and resolved against
     * definitions in the constructor, so a paint or filter must already be in the map when pass2
     * builds the op.
     */
    abstract static class BaseOp implements DrawingOp {
        final Paint fill, stroke;
        final Stroke strokeStyle;
        final AffineTransform transform;
        final DropShadowInfo shadowInfo;
        private static String[] baseStringTable;

        static {
            initBaseStringTable();
        }

        BaseOp(Map<String, String> attrs, Map<String, Object> definitions) {
            // An absent or blank transform attribute yields an identity AffineTransform, so apply
            // can concatenate it without a null check.
            this.transform = parseTransform(attrs.get(baseStringTable[((int)(0x9cbd058a40040e07L ^ 0x40040e07L))]));
            // When the fill attribute is absent, a stringTable default is passed instead.
            // parsePaint is called with a null fallback, so an unrecognised colour gives a null
            // fill and the shape is not filled.
            this.fill = parsePaint(attrs.getOrDefault(baseStringTable[((0xb841ca63 & 0x47be359d) | (0xb841ca62 & 0x47be359c))], baseStringTable[((int)(0xd2481d6e44a147e7L ^ 0x44a147e5L))]), attrs, definitions, null);
            // Stroke has no default value, so an element without the stroke attribute gets no
            // outline.
            Paint s = parsePaint(attrs.get(baseStringTable[((int)(0x30f324b08fc187cL ^ 0x8fc187fL))]), attrs, definitions, null);
            String filterUrl = attrs.get(baseStringTable[(((0x45699abd | 0x45699ab9) - (0x45699abd & 0x45699ab9)))]);
            // Only values starting with the stringTable prefix are treated as references; anything
            // else leaves shadowInfo null.
            if (filterUrl != null && filterUrl.startsWith(baseStringTable[((int)(0x6157c2507471d3b7L ^ 0x7471d3b2L))])) {
                // replaceFirst strips the URL wrapper to leave the id. If the pattern does not
                // match, the value is looked up unchanged.
                Object obj = definitions.get(URL_PATTERN.matcher(filterUrl).replaceFirst(baseStringTable[((0xd881f4cb | 0xd881f4cd) - (0xd881f4cb & 0xd881f4cd))]));
                // Any definition other than DropShadowInfo under that id is ignored, so a filter
                // reference that points to a gradient draws no shadow.
                this.shadowInfo = obj instanceof DropShadowInfo ? (DropShadowInfo) obj : null;
            } else {
                this.shadowInfo = null;
            }
            // Stroke width falls back to a constant when missing or unparseable.
            float sw = getFloat(attrs, baseStringTable[((int)(0x69febafaa26f5859L ^ 0xffffffffa26f585eL))], Float.intBitsToFloat(0x591c0f43 ^ 0x669c0f43));
            // A width at or below the constant drops the stroke paint entirely, so a zero-width
            // stroke is never passed to BasicStroke.
            if (sw <= Float.intBitsToFloat(0x983e208e ^ 0x983e208e)) s = null;
            this.stroke = s;
            // A BasicStroke is built only when a stroke paint survives; it uses BasicStroke's
            // default caps and joins with the parsed width.
            this.strokeStyle = (stroke == null) ? null : new BasicStroke(sw);
        }

        /**
         * Paints a shape in three layers: the shadow under it, then the fill, then the outline.
         * All of them are drawn in the op's user space, after its transform has been applied.
         */
        protected void apply(Graphics2D g, Shape shape) {
            if (shape == null) return;
            // Transform, stroke and paint are saved so the restore below gives the next op an
            // unchanged Graphics.
            AffineTransform original = g.getTransform();
            Stroke originalStroke = g.getStroke();
            Paint originalPaint = g.getPaint();
            // concatenate appends to the current transform, so the element's transform works
            // inside the viewBox mapping set up by read.
            g.transform(this.transform);
            // The shadow is the same shape shifted by dx and dy in user space; for example, dx 3
            // and dy 4 move it 3 right and 4 down. It is filled before the shape so the shape
            // covers it. Only the fill area gets a shadow, not the stroke.
            if (shadowInfo != null && shadowInfo.color != null) {
                Shape shadowShape = AffineTransform.getTranslateInstance(shadowInfo.dx, shadowInfo.dy).createTransformedShape(shape);
                g.setPaint(shadowInfo.color);
                g.fill(shadowShape);
            }
            // A null fill, from a none value, an unknown colour or an unresolved url, skips
            // filling but still allows the stroke.
            if (fill != null) {
                g.setPaint(fill);
                g.fill(shape);
            }
            // Both the stroke paint and the stroke style must be present; the constructor sets
            // them together, so they are null together.
            if (stroke != null && strokeStyle != null) {
                g.setPaint(stroke);
                g.setStroke(strokeStyle);
                g.draw(shape);
            }
            // Restoring all three saved values keeps ops independent of each other's drawing order
            // except for what they paint.
            g.setTransform(original);
            g.setStroke(originalStroke);
            g.setPaint(originalPaint);
        }

        // Reverses the XOR obfuscation applied to string constants.
        private static String decodeBaseString(char[] chars, long longKey, int intKey) {
            // Identical rolling-XOR transform to the other tables; the char array passed in is
            // changed in place.
            int key = intKey;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= key ^ (int) longKey ^ ~i;
                key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
                longKey ^= (long) i;
            }
            return new String(chars);
        }

        private static void fillBaseStringTable() {
            // Fills the slots the constructor reads for transform, fill, stroke, filter and
            // stroke-width keys and their defaults.
            baseStringTable[0] = decodeBaseString("".toCharArray(), 0x473f7fa86568bb04L ^ 0x22d1b76064b2641cL, -408432309);
            baseStringTable[1] = decodeBaseString("".toCharArray(), 0x9fcfe0165a9b99ceL ^ 0x5c97b660955ead75L, 1952394872);
            baseStringTable[2] = decodeBaseString("".toCharArray(), 0x934bf1973d506d26L ^ 0xf0bceb7e1c853526L, 1705292750);
            baseStringTable[3] = decodeBaseString("".toCharArray(), 0xa1702f8e2e9882ebL ^ 0x714855b51443be52L, 403032842);
            baseStringTable[4] = decodeBaseString("".toCharArray(), 0x267c4437b9f2316dL ^ 0xcdb25845d7eb8564L, -547486906);
            baseStringTable[5] = decodeBaseString("".toCharArray(), 0x28f7ed0e2f2e0d0dL ^ 0x5359ed53e68b2152L, -2112876102);
            baseStringTable[6] = decodeBaseString("".toCharArray(), 0x1b192f3df684c499L ^ 0x40ca114e128f2464L, -700802972);
            baseStringTable[7] = decodeBaseString("".toCharArray(), 0x187a715b00fc231cL ^ 0xd83c2e2640a4d1eeL, -735325051);
        }

        private static void initBaseStringTable() {
            // Array length must exceed the largest index the constructor uses.
            baseStringTable = new String[8];
            fillBaseStringTable();
        }
    }

    /**
     * Reads SVG path data command by command into a Path2D.Float, tracking the current point,
     * subpath start and last control point needed for relative and smooth commands.
     */
    static class PathParser {
        private String data;
        private int pos;
        private Path2D.Float path;
        /**
         * current is the pen position, start is the last moveTo point that closePath returns to,
         * and lastControl is the previous curve's control point used for reflection.
         */
        private float currentX, currentY, startX, startY, lastControlX, lastControlY;
        /**
         * Holds the letter of the previous command, used both for implicit repetition and for
         * deciding whether smooth curves reflect a control point.
         */
        private char lastCmd;

        /**
         * Resets every field at the start, so one instance can parse several strings one after
         * another; it is not meant to be shared between threads.
         */
        public Path2D.Float parsePath(String data) {
            // Null data gives an empty path, not null; parsePathData screens out null before
            // calling this.
            if (data == null) return new Path2D.Float();
            this.data = data;
            this.pos = 0;
            this.path = new Path2D.Float();
            this.lastControlY = 0.0F;
            this.lastControlX = 0.0F;
            this.startY = 0.0F;
            this.startX = 0.0F;
            this.currentY = 0.0F;
            this.currentX = 0.0F;
            // Because lastCmd starts as a space, data that begins with a number falls into the
            // default case and returns an empty path.
            this.lastCmd = ' ';
            while (pos < data.length()) {
                skipWhitespace();
                if (pos >= data.length()) break;
                char cmd = data.charAt(pos);
                // A number where a letter is expected repeats the previous command; for example,
                // "L 1 2 L 3 4" can be written "L 1 2 3 4".
                if (!Character.isLetter(cmd)) {
                    cmd = lastCmd;
                } else {
                    pos++;
                }
                // Lowercase letters are relative to the current point; the switch works on the
                // uppercase form so both cases share one handler.
                boolean isRelative = Character.isLowerCase(cmd);
                switch (Character.toUpperCase(cmd)) {
                    case 'M' -> moveTo(isRelative);
                    case 'L' -> lineTo(isRelative);
                    case 'H' -> horizontalLineTo(isRelative);
                    case 'V' -> verticalLineTo(isRelative);
                    case 'C' -> curveTo(isRelative);
                    case 'S' -> smoothCurveTo(isRelative);
                    case 'Q' -> quadTo(isRelative);
                    case 'T' -> smoothQuadTo(isRelative);
                    case 'Z' -> closePath();
                    // Any letter outside the nine handled commands stops parsing and returns the
                    // path built so far, with a warning.
                    default -> {
                        LOGGER.warning("" + cmd);
                        return path;
                    }
                }
                // Recorded only after the handler returns, so implicit repetition on the next loop
                // reuses this command and its relativity.
                lastCmd = cmd;
            }
            return path;
        }

        /**
         * Scans the longest number prefix: optional sign, digits, optional fraction, optional
         * exponent with its own sign. The scan stops at the first character that can't continue
         * the number, so "-1.5e3,2" yields -1500 and leaves the comma.
         */
        private float nextFloat() {
            skipWhitespace();
            int start = pos;
            boolean expectDigitOrSign = true;
            while (true) {
                if (expectDigitOrSign) {
                    // The sign is accepted only at the very start of the number; after that, the
                    // flag is cleared.
                    if (pos < data.length() && (data.charAt(pos) == '+' || data.charAt(pos) == '-')) pos++;
                    expectDigitOrSign = false;
                }
                // continue loops back to read further integer digits without checking the sign
                // again.
                if (pos < data.length() && Character.isDigit(data.charAt(pos))) { pos++; continue; }
                // A second dot ends the number, so "0.5.5" yields 0.5 here and the next call reads
                // ".5".
                if (pos < data.length() && data.charAt(pos) == '.') {
                    pos++;
                    while (pos < data.length() && Character.isDigit(data.charAt(pos))) pos++;
                }
                // After e or E, one sign is allowed and then digits are read; an e followed by no
                // digits still ends up in the substring, and parsing it fails.
                if (pos < data.length() && (data.charAt(pos) == 'e' || data.charAt(pos) == 'E')) {
                    pos++;
                    expectDigitOrSign = true;
                    while (true) {
                        if (expectDigitOrSign) {
                            if (pos < data.length() && (data.charAt(pos) == '+' || data.charAt(pos) == '-')) pos++;
                            expectDigitOrSign = false;
                        }
                        if (pos < data.length() && Character.isDigit(data.charAt(pos))) { pos++; } else break;
                    }
                }
                break;
            }
            // An empty or malformed token, such as the y of "M 10" when the data ends early,
            // throws NumberFormatException below and is turned into 0 with a warning.
            String s = data.substring(start, pos);
            try {
                return Float.parseFloat(s);
            } catch (NumberFormatException e) {
                LOGGER.warning("" + s);
                return 0.0F;
            }
        }

        /**
         * Commas count as separators, so "10,20" and "10 20" parse the same way.
         */
        private void skipWhitespace() {
            while (pos < data.length() && (Character.isWhitespace(data.charAt(pos)) || data.charAt(pos) == ',')) pos++;
        }

        /**
         * Decides whether the current command repeats. It is true only when the next non-separator
         * character can start a number, so a command letter or the end of the data stops the
         * handler's loop.
         */
        private boolean hasMoreData() {
            skipWhitespace();
            if (pos >= data.length()) return false;
            char c = data.charAt(pos);
            return Character.isDigit(c) || c == '.' ||
                    c == '-' ||
                    c == '+';
        }

        /**
         * Relative coordinates are added to the current point, which starts at 0,0, so a leading
         * "m 5 5" is the same as "M 5 5".
         */
        private void moveTo(boolean isRelative) {
            float x = nextFloat(), y = nextFloat();
            if (isRelative) { x += currentX; y += currentY; }
            // The move point becomes both the current point and the subpath start that closePath
            // returns to.
            path.moveTo(x, y); currentX = x; currentY = y; startX = x; startY = y;
            // Extra pairs after a move become lines with the same relativity; "m 10 10 5 0 5 0"
            // moves to 10,10 and draws to 15,10 and then 20,10.
            while (hasMoreData()) lineTo(isRelative, nextFloat(), nextFloat())
            ;
        }

        /**
         * Repeats for every coordinate pair that follows the command letter.
         */
        private void lineTo(boolean isRelative) {
            while (hasMoreData()) lineTo(isRelative, nextFloat(), nextFloat())
            ;
        }

        /**
         * A relative pair is offset from the current point, which each segment updates, so
         * relative offsets build on each other.
         */
        private void lineTo(boolean isRelative, float x, float y) {
            if (isRelative) { x += currentX; y += currentY; }
            path.lineTo(x, y); currentX = x; currentY = y;
        }

        /**
         * Keeps currentY and changes only x; "h 5" from 10,10 draws to 15,10.
         */
        private void horizontalLineTo(boolean isRelative) {
            while (hasMoreData()) {
                float x = nextFloat();
                if (isRelative) x += currentX;
                path.lineTo(x, currentY);
                currentX = x;
            }
        }

        /**
         * Keeps currentX and changes only y, the mirror image of horizontalLineTo.
         */
        private void verticalLineTo(boolean isRelative) {
            while (hasMoreData()) {
                float y = nextFloat();
                if (isRelative) y += currentY;
                path.lineTo(currentX, y);
                currentY = y;
            }
        }

        /**
         * In relative form, all six values are offset from the current point as it was when the
         * segment started, which is updated only after the curve is appended.
         */
        private void curveTo(boolean isRelative) {
            while (hasMoreData()) {
                float x1 = nextFloat(), y1 = nextFloat(), x2 = nextFloat(), y2 = nextFloat(), x = nextFloat(), y = nextFloat();
                if (isRelative) { x1 += currentX; y1 += currentY; x2 += currentX; y2 += currentY; x += currentX; y += currentY; }
                path.curveTo(x1, y1, x2, y2, x, y);
                // The second control point is kept so a following smooth cubic can reflect it.
                lastControlX = x2; lastControlY = y2; currentX = x; currentY = y;
            }
        }

        /**
         * The first control point defaults to the current point and is replaced by the reflection
         * of the previous second control point when the previous command was a cubic.
         */
        private void smoothCurveTo(boolean isRelative) {
            while (hasMoreData()) {
                float x1 = currentX;
                float y1 = currentY;
                float x2 = nextFloat(), y2 = nextFloat(), x = nextFloat(), y = nextFloat();
                // Reflect the previous control point only after a cubic curve command.
                if (lastCmd == 'C' || lastCmd == 'S' || lastCmd == 'c' || lastCmd == 's') {
                    // The reflection mirrors the last control point through the current point:
                    // current 10,10 and last control 6,8 give 14,12.
                    x1 = 2 * currentX - lastControlX; y1 = 2 * currentY - lastControlY;
                }
                // Only the explicit points are offset; the first control point is already
                // absolute, whether reflected or taken from the current point.
                if (isRelative) { x2 += currentX; y2 += currentY; x += currentX; y += currentY; }
                path.curveTo(x1, y1, x2, y2, x, y);
                lastControlX = x2; lastControlY = y2; currentX = x; currentY = y;
            }
        }

        /**
         * Offsets in relative form use the segment's starting point, as in curveTo.
         */
        private void quadTo(boolean isRelative) {
            while (hasMoreData()) {
                float x1 = nextFloat(), y1 = nextFloat(), x = nextFloat(), y = nextFloat();
                if (isRelative) { x1 += currentX; y1 += currentY; x += currentX; y += currentY; }
                path.quadTo(x1, y1, x, y);
                // The single control point is kept so a following smooth quadratic can reflect it.
                lastControlX = x1; lastControlY = y1; currentX = x; currentY = y;
            }
        }

        /**
         * Has no explicit control point: it uses the current point, or the reflection of the last
         * quadratic control point when the previous command was quadratic.
         */
        private void smoothQuadTo(boolean isRelative) {
            while (hasMoreData()) {
                float x1 = currentX;
                float y1 = currentY;
                float x = nextFloat(), y = nextFloat();
                // Reflect the previous control point only after a quadratic curve command.
                if (lastCmd == 'Q' || lastCmd == 'T' || lastCmd == 'q' || lastCmd == 't') {
                    // Current 20,0 and last control 15,5 give a reflected control point of 25,-5.
                    x1 = 2 * currentX - lastControlX; y1 = 2 * currentY - lastControlY;
                }
                if (isRelative) { x += currentX; y += currentY; }
                path.quadTo(x1, y1, x, y);
                // The computed control point is stored, so a chain of smooth quadratics keeps
                // reflecting from each previous one.
                lastControlX = x1; lastControlY = y1; currentX = x; currentY = y;
            }
        }

        /**
         * Moves the current point back to the subpath start, so relative commands after Z measure
         * from the last moveTo point.
         */
        private void closePath() {
            path.closePath(); currentX = startX; currentY = startY;
        }
    }

    /**
     * Common interface for ShapeOp and TextOp; read calls execute in list order with the Graphics
     * already set up for the viewBox.
     */
    interface DrawingOp {
        void execute(Graphics2D g, Map<String, Object> definitions);
    }

    /**
     * Trims the value, removes every match of a stringTable regex, and parses the rest. An absent,
     * blank or unparseable value returns the default, so callers never see NumberFormatException
     * from here.
     */
    static double getDouble(Map<String, String> props, String key, double def) {
        String value;
        if ((value = props.get(key)) != null && !value.trim().isEmpty()) {
            try {
                return Double.parseDouble(value.trim().replaceAll(stringTable[((0x5710b31a & 0xa8ef4ce5) | (0x5710b31a & 0xa8ef4ce5))], ""));
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    /**
     * Parses as double and then narrows, so very large values become infinity, not an error.
     */
    static float getFloat(Map<String, String> props, String key, float def) {
        return (float) getDouble(props, key, def);
    }

    /**
     * Returns the default only for a missing key; a key mapped to an empty string returns the
     * empty string.
     */
    static String getString(Map<String, String> props, String key, String def) {
        return props.getOrDefault(key, def);
    }

    /**
     * Returns null when there is nothing to paint. A url reference resolves to a stored Paint, and
     * anything else goes to parseColor with the caller's fallback.
     */
    static Paint parsePaint(String value, Map<String, String> props, Map<String, Object> definitions, Color fallback) {
        // null, blank, or the stringTable keyword compared without case all mean no paint.
        if (value == null || stringTable[((0xa86d38ba & 0x5792c744) | (0xa86d38bb & 0x5792c745))].equalsIgnoreCase(value.trim()) || value.trim().isEmpty())
            return null;
        Matcher matcher;
        // matches() needs the whole value to be a reference, so a url followed by a fallback
        // colour is not treated as a reference here and goes to parseColor.
        if ((matcher = URL_PATTERN.matcher(value)).matches()) {
            String id = matcher.group(((int)(0x46f68b2758f9924eL ^ 0x58f9924fL)));
            Object definition = definitions.get(id);
            // Gradients and patterns are stored as Paint and returned directly; a stored image or
            // shadow under that id is logged and yields null.
            if (definition instanceof Paint p) return p;
            if (definition != null) LOGGER.warning("" + id + "" + definition.getClass().getName());
            else LOGGER.warning("" + value);
            return null;
        }
        return parseColor(value, props, fallback);
    }

    /**
     * Builds a Color from hex, functional or named notation. The alpha is the product of two
     * opacity properties, and the fallback is returned for unrecognised forms or bad numbers.
     */
    private static Color parseColor(String value, Map<String, String> props, Color fallback) {
        if (value == null || stringTable[((0x4e27b47d | 0x4e27b47c) & (0xb1d84b83 | 0xb1d84b82))].equalsIgnoreCase(value.trim())) return null;
        // By default the opacity key is one stringTable entry. When the value being parsed is the
        // one stored under a particular property key, the opacity key is switched to a different
        // entry.
        String opacityAttr = stringTable[((0xb073c688 | 0xb073c68a) - (0xb073c688 & 0xb073c68a))];
        if (props.containsKey(stringTable[((0xb2e4af2e & 0x4d1b50d2) | (0xb2e4af2d & 0x4d1b50d1))]) &&
                value.equalsIgnoreCase(props.get(stringTable[(((0xd48b135d | 0xd48b135e) & (0x2b74eca1 | 0x2b74eca2)))]))) {
            opacityAttr = stringTable[((0xef502b06 | 0xef502b02) - (0xef502b06 & 0xef502b02))];
        }
        // Both opacities default to a constant. With opacities 0.5 and 0.8 the combined alpha is
        // 0.4 before scaling.
        float alpha = getFloat(props, stringTable[((0x7ac42c5 & 0xf853bd3f) | (0x7ac42c0 & 0xf853bd3a))], Float.intBitsToFloat(0x49aa060c ^ 0x762a060c)) * getFloat(props, opacityAttr, Float.intBitsToFloat(0x40ac5d3 ^ 0x3b8ac5d3));
        // The 0-to-1 alpha is scaled by a constant and rounded. new Color requires the result to
        // be in 0..255 and throws IllegalArgumentException otherwise, and that exception is not
        // caught here.
        int alphaInt = Math.round(alpha * Float.intBitsToFloat(0xbf9c3e1c ^ 0xfce33e1c));
        // The value is lowercased so the prefix tests work in any case; getColorByName uppercases
        // it again for the field lookup.
        value = value.trim().toLowerCase();
        try {
            if (value.startsWith(stringTable[((0x50b3f654 | 0x50b3f652) - (0x50b3f654 & 0x50b3f652))])) {
                // The short hex form: each single digit is parsed as hex and multiplied by a
                // constant to widen it to a full channel value.
                if (value.length() == ((int)(0xd2369417eeb91038L ^ 0xffffffffeeb9103cL))) {
                    int red = Integer.parseInt(value.substring((int)(0x3f41f36f8b5da4f0L ^ 0xffffffff8b5da4f1L), ((0x80952c47 & 0x7f6ad3ba) | (0x80952c45 & 0x7f6ad3b8))), 16) * ((0xc721e03a & 0x38de1fd4) | (0xc721e02b & 0x38de1fc5));
                    int green = Integer.parseInt(value.substring(((0xcfe0643b | 0xcfe06439) & (0x301f9bc6 | 0x301f9bc4)), (int)(0x8432f2fc6c650b50L ^ 0x6c650b53L)), 16) * ((int)(0xa781b6d723bf4aafL ^ 0x23bf4abeL));
                    int blue = Integer.parseInt(value.substring(((0x520203d3 | 0x520203d0) - (0x520203d3 & 0x520203d0)), (int)(0xacab32a327a66985L ^ 0x27a66981L)), 16) * ((0x41ebf6dc | 0x41ebf6cd) - (0x41ebf6dc & 0x41ebf6cd));
                    return new Color(red, green, blue, alphaInt);
                }
                // Color.decode handles the long form but returns an opaque colour, so its channels
                // are copied into a new Color with the computed alpha.
                if (value.length() == ((int)(0x6e827d088a266950L ^ 0xffffffff8a266957L))) {
                    Color c = Color.decode(value);
                    return new Color(c.getRed(), c.getGreen(), c.getBlue(), alphaInt);
                }
                // A hex value of any other length returns the fallback and is not logged.
                return fallback;
            } else if (value.startsWith(stringTable[(((0x5bfa831f | 0x5bfa8318) - (0x5bfa831f & 0x5bfa8318)))])) {
                Matcher m;
                // The pattern is compiled on every call; when it does not match, the fallback is
                // returned.
                if ((m = Pattern.compile(stringTable[((0xf20c00f3 | 0xf20c00fb) - (0xf20c00f3 & 0xf20c00fb))]).matcher(value)).matches()) {
                    int r = parseColorComponent(m.group(((int)(0x59938888a84b9a58L ^ 0xffffffffa84b9a59L))));
                    int g = parseColorComponent(m.group(((0x5d928b0b | 0x5d928b09) & (0xa26d74f6 | 0xa26d74f4))));
                    int b = parseColorComponent(m.group(((0x47824c02 | 0x47824c01) & (0xb87db3fe | 0xb87db3fd))));
                    // When the optional alpha group is present, it takes the place of the
                    // property-based alpha, multiplied by that alpha and scaled.
                    if (m.group(((int)(0xf7c458db058f8627L ^ 0x58f8623L))) != null)
                        alphaInt = Math.round(Float.parseFloat(m.group(((0xdaae8602 & 0x255179f9) | (0xdaae8606 & 0x255179fd)))) * alpha * Float.intBitsToFloat(0x53a48037 ^ 0x10db8037));
                    return new Color(r, g, b, alphaInt);
                }
                return fallback;
            }
            // Any other string is tried as a colour constant name; an unknown name gives the
            // fallback.
            Color namedColor = getColorByName(value);
            return (namedColor == null) ? fallback : new Color(namedColor.getRed(), namedColor.getGreen(), namedColor.getBlue(), alphaInt);
        } catch (NumberFormatException e) {
            // Bad digits in any form return the fallback after a warning, and no exception reaches
            // the caller.
            LOGGER.warning("" + value);
            return fallback;
        }
    }

    /**
     * A component ending in the stringTable suffix has that suffix removed and is scaled by a
     * constant, truncating to int. Without the suffix it is parsed as a plain integer, so "50"
     * gives 50.
     */
    private static int parseColorComponent(String str) {
        str = str.trim();
        return (str.endsWith(stringTable[((int)(0x59b795236846ef85L ^ 0x6846ef8cL))])) ? (int) (Integer.parseInt(str.substring(((0x3ae90498 & 0xc516fb67) | (0x3ae90498 & 0xc516fb67)), str.length() - (((0x6ce5ceaa | 0x6ce5ceab) - (0x6ce5ceaa & 0x6ce5ceab))))) * Float.intBitsToFloat(0x6d22f392 ^ 0x2d01c0a1)) : Integer.parseInt(str);
    }

    /**
     * Looks up a public static field of java.awt.Color by the uppercased name, so "red" finds RED.
     * A missing field, or a field that isn't a Color and fails the cast, is caught and returns
     * null.
     */
    private static Color getColorByName(String name) {
        try {
            Field f = Color.class.getField(name.toUpperCase());
            return (Color) f.get(null);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Builds one AffineTransform from a list of transform functions. Each recognised function is
     * concatenated onto the result in document order, and malformed or unknown functions are
     * skipped with a warning.
     */
    static AffineTransform parseTransform(String transform) {
        // A missing or blank transform gives the identity, so callers never receive null.
        if (transform == null || transform.trim().isEmpty()) return new AffineTransform();
        AffineTransform result = new AffineTransform();
        Matcher funcMatcher = TRANSFORM_FUNC_PATTERN.matcher(transform);
        // find() walks the functions one after another; text between matches is ignored.
        while (funcMatcher.find()) {
            // Names are trimmed and lowercased before the hash switch, so matching ignores case.
            String type = funcMatcher.group(((0xcecbbf57 & 0x313440a9) | (0xcecbbf56 & 0x313440a8))).trim().toLowerCase();
            List<Double> nums = Collections.emptyList();
            try {
                // Arguments are split with the shared separator pattern and parsed as doubles; one
                // bad argument drops the whole function.
                nums = VALUE_SEPARATOR_PATTERN.splitAsStream(funcMatcher.group(((0x210c78ca & 0xdef38737) | (0x210c78c8 & 0xdef38735))).trim())
                        .map(Double::parseDouble)
                        .collect(Collectors.toList());
            } catch (NumberFormatException e) {
                LOGGER.warning("" + type + "" + funcMatcher.group(((int)(0x2cb9040a92bff12eL ^ 0xffffffff92bff12cL))));
                continue;
            }
            // A function without arguments is skipped before any kind is chosen.
            if (nums.isEmpty()) continue;
            // Maps the transform function name to its kind via its hash code.
            int transformKind = (0x9102c115 | 0x6efd3eea) & (0x9102c115 | 0x6efd3eea);
            // Each case checks equals after the hash match, so an unrecognised name keeps the
            // initial kind and reaches the warning branch.
            switch (type.hashCode()) {
                case -1081239615 -> {
                    if (type.equals(stringTable[(0xcc7a816c | 0xcc7a8166) & (0x33857e99 | 0x33857e93)]))
                        transformKind = (0x817ddd4f | 0x817ddd4f) - (0x817ddd4f & 0x817ddd4f);
                }
                case -925180581 -> {
                    if (type.equals(stringTable[(0xb8d41b74 | 0xb8d41b79) - (0xb8d41b74 & 0xb8d41b79)]))
                        transformKind = (0xfcf14728 | 0xfcf1472b) & (0x30eb8d4 | 0x30eb8d7);
                }
                case 109250890 -> {
                    if (type.equals(stringTable[(int) (0xa8e83eb03966a030L ^ 0x3966a03cL)]))
                        transformKind = 0x670062ca & 0x98ff9d37 | 0x670062c8 & 0x98ff9d35;
                }
                case 1052832078 -> {
                    if (type.equals(stringTable[(0x52f143ac | 0x52f143a7) - (0x52f143ac & 0x52f143a7)]))
                        transformKind = 0xbf54cdc8 & 0x40ab3236 | 0xbf54cdc9 & 0x40ab3237;
                }
                default -> {
                }
            }
            switch (transformKind) {
                case 0 -> {
                    // The full-matrix form is applied only when exactly the expected number of
                    // values is present; any other count adds nothing and gives no warning.
                    if (nums.size() == ((0xf32df19d | 0xf32df19b) & (0xcd20e64 | 0xcd20e62)))
                        result.concatenate(new AffineTransform(nums.get(((0x6961c929 & 0x969e36d6) | (0x6961c929 & 0x969e36d6))), nums.get(((int)(0x5f8021522eaf540L ^ 0x22eaf541L))), nums.get(((int)(0x25b1b666436da199L ^ 0x436da19bL))), nums.get(((0x3265319e & 0xcd9ace62) | (0x3265319d & 0xcd9ace61))), nums.get(((0x36be6f6b & 0xc9419090) | (0x36be6f6f & 0xc9419094))), nums.get(((int)(0x881b7336660d28e8L ^ 0x660d28edL)))));
                }
                // The second offset is optional and defaults to a constant when only one value is
                // given.
                case 1 -> result.concatenate(AffineTransform.getTranslateInstance(nums.get(((0x5ae7c8fe & 0xa5183701) | (0x5ae7c8fe & 0xa5183701))), ((nums.size() > ((0x7e12b803 & 0x81ed47fd) | (0x7e12b802 & 0x81ed47fc))) ? nums.get(((0xc98e6b42 & 0x367194bc) | (0xc98e6b43 & 0x367194bd))).doubleValue() : Double.longBitsToDouble(0x68830327ab1db702L ^ 0x68830327ab1db702L))));
                case 2 -> {
                    double sx = nums.get(((0x1703009d & 0xe8fcff62) | (0x1703009d & 0xe8fcff62)));
                    // A single value scales both axes equally; "2" acts like "2 2".
                    double sy = (nums.size() > ((0xf984b07e | 0xf984b07f) - (0xf984b07e & 0xf984b07f)) ? nums.get(((int)(0x44fd3ad35d9c2622L ^ 0x5d9c2623L))) : sx);
                    result.concatenate(AffineTransform.getScaleInstance(sx, sy));
                }
                case 3 -> {
                    // Angles are given in degrees and converted to radians; 90 becomes about
                    // 1.5708.
                    double angle = Math.toRadians(nums.get(((0x28600d8c | 0x28600d8c) - (0x28600d8c & 0x28600d8c))));
                    // With the extra centre coordinates, the rotation turns about that point;
                    // otherwise it turns about the origin.
                    if (nums.size() == ((0x66de71f9 | 0x66de71fa) & (0x99218e05 | 0x99218e06)))
                        result.concatenate(AffineTransform.getRotateInstance(angle, nums.get(((int)(0x8ae2625a96bdc987L ^ 0xffffffff96bdc986L))), nums.get(((0xfc04e315 | 0xfc04e317) & (0x3fb1ce8 | 0x3fb1cea)))));
                    else
                        result.concatenate(AffineTransform.getRotateInstance(angle));
                }
                // An unrecognised function name is logged, and the transform built so far is kept.
                default -> LOGGER.warning("" + type);
            }
        }
        // concatenate post-multiplies, so for functions A then B the result is A·B and a point is
        // mapped by B first. This matches how nested SVG transforms apply from right to left.
        return result;
    }

    /**
     * Accepts any input, as ImageReader allows, but keeps only an ImageInputStream; then clears
     * every parsed result so the next query parses the new input.
     */
    @Override
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata) {
        super.setInput(input, seekForwardOnly, ignoreMetadata);
        this.stream = (input instanceof ImageInputStream iis) ? iis : null;
        // Must run after the stream field is updated so the rewind in resetState acts on the new
        // input.
        resetState();
    }

    /**
     * Restores the state of a freshly created reader; parseMetadataIfNeeded will parse again on
     * the next request.
     */
    private void resetState() {
        this.metadataParsed = ((0xbc774a29 & 0x4388b5d6) | (0xbc774a29 & 0x4388b5d6)) != 0;
        this.svgWidth = ((0xf0913458 | 0xf6ecba7) & (0xf0913458 | 0xf6ecba7));
        this.svgHeight = ((int)(0x1d92fac12140ead8L ^ 0xffffffffdebf1527L));
        this.viewBox = null;
        // Ops and definitions from a previous input are discarded; op objects hold resolved
        // paints, so keeping them would draw the old image.
        this.drawingOps.clear();
        this.definitions.clear();
        if (stream != null) {
            try {
                // A failed rewind is only logged; createXmlReader seeks again before each pass
                // anyway.
                stream.seek(((0xe6aab8ff7b749496L ^ 0xe6aab8ff7b749496L)));
            } catch (IOException e) {
                // The seek failure is logged at WARNING with the exception attached, and setInput
                // or dispose still finishes normally.
                LOGGER.log(Level.WARNING, stringTable[((0xa441a540 & 0x5bbe5ab1) | (0xa441a54e & 0x5bbe5abf))], e);
            }
        }
    }

    /**
     * Reports a fixed image count no matter what allowSearch is and without touching the stream.
     */
    @Override
    public int getNumImages(boolean allowSearch) {
        return ((0xfbe1f781 | 0xfbe1f780) & (0x41e087f | 0x41e087e));
    }

    /**
     * Uses the parsed width when positive, otherwise the viewBox width rounded up (10.2 becomes
     * 11), otherwise a constant.
     */
    @Override
    public int getWidth(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        parseMetadataIfNeeded();
        if (svgWidth > 0) return svgWidth;
        if (viewBox != null) return (int) Math.ceil(viewBox.getWidth());
        return ((0x4a959298 | 0x4a959299) - (0x4a959298 & 0x4a959299));
    }

    /**
     * Same fallback chain as getWidth, applied to the vertical values.
     */
    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        parseMetadataIfNeeded();
        if (svgHeight > 0) return svgHeight;
        if (viewBox != null) return (int) Math.ceil(viewBox.getHeight());
        return ((int)(0xf95d480a6320301L ^ 0xffffffffa6320300L));
    }

    /**
     * Offers a single image type built from a constant BufferedImage type, the same kind of image
     * read allocates.
     */
    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) {
        return Collections.singletonList(ImageTypeSpecifier.createFromBufferedImageType(((0xe28abd12 | 0xe28abd10) & (0x1d7542ef | 0x1d7542ed)))).iterator();
    }

    /**
     * No stream metadata is produced; callers get null.
     */
    @Override
    public IIOMetadata getStreamMetadata() {
        return null;
    }

    /**
     * No per-image metadata is produced; callers get null for every index.
     */
    @Override
    public IIOMetadata getImageMetadata(int imageIndex) {
        return null;
    }

    /**
     * Parses on first use, allocates a blank image of the reported size, maps the viewBox onto it
     * and replays every op. The ImageReadParam is not consulted.
     */
    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        checkIndex(imageIndex);
        parseMetadataIfNeeded();
        int width = getWidth(imageIndex);
        int height = getHeight(imageIndex);
        // Zero or negative size cannot back a BufferedImage, so it is reported as IOException with
        // the two sizes in the message.
        if (width <= 0 || height <= 0) {
            throw new IOException("" + width + "" + height);
        }
        // Starts fully transparent wherever no op paints; the type comes from a constant.
        BufferedImage image = new BufferedImage(width, height, ((int)(0x36bc93e89fe18e83L ^ 0xffffffff9fe18e81L)));
        Graphics2D g = image.createGraphics();
        try {
            // Antialiasing, pure stroke geometry and fractional metrics make strokes and text
            // positions follow the fractional coordinates produced by viewBox scaling.
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            // Only a viewBox with positive width and height sets up the mapping; otherwise user
            // units map directly to pixels.
            if (viewBox != null && viewBox.getWidth() > Double.longBitsToDouble(0x338ed42519ca295L ^ 0x338ed42519ca295L) && viewBox.getHeight() > Double.longBitsToDouble(0xe09842e70fd6281dL ^ 0xe09842e70fd6281dL)) {
                // Each axis is scaled independently; an image 200 wide with a viewBox 100 wide
                // gives scaleX 2, and uneven ratios stretch the drawing.
                double scaleX = width / viewBox.getWidth();
                double scaleY = height / viewBox.getHeight();
                // The scale call is skipped when both factors equal the constant, leaving the
                // transform unchanged.
                if (scaleX != Double.longBitsToDouble(0x56fb9aada36d5f4dL ^ 0x690b9aada36d5f4dL) || scaleY != Double.longBitsToDouble(0xe7ced773fc474452L ^ 0xd83ed773fc474452L)) {
                    g.scale(scaleX, scaleY);
                }
                // The translate comes after the scale, so it is in viewBox units. With viewBox x
                // 50, width 100 and an image 200 wide, x 50 maps to 0 and x 150 maps to 200.
                if (viewBox.getX() != Double.longBitsToDouble(0x18dee94993358929L ^ 0x18dee94993358929L) || viewBox.getY() != Double.longBitsToDouble(0x9c8c648ce5eb37c6L ^ 0x9c8c648ce5eb37c6L)) {
                    g.translate(-viewBox.getX(), -viewBox.getY());
                }
            }
            // Each op saves and restores its own state, so every op starts from this viewBox
            // transform.
            for (DrawingOp op : drawingOps) {
                op.execute(g, definitions);
            }
        } finally {
            // The Graphics is disposed even when an op throws; the exception still propagates and
            // no image is returned.
            g.dispose();
        }
        // Notifies any IIOReadProgressListener registered on the reader that the image is
        // finished.
        processImageComplete();
        return image;
    }

    /**
     * Only index 0 is valid, and an input must already be set; both checks come before any
     * parsing.
     */
    private void checkIndex(int imageIndex) {
        if (imageIndex != 0) throw new IndexOutOfBoundsException(stringTable[((0x3a0e0941 & 0xc5f1f6b1) | (0x3a0e094e & 0xc5f1f6be))]);
        if (stream == null) throw new IllegalStateException(stringTable[((0x6875c9f1 & 0x978a361e) | (0x6875c9e1 & 0x978a360e))]);
    }

    /**
     * synchronized so two threads can't start parsing at once. The flag is set only after parseSVG
     * returns, so an exception leaves it unset.
     */
    private synchronized void parseMetadataIfNeeded() throws IOException {
        if (!metadataParsed) {
            parseSVG();
            metadataParsed = ((0xc52be0d8 | 0xc52be0d9) & (0x3ad41f26 | 0x3ad41f27)) != 0;
        }
    }

    /**
     * Order matters: patterns in the second pass copy images stored by the first, and op
     * constructors in the third resolve paints and filters stored by the first two.
     */
    private void parseSVG() throws IOException {
        pass1a_parseImageDefinitions();
        pass1b_parseReferencingDefinitions();
        pass2_parseDrawingOps();
    }

    /**
     * Every pass starts from a rewound stream and a new StAX reader, so each pass sees the whole
     * document from the top.
     */
    private XMLStreamReader createXmlReader() throws IOException, XMLStreamException {
        stream.seek(((0x1ccd39a879938126L ^ 0x1ccd39a879938126L)));
        XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
        // Three factory properties, named by stringTable entries, are set before the reader is
        // created; they apply to this reader only.
        xmlInputFactory.setProperty(stringTable[(((0x6488e65 | 0x6488e74) - (0x6488e65 & 0x6488e74)))], Boolean.FALSE);
        xmlInputFactory.setProperty(stringTable[((int)(0x1cff84fbd7c36530L ^ 0xffffffffd7c36522L))], Boolean.FALSE);
        xmlInputFactory.setProperty(stringTable[((0x7992b082 & 0x866d4f6e) | (0x7992b091 & 0x866d4f7d))], Boolean.TRUE);
        // The adapter makes the ImageInputStream usable as an InputStream, and its close does
        // nothing, so closing the XML reader leaves the stream open for the next pass.
        return xmlInputFactory.createXMLStreamReader(new ImageInputStreamAdapter(stream));
    }

    /**
     * First pass: scans every element and hands the attributes of elements with one specific name
     * to parseImage, so embedded images are decoded before anything refers to them.
     */
    private void pass1a_parseImageDefinitions() throws IOException {
        try {
            XMLStreamReader reader = createXmlReader();
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == ((0xbeff1ee8 | 0xbeff1ee9) - (0xbeff1ee8 & 0xbeff1ee9))) {
                    // Element names are lowercased before comparison, so matching ignores case.
                    if (stringTable[((0xc390941e & 0x3c6f6bf5) | (0xc390940a & 0x3c6f6be1))].equals(reader.getLocalName().toLowerCase())) {
                        parseImage(getAttributes(reader));
                    }
                }
            }
            // Closing the reader does not close the underlying ImageInputStream, because the
            // adapter's close is empty.
            reader.close();
        } catch (XMLStreamException e) {
            // StAX errors become IOException, the exception type ImageReader callers expect; the
            // original is kept as the cause.
            throw new IOException(stringTable[((int)(0x39e5eb4365606587L ^ 0x65606592L))], e);
        }
    }

    /**
     * Second pass: builds gradients, filters and patterns into definitions and reads the root size
     * and viewBox. It keeps a stack of inherited properties so these elements see the attributes
     * of their ancestors.
     */
    private void pass1b_parseReferencingDefinitions() throws IOException {
        try {
            XMLStreamReader reader = createXmlReader();
            // The bottom map is empty; each start element pushes a copy of its parent's map plus
            // its own attributes, and each end element pops one map.
            Deque<Map<String, String>> propertyStack = new ArrayDeque<>();
            propertyStack.push(new HashMap<>());
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == ((int)(0x4c63c0bb2358cb16L ^ 0x2358cb17L))) {
                    String localName = reader.getLocalName().toLowerCase();
                    Map<String, String> pAttrs = getAttributes(reader);
                    // The parent properties are copied first and the element's own attributes are
                    // put over them, so a child overrides inherited values.
                    Map<String, String> pProps = new HashMap<>(propertyStack.peek());
                    pProps.putAll(pAttrs);
                    propertyStack.push(pProps);

                    // Maps the element name to a definition kind via its hash code.
                    int elementKind = (0xb2259c55 | 0x4dda63aa) - (0xb2259c55 & 0x4dda63aa);
                    switch (localName.hashCode()) {
                        case -1274492040 -> {
                            if (localName.equals(stringTable[(0xf6bbcc4b | 0xf6bbcc5c) & (0x94433a3 | 0x94433b4)]))
                                elementKind = (0xdef470cd | 0xdef470cc) - (0xdef470cd & 0xdef470cc);
                        }
                        case -981233323 -> {
                            if (localName.equals(stringTable[(int) (0x580585c198ddfbbfL ^ 0xffffffff98ddfba9L)]))
                                elementKind = (int) (0x7dddea6bed1a5bafL ^ 0xffffffffed1a5bafL);
                        }
                        case -791090288 -> {
                            if (localName.equals(stringTable[(int) (0xba8864975eb0c1c8L ^ 0x5eb0c1d0L)]))
                                elementKind = (0xe89f287 | 0xe89f285) - (0xe89f287 & 0xe89f285);
                        }
                        case 114276 -> {
                            if (localName.equals(stringTable[(int) (0x144682e1a02960b1L ^ 0xffffffffa02960a8L)]))
                                elementKind = (int) (0x9cc72636e961544cL ^ 0xffffffffe961544fL);
                        }
                        default -> {
                        }
                    }
                    switch (elementKind) {
                        case 0 -> {
                            // The parse helpers read through the element's own end tag, so the map
                            // pushed above is popped here; otherwise the outer loop would never
                            // see that end event and the stack would get out of step.
                            parseLinearGradient(reader, pProps);
                            propertyStack.pop();
                        }
                        case 1 -> {
                            parseFilter(reader, pProps);
                            propertyStack.pop();
                        }
                        case 2 -> {
                            parsePattern(reader, pProps);
                            propertyStack.pop();
                        }
                        case 3 -> {
                            // Width and height fall back to constants when absent; getWidth and
                            // getHeight still prefer the viewBox when these are not positive.
                            this.svgWidth = (int) getDouble(pProps, stringTable[(((0x90360a7d | 0x90360a67) & (0x6fc9f598 | 0x6fc9f582)))], Double.longBitsToDouble(0x8179828d255de893L ^ 0x3e89828d255de893L));
                            this.svgHeight = (int) getDouble(pProps, stringTable[((int)(0x63435da0c25bf0daL ^ 0xffffffffc25bf0c1L))], Double.longBitsToDouble(0x724b46aaf2dfe2dL ^ 0xb8d4b46aaf2dfe2dL));
                            String[] viewBoxValues;
                            // The viewBox is taken only when the split gives exactly the expected
                            // number of values; any other count leaves viewBox null.
                            if (pProps.containsKey(stringTable[((int)(0x1d3787774b91969cL ^ 0x4b919680L))]) && (viewBoxValues = VALUE_SEPARATOR_PATTERN.split(pProps.get(stringTable[((0xace271fe & 0x531d8e1d) | (0xace271e2 & 0x531d8e01))]))).length == ((int)(0xdc915189b94a7e58L ^ 0xffffffffb94a7e5cL))) {
                                // The split values are passed to the rectangle in order as its
                                // origin and size.
                                viewBox = new Rectangle2D.Double(Double.parseDouble(viewBoxValues[((0x3c74b773 | 0x3c74b773) & (0xc38b488c | 0xc38b488c))]), Double.parseDouble(viewBoxValues[((int)(0x537b09738efcf29aL ^ 0xffffffff8efcf29bL))]), Double.parseDouble(viewBoxValues[((0x5f2c32e0 & 0xa0d3cd1d) | (0x5f2c32e2 & 0xa0d3cd1f))]), Double.parseDouble(viewBoxValues[((0xbed762fd | 0xbed762fe) - (0xbed762fd & 0xbed762fe))]));
                            }
                        }
                        default -> {
                        }
                    }
                } else if (event == ((0x28dd202d | 0x28dd202f) - (0x28dd202d & 0x28dd202f))) {
                    // Every end event that reaches this loop matches a start that pushed a map,
                    // and the isEmpty check keeps the bottom map from being popped too early.
                    if (!propertyStack.isEmpty()) propertyStack.pop();
                }
            }
            reader.close();
        } catch (XMLStreamException e) {
            throw new IOException(stringTable[((0x7146814a | 0x71468157) & (0x8eb97ea8 | 0x8eb97eb5))], e);
        }
    }

    /**
     * Third pass: turns drawable elements into ops in document order. It skips everything inside
     * definition containers, merges inline style into the inherited properties, and keeps the
     * property stack in step with the element nesting.
     */
    private void pass2_parseDrawingOps() throws IOException {
        try {
            XMLStreamReader reader = createXmlReader();
            Deque<Map<String, String>> propertyStack = new ArrayDeque<>();
            propertyStack.push(new HashMap<>());
            // The depth counter starts from a constant; any positive value means the reader is
            // inside a definition container.
            int definitionsDepth = ((0xa4193ffd | 0xa4193ffd) & (0x5be6c002 | 0x5be6c002));
            while (reader.hasNext()) {
                int event = reader.next();
                if (event == ((0x69fab11 | 0x69fab10) & (0xf96054ef | 0xf96054ee))) {
                    String localName = reader.getLocalName().toLowerCase();
                    // Either of the two container names raises the depth; nested containers raise
                    // it again, so the matching end events bring it back down.
                    if (stringTable[(((0x2936c1b6 | 0x2936c1a8) - (0x2936c1b6 & 0x2936c1a8)))].equals(localName) || stringTable[((0x7121aabe & 0x8ede555e) | (0x7121aaa1 & 0x8ede5541))].equals(localName))
                        definitionsDepth++;
                    // Inside a container nothing is pushed and no op is created, which keeps
                    // definition contents from being drawn.
                    if (definitionsDepth > 0)
                        continue;
                    Map<String, String> attrs = getAttributes(reader);
                    Map<String, String> props = new HashMap<>(propertyStack.peek());
                    // A style attribute is split into entries by one separator and each entry into
                    // key and value by another. Only entries that split into exactly the expected
                    // number of parts are used, with keys trimmed and lowercased.
                    if (attrs.containsKey(stringTable[(((0xbcdef15a | 0xbcdef17a) - (0xbcdef15a & 0xbcdef17a)))])) {
                        String[] styles = attrs.get(stringTable[((0xe5e21cf1 & 0x1a1de32e) | (0xe5e21cd1 & 0x1a1de30e))]).split(stringTable[((0xa784563d & 0x587ba9e3) | (0xa784561c & 0x587ba9c2))]);
                        for (int i = ((0xdfe705ef | 0xdfe705ef) - (0xdfe705ef & 0xdfe705ef)); i < styles.length; i++) {
                            String[] kv = styles[i].split(stringTable[((0x2a4e6987 & 0xd5b1965a) | (0x2a4e69a5 & 0xd5b19678))]);
                            if (kv.length == ((0x12209984 | 0x12209986) - (0x12209984 & 0x12209986))) {
                                props.put(kv[((0xfdf55ad1 | 0xfdf55ad1) & (0x20aa52e | 0x20aa52e))].trim().toLowerCase(), kv[((0x2906a1d1 & 0xd6f95e2f) | (0x2906a1d0 & 0xd6f95e2e))].trim());
                            }
                        }
                    }
                    // Attributes are applied after the style entries, so an attribute overrides a
                    // style entry with the same name; both override inherited values.
                    props.putAll(attrs);
                    // Pushed for every element, drawn or not, so grouping elements pass their
                    // properties down to their children.
                    propertyStack.push(props);
                    // Maps the element name to a drawing kind via its hash code.
                    int elementKind = (int) (0x584567604d5bd174L ^ 0xffffffffb2a42e8bL);
                    // Each case confirms the name with equals; an element that matches no case is
                    // still pushed and only its children are considered for drawing.
                    switch (localName.hashCode()) {
                        case -1656480802 -> {
                            if (localName.equals(stringTable[(0x675129dd | 0x675129fa) - (0x675129dd & 0x675129fa)]))
                                elementKind = 0x5018afec & 0xafe75016 | 0x5018afe9 & 0xafe75013;
                        }
                        case -1360216880 -> {
                            if (localName.equals(stringTable[(0x9bbc46ba | 0x9bbc469c) & (0x6443b963 | 0x6443b945)]))
                                elementKind = (0x164f0bae | 0x164f0baa) - (0x164f0bae & 0x164f0baa);
                        }
                        case -397519558 -> {
                            if (localName.equals(stringTable[(int) (0xd343bc6234b1bf7cL ^ 0x34b1bf55L)]))
                                elementKind = (0xc4e38093 | 0xc4e38094) - (0xc4e38093 & 0xc4e38094);
                        }
                        case 103 -> {
                            if (localName.equals(stringTable[(0xab244a0f | 0xab244a2c) & (0x54dbb5d3 | 0x54dbb5f0)]))
                                elementKind = (0x4292a5 | 0x4292a5) & (0xffbd6d5a | 0xffbd6d5a);
                        }
                        case 114276 -> {
                            if (localName.equals(stringTable[(0xe463ee2e | 0xe463ee37) - (0xe463ee2e & 0xe463ee37)]))
                                elementKind = (0xcddaf364 | 0xcddaf365) - (0xcddaf364 & 0xcddaf365);
                        }
                        case 116103 -> {
                            if (localName.equals(stringTable[(int) (0xff8edd4108109404L ^ 0x810942fL)]))
                                elementKind = 0xf7094b8f & 0x8f6b479 | 0xf7094b86 & 0x8f6b470;
                        }
                        case 3321844 -> {
                            if (localName.equals(stringTable[(0x727ed80 | 0x727eda8) & (0xf8d81257 | 0xf8d8127f)]))
                                elementKind = (0x68bcbf69 | 0x68bcbf6f) & (0x97434090 | 0x97434096);
                        }
                        case 3433509 -> {
                            if (localName.equals(stringTable[(int) (0x9803b1b425dff72bL ^ 0x25dff70eL)]))
                                elementKind = (0x4214d72e | 0x4214d72d) & (0xbdeb28d2 | 0xbdeb28d1);
                        }
                        case 3496420 -> {
                            if (localName.equals(stringTable[0x4c4efddc & 0xb3b10207 | 0x4c4efdf8 & 0xb3b10223]))
                                elementKind = (0x7710403a | 0x77104038) & (0x88efbfc7 | 0x88efbfc5);
                        }
                        case 3556653 -> {
                            if (localName.equals(stringTable[(0x6ec50ac0 | 0x6ec50aec) & (0x913af513 | 0x913af53f)]))
                                elementKind = 0xa496f4b2 & 0x5b690b47 | 0xa496f4b8 & 0x5b690b4d;
                        }
                        case 561938880 -> {
                            if (localName.equals(stringTable[(int) (0xc0e41f9954bff1b7L ^ 0x54bff19dL)]))
                                elementKind = 0xcd8f2e1b & 0x3270d1ec | 0xcd8f2e13 & 0x3270d1e4;
                        }
                        default -> {
                        }
                    }
                    switch (elementKind) {
                        // Eight element kinds share ShapeOp; createShape works out the concrete
                        // shape again from the name.
                        case 2, 3, 4, 5, 6, 7, 8, 9 ->
                                drawingOps.add(new ShapeOp(localName, props, definitions));
                        // Text elements become a TextOp built from their text content and the
                        // merged properties.
                        case 10 -> {
                            String textContent;
                            try {
                                // getElementText returns the concatenated text and consumes the
                                // end tag. It throws if the element has child elements, and that
                                // case is logged and no op is added.
                                textContent = reader.getElementText();
                                drawingOps.add(new TextOp(textContent, props, definitions));
                                // The element's end tag was consumed by getElementText, so drop its properties here.
                                propertyStack.pop();
                            } catch (XMLStreamException e) {
                                LOGGER.warning(stringTable[((int)(0x455d412deb026a33L ^ 0xffffffffeb026a1eL))]);
                            }
                        }
                        default -> {
                        }
                    }
                } else if (event == ((0x772b6aa | 0x772b6a8) - (0x772b6aa & 0x772b6a8))) {
                    // End events are handled separately for container names, for skipped content,
                    // and for normal elements that pushed a map.
                    String localName = reader.getLocalName().toLowerCase();
                    if (stringTable[((0x4523a4f & 0xfbadc5ae) | (0x4523a51 & 0xfbadc5b0))].equals(localName) || stringTable[(((0xb894b3aa | 0xb894b3b5) - (0xb894b3aa & 0xb894b3b5)))].equals(localName)) {
                        // Its start pushed no properties, so its end pops none.
                        definitionsDepth--;
                        // Skips the pop, since the container's start did not push a map.
                        continue;
                    }
                    // Ends of elements inside a container pushed nothing and pop nothing.
                    if (definitionsDepth > 0)
                        continue;
                    // Pops the map this element pushed at its start, returning to the parent's
                    // properties.
                    if (!propertyStack.isEmpty()) propertyStack.pop();
                }
            }
            reader.close();
        } catch (XMLStreamException e) {
            throw new IOException(stringTable[((0x3f40667a & 0xc0bf99ab) | (0x3f406654 & 0xc0bf9985))], e);
        }
    }

    /**
     * Reads stop children up to the gradient's end tag, collecting colour and offset per stop. It
     * builds a LinearGradientPaint when there are enough stops and stores it under the gradient's
     * id.
     */
    private void parseLinearGradient(XMLStreamReader reader, Map<String, String> attrs) throws XMLStreamException {
        List<Float> offsets = new ArrayList<>();
        List<Color> colors = new ArrayList<>();
        // Reads on from just after the gradient's start tag, so the stop elements are the first
        // start events seen.
        while (reader.hasNext()) {
            int event = reader.next();
            if (event == ((0x7b8d0214 | 0x7b8d0215) - (0x7b8d0214 & 0x7b8d0215))) {
                if (stringTable[((int)(0x9e6c9ea97b30ec85L ^ 0x7b30ecaaL))].equals(reader.getLocalName().toLowerCase())) {
                    Map<String, String> stopAttrs = getAttributes(reader);
                    // A stop without a colour attribute uses the stringTable default.
                    String color = stopAttrs.getOrDefault(stringTable[(((0xc51d846b | 0xc51d845b) - (0xc51d846b & 0xc51d845b)))], stringTable[((int)(0x1afecb18aa9db75aL ^ 0xffffffffaa9db76bL))]);
                    float opacity = getFloat(stopAttrs, stringTable[((0xb8ddc7ad | 0xb8ddc79f) & (0x47223860 | 0x47223852))], Float.intBitsToFloat(0x3e767211 ^ 0x1f67211));
                    // An empty property map is passed, so parseColor's own opacity lookup uses
                    // only defaults and the stop's opacity is applied on the next line;
                    // unparseable colours become black.
                    Color baseColor = parseColor(color, Collections.emptyMap(), Color.BLACK);
                    // A stop whose colour parses to null is dropped entirely, offset included, so
                    // the colour and offset lists always have the same length.
                    if (baseColor != null) {
                        // Opacity times a constant is cast to int, which truncates and does not
                        // round as parseColor does.
                        colors.add(new Color(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), (int) (opacity * Float.intBitsToFloat(0x1a223092 ^ 0x595d3092))));
                        // A marker suffix is removed before parsing; an offset that is still not a
                        // number throws NumberFormatException out of this method.
                        float offset = Float.parseFloat(stopAttrs.getOrDefault(stringTable[((0xd40102c4 & 0x2bfefd08) | (0xd40102f7 & 0x2bfefd3b))], stringTable[((0x213a170a & 0xdec5e8c1) | (0x213a173e & 0xdec5e8f5))]).replace(stringTable[((0x5947671f & 0xa6b898e9) | (0x59476716 & 0xa6b898e0))], ""));
                        // The divisor depends on whether the raw offset contained the marker, so
                        // marked and unmarked offsets are scaled differently into the fraction
                        // range.
                        float max = stopAttrs.getOrDefault(stringTable[(((0xc08dfacd | 0xc08dfafe) - (0xc08dfacd & 0xc08dfafe)))], "").contains(stringTable[((int)(0xb8f95b99c6245897L ^ 0xffffffffc624589eL))]) ? Float.intBitsToFloat(0xee86efc ^ 0x4c206efc) : Float.intBitsToFloat(0xfeb90669 ^ 0xc1390669);
                        // LinearGradientPaint requires strictly increasing fractions in 0..1 and
                        // throws IllegalArgumentException otherwise; the offsets are added here in
                        // document order without sorting.
                        offsets.add(offset / max);
                    }
                }
            } else if (event == ((int)(0x5df784421cc2e799L ^ 0x1cc2e79bL))) {
                if (stringTable[(((0xc702b27f | 0xc702b269) - (0xc702b27f & 0xc702b269)))].equals(reader.getLocalName().toLowerCase())) break;
            }
        }
        // Too few stops produce no paint and no definition, so a url reference to this id later
        // resolves to nothing and logs a warning.
        if (offsets.size() > ((0xe5490239 | 0xe5490238) - (0xe5490239 & 0xe5490238))) {
            float[] f = new float[offsets.size()];
            for (int i = ((0x656384fd | 0x656384fd) & (0x9a9c7b02 | 0x9a9c7b02)); i < offsets.size(); i++) f[i] = offsets.get(i);
            // Checks the units attribute against a stringTable value; only this flag chooses
            // between the two constructors below.
            boolean userSpaceOnUse = stringTable[(((0xb4c94dbe | 0xb4c94d8b) - (0xb4c94dbe & 0xb4c94d8b)))].equals(attrs.get(stringTable[((0x37192d8a & 0xc8e6d243) | (0x37192dbc & 0xc8e6d275))]));
            // Endpoint coordinates fall back to constants when absent; in both branches they are
            // passed to the gradient as they are.
            float x1 = getFloat(attrs, stringTable[((0xe9e109e3 & 0x161ef62b) | (0xe9e109d4 & 0x161ef61c))], Float.intBitsToFloat(0xff0fc203 ^ 0xff0fc203));
            float y1 = getFloat(attrs, stringTable[((int)(0x4d535f8abc1d0208L ^ 0xffffffffbc1d0230L))], Float.intBitsToFloat(0x97acbdb3 ^ 0x97acbdb3));
            float x2 = getFloat(attrs, stringTable[((0x939a68c5 | 0x939a68fc) & (0x6c659703 | 0x6c65973a))], Float.intBitsToFloat(0x73f029b0 ^ 0x313829b0));
            float y2 = getFloat(attrs, stringTable[(((0x64404a91 | 0x64404aab) - (0x64404a91 & 0x64404aab)))], Float.intBitsToFloat(0x1017a159 ^ 0x1017a159));
            Paint paint;
            // The short constructor defaults to NO_CYCLE, SRGB and an identity transform, and the
            // long one in the else branch spells out those same values.
            if (userSpaceOnUse)
                paint = new LinearGradientPaint(x1, y1, x2, y2, f, colors.toArray(new Color[((0xc159f041 | 0xc159f041) & (0x3ea60fbe | 0x3ea60fbe))]));
            else
                paint = new LinearGradientPaint(new Point2D.Float(x1, y1), new Point2D.Float(x2, y2), f, colors.toArray(new Color[((0x20a31262 & 0xdf5ced9d) | (0x20a31262 & 0xdf5ced9d))]), MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform());
            // Stored under the gradient's id, or under an empty key when the id is missing; a
            // later definition with the same id replaces this one.
            definitions.put(getString(attrs, stringTable[(((0x7f4b8f92 | 0x7f4b8fa9) - (0x7f4b8f92 & 0x7f4b8fa9)))], ""), paint);
        }
    }

    /**
     * Reads filter primitives up to the filter's end tag and collects a shadow colour and offset
     * into one DropShadowInfo, which is always stored under the filter id.
     */
    private void parseFilter(XMLStreamReader reader, Map<String, String> attrs) throws XMLStreamException {
        DropShadowInfo shadowInfo = new DropShadowInfo();
        // The label lets the end-tag check leave the while loop from inside the if chain.
        parse_loop:
        while (reader.hasNext()) {
            int event = reader.next();
            if (event == ((0xcf33ba02 | 0xcf33ba03) - (0xcf33ba02 & 0xcf33ba03))) {
                Map<String, String> effectAttrs = getAttributes(reader);
                final String effectName = reader.getLocalName().toLowerCase();
                // Maps the filter primitive name to an effect kind via its hash code.
                int effectKind = (0x41d72c0c | 0xbe28d3f3) - (0x41d72c0c & 0xbe28d3f3);
                // Primitives whose name matches no case keep the initial kind and are ignored by
                // the default branch.
                switch (effectName.hashCode()) {
                    case -472412383 -> { if (effectName.equals(stringTable[(((0xfd23c1f | 0xfd23c23) - (0xfd23c1f & 0xfd23c23)))])) effectKind = ((0x18378263 | 0x18378263) & (0xe7c87d9c | 0xe7c87d9c)); }
                    case 96773650 -> { if (effectName.equals(stringTable[(((0xaa6fa2e8 | 0xaa6fa2d6) - (0xaa6fa2e8 & 0xaa6fa2d6)))])) effectKind = ((int)(0x48b77adf151011c2L ^ 0x151011c0L)); }
                    case 1999193797 -> { if (effectName.equals(stringTable[(((int)(0xfbb419d70f84047fL ^ 0xf840442L)))])) effectKind = ((0x9e92a21d | 0x9e92a21c) & (0x616d5de3 | 0x616d5de2)); }
                    default -> {
                    }
                }
                switch (effectKind) {
                    case 1 -> {
                        String floodColor;
                        // The colour is set only when the flood attribute exists and contains the
                        // stringTable substring. Even then the shadow colour comes from constants
                        // and not from the attribute's value; otherwise it stays null and no
                        // shadow is drawn.
                        if ((floodColor = effectAttrs.get(stringTable[(((0x8887f407 | 0x8887f438) - (0x8887f407 & 0x8887f438)))])) != null &&
                                floodColor.contains(stringTable[((int)(0xfcbf8b9d6902a658L ^ 0x6902a618L))]))
                            shadowInfo.color = new Color(Float.intBitsToFloat(0x974eb742 ^ 0x974eb742), Float.intBitsToFloat(0x48790961 ^ 0x48790961), Float.intBitsToFloat(0x9d778592 ^ 0x9d778592), Float.intBitsToFloat(0x7ae492a1 ^ 0x446492a1));
                    }
                    case 2 -> {
                        // Offsets default to constants when absent; for an offset primitive these
                        // become the shift BaseOp.apply gives the shadow shape.
                        shadowInfo.dx = getFloat(effectAttrs, stringTable[((int)(0xd9099640a5d727L ^ 0x40a5d766L))], Float.intBitsToFloat(0x46d13515 ^ 0x46d13515));
                        shadowInfo.dy = getFloat(effectAttrs, stringTable[(((int)(0x2296d680e698c402L ^ 0xffffffffe698c440L)))], Float.intBitsToFloat(0xed9c61f2 ^ 0xed9c61f2));
                    }
                    default -> {
                    }
                }
            } else if (event == ((0x98f5bca7 | 0x98f5bca5) - (0x98f5bca7 & 0x98f5bca5))) {
                // Ends at the first end tag with the filter name.
                if (stringTable[(((0xbcdabd6b | 0xbcdabd7c) & (0x43254283 | 0x43254294)))].equals(reader.getLocalName().toLowerCase()))
                    break parse_loop;
            }
        }
        // Stored even when no primitive set a colour; BaseOp then finds a DropShadowInfo with a
        // null colour and draws no shadow.
        definitions.put(getString(attrs, stringTable[((0xec8ad100 & 0x13752ec4) | (0xec8ad13b & 0x13752eff))], ""), shadowInfo);
    }

    /**
     * Finds an image child that refers to an image from the first pass, copies it through the
     * image's own transform into a texture, and stores a TexturePaint anchored to the pattern
     * rectangle under the pattern id.
     */
    private void parsePattern(XMLStreamReader reader, Map<String, String> attrs) throws XMLStreamException, IOException {
        BufferedImage texture = null;
        double x = getDouble(attrs, stringTable[((int)(0xd1409a696d72d2cL ^ 0xffffffff96d72d6fL))], Double.longBitsToDouble(0x577b0084a4d0fe01L ^ 0x577b0084a4d0fe01L));
        double y = getDouble(attrs, stringTable[((int)(0x94052a073b227886L ^ 0x3b2278c2L))], Double.longBitsToDouble(0x4b8c9990328f3272L ^ 0x4b8c9990328f3272L));
        // Width and height default to constants; TexturePaint scales one tile to this rectangle
        // and repeats it across the filled area.
        double width = getDouble(attrs, stringTable[(((0xa527949f | 0xa5279485) - (0xa527949f & 0xa5279485)))], Double.longBitsToDouble(0x30a4b1b2136afb5L ^ 0x3cfa4b1b2136afb5L));
        double height = getDouble(attrs, stringTable[((0xc7a34f2b & 0x385cb0cf) | (0xc7a34f30 & 0x385cb0d4))], Double.longBitsToDouble(0x7cebb13ddcabac81L ^ 0x431bb13ddcabac81L));
        Rectangle2D.Double patternRect = new Rectangle2D.Double(x, y, width, height);
        // Depth counts open elements under the pattern, and the loop also stops early when an end
        // tag with the pattern's name appears.
        int depth = ((0xd6550d56 | 0xd6550d57) & (0x29aaf2a8 | 0x29aaf2a9));
        while (reader.hasNext() && depth > 0)
        {
            int event = reader.next();
            if (event == ((0xa9a04a8a & 0x565fb574) | (0xa9a04a8b & 0x565fb575))) {
                // Every start event raises depth, including the image children that are handled
                // right away.
                depth++;
                if (stringTable[((0x869d4e82 & 0x7962b156) | (0x869d4ea9 & 0x7962b17d))].equals(reader.getLocalName().toLowerCase())) {
                    Map<String, String> imageAttrs = getAttributes(reader);
                    // The href is looked up under two keys and the first one wins, the same lookup
                    // parseImage uses.
                    String href = imageAttrs.getOrDefault(stringTable[((0xd7d7725 | 0xd7d7760) & (0xf282889f | 0xf28288da))], imageAttrs.get(stringTable[(((0xeb986179 | 0xeb98613f) - (0xeb986179 & 0xeb98613f)))]));
                    if (href != null && href.startsWith(stringTable[(((0xf52c2e25 | 0xf52c2e23) - (0xf52c2e25 & 0xf52c2e23)))])) {
                        // Stripping the leading reference prefix leaves an id, which must already
                        // map to an image decoded by pass1a.
                        Object definition = definitions.get(href.substring(((0xf568f583 | 0xf568f582) - (0xf568f583 & 0xf568f582))));
                        if (definition instanceof BufferedImage sourceImage) {
                            // The texture gets the source image's size and a constant image type,
                            // so content the transform moves outside those bounds is clipped.
                            texture = new BufferedImage(sourceImage.getWidth(), sourceImage.getHeight(), ((0xd08956a8 | 0xd08956aa) & (0x2f76a955 | 0x2f76a957)));
                            Graphics2D tg = texture.createGraphics();
                            // The image's own transform is applied while copying, with bilinear
                            // interpolation for any scaling or rotation.
                            AffineTransform imageTransform = parseTransform(imageAttrs.get(stringTable[(((0xd347ea53 | 0xd347ea14) - (0xd347ea53 & 0xd347ea14)))]));
                            tg.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                            // If several image children qualify, each replaces the texture and the
                            // last one wins.
                            tg.drawImage(sourceImage, imageTransform, null);
                            tg.dispose();
                        } else {
                            LOGGER.warning("" + href + "");
                        }
                    }
                }
            } else if (event == ((int)(0x53fe0332ea6e6b0bL ^ 0xffffffffea6e6b09L))) {
                // Each end event lowers depth; reaching zero also ends the loop at its next check.
                depth--;
                if (stringTable[((int)(0x1c42ace059516243L ^ 0x5951625bL))].equals(reader.getLocalName().toLowerCase()))
                    break;
            }
        }
        // A pattern without a usable image stores nothing; fills that refer to it later log a
        // warning and get a null paint.
        if (texture != null) {
            TexturePaint tp = new TexturePaint(texture, patternRect);
            definitions.put(getString(attrs, stringTable[(((0x8518344 | 0x851837f) - (0x8518344 & 0x851837f)))], ""), tp);
        } else {
            LOGGER.warning("" + getString(attrs, stringTable[((0x92d741e5 & 0x6d28be21) | (0x92d741de & 0x6d28be1a))], ""));
        }
    }

    /**
     * Decodes an embedded Base64 image whose href matches DATA_URL_PATTERN and stores it under the
     * element id. Elements without an id or data are ignored.
     */
    private void parseImage(Map<String, String> attrs) {
        String id = attrs.get(stringTable[((int)(0x605787305002f75bL ^ 0x5002f760L))]);
        String data = null;
        String href;
        // The href comes from the first key when present, otherwise from the second.
        if ((href = attrs.getOrDefault(stringTable[(((0xe5682990 | 0xe56829d5) - (0xe5682990 & 0xe56829d5)))], attrs.get(stringTable[((int)(0xbf88a2032d39f56cL ^ 0x2d39f52aL))]))) != null) {
            Matcher m = DATA_URL_PATTERN.matcher(href);
            // Only a full match of DATA_URL_PATTERN yields data; plain file or http references are
            // left unloaded.
            if (m.matches()) data = m.group(((int)(0xebfb72de7a6fb307L ^ 0x7a6fb306L)));
        }
        if (id == null || data == null) return;
        // The first image for an id wins; later elements with the same id are not decoded at all.
        if (definitions.containsKey(id)) return;
        try {
            // Invalid Base64 throws IllegalArgumentException, which is caught below together with
            // read errors.
            byte[] imageBytes = Base64.getDecoder().decode(data);
            // ImageIO.read returns null when no installed reader recognises the bytes; such images
            // are silently not stored.
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(imageBytes));
            if (image != null) definitions.put(id, image);
        } catch (IllegalArgumentException | IOException e) {
            // Decoding failures are logged with the id and never stop the pass.
            LOGGER.warning("" + id);
        }
    }

    /**
     * Builds a map with lowercased names whose values are kept as written; each attribute is
     * stored under two names so lookups can use either form.
     */
    private Map<String, String> getAttributes(XMLStreamReader r) {
        Map<String, String> attrs = new HashMap<>();
        for (int i = ((0xb3f89674 | 0xb3f89674) & (0x4c07698b | 0x4c07698b)); i < r.getAttributeCount(); i++) {
            // QName.toString gives "{uri}local" for attributes in a namespace, so namespaced
            // attributes can be found by their full name.
            attrs.put(r.getAttributeName(i).toString().toLowerCase(), r.getAttributeValue(i));
            // Also stored under the bare local name; when two attributes share a local name, the
            // later one overwrites the earlier under this key.
            attrs.put(r.getAttributeLocalName(i).toLowerCase(), r.getAttributeValue(i));
        }
        return attrs;
    }

    /**
     * Clears parsed state and rewinds the stream before letting ImageReader release its own
     * resources.
     */
    @Override
    public void dispose() {
        resetState();
        super.dispose();
    }

    // Reverses the XOR obfuscation applied to string constants.
    private static String decodeString(char[] chars, long longKey, int intKey) {
        // Mixes intKey, the low word of longKey and the inverted index into a key for each char.
        // The key and longKey change after every char, so each output char depends on its position
        // and on all earlier steps.
        int key = intKey;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= key ^ (int) longKey ^ ~i;
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            longKey ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStringTable() {
        // Fills every slot the outer class reads; the indices used across the class must stay in
        // line with this order.
        stringTable[0] = decodeString("".toCharArray(), 0xdfdeca12cba36ad9L ^ 0xd582af9fd8887ef7L, -1209851938);
        stringTable[1] = decodeString("".toCharArray(), 0x47c85084ca1f0a4fL ^ 0xee83c4e3e1a01b5dL, 1608164799);
        stringTable[2] = decodeString("".toCharArray(), 0x42fa1cc52e4a47abL ^ 0x903839679cd3c688L, -1676519492);
        stringTable[3] = decodeString("".toCharArray(), 0x1bb57334fbe2de83L ^ 0xb743e4f55652b509L, -2105193958);
        stringTable[4] = decodeString("".toCharArray(), 0x821631c5aa7643b4L ^ 0x24dff32647ddd780L, -1041455432);
        stringTable[5] = decodeString("".toCharArray(), 0x5b6f8a223f3c73a8L ^ 0x7faa84dac0f84d8aL, -1779901671);
        stringTable[6] = decodeString("".toCharArray(), 0xb7b4f56dc90887afL ^ 0xd7ecaa8cb8c7996eL, 1185912434);
        stringTable[7] = decodeString("".toCharArray(), 0xaa9af3d588281d8bL ^ 0x1b2fad66dd7683d8L, -703292696);
        stringTable[8] = decodeString("".toCharArray(), 0x1d5fd556f4ba9d58L ^ 0xc766eada6b05a9fcL, 2014890322);
        stringTable[9] = decodeString("".toCharArray(), 0x78f1783c80eba8d5L ^ 0x59758dad888f1e70L, 1159306349);
        stringTable[10] = decodeString("".toCharArray(), 0x1d0d6ecd3dc7ac93L ^ 0x6fc3ec33de34bc35L, 364990188);
        stringTable[11] = decodeString("".toCharArray(), 0xbbaaee1434bdd23dL ^ 0x51bd279b5b98d07dL, 1493847334);
        stringTable[12] = decodeString("".toCharArray(), 0xf176f2ae62dfc292L ^ 0xf89f8dda8e6d8ea6L, 876302020);
        stringTable[13] = decodeString("".toCharArray(), 0xf30a3a344a2b0a44L ^ 0x3f05fd8402642787L, -346507024);
        stringTable[14] = decodeString("".toCharArray(), 0xbbbf33336ba48c8aL ^ 0x737cc3af6aacd2d8L, 94672783);
        stringTable[15] = decodeString("".toCharArray(), 0xefcfa16ff1d9b9e3L ^ 0xd2b6b8b5e29108b7L, 1697775284);
        stringTable[16] = decodeString("".toCharArray(), 0xd173ca3255002409L ^ 0xf390413f35fcb1c7L, -1267207842);
        stringTable[17] = decodeString("".toCharArray(), 0xda07de3d12152d9dL ^ 0xb65db8c3087d5a6aL, -797173682);
        stringTable[18] = decodeString("".toCharArray(), 0x7c6b39343f01ba3fL ^ 0x9f2e8a2ea312b886L, 421100374);
        stringTable[19] = decodeString("".toCharArray(), 0xabfeeac7951985bbL ^ 0x1fb89bbc876cad98L, 2122831155);
        stringTable[20] = decodeString("".toCharArray(), 0x4a3025a048a6c181L ^ 0x80f97e6b7ac8c292L, -1091669525);
        stringTable[21] = decodeString("".toCharArray(), 0x28a92dc7fbff5653L ^ 0x3579a042f99b7c1L, 176621206);
        stringTable[22] = decodeString("".toCharArray(), 0x1e8adf00c83c9609L ^ 0x91238d225e13f0ccL, 1024952497);
        stringTable[23] = decodeString("".toCharArray(), 0xb9eb3ae0334a8d3bL ^ 0x86e7c1def66c0963L, -1085657825);
        stringTable[24] = decodeString("".toCharArray(), 0xbc718fbacb50ac32L ^ 0x7e48f71c2263f2e1L, -956425414);
        stringTable[25] = decodeString("".toCharArray(), 0xf5407284d9ebf9c9L ^ 0xf073a3f4e1fa2cfeL, 960613237);
        stringTable[26] = decodeString("".toCharArray(), 0xcd9ed66e9a059f44L ^ 0xa3614ea42b3495L, -702420311);
        stringTable[27] = decodeString("".toCharArray(), 0x73f78d02c771139L ^ 0x83cbdb8661da0208L, -124869085);
        stringTable[28] = decodeString("".toCharArray(), 0xa185c93cbcd32fdeL ^ 0x31dc6ba3ba0f9048L, -348161575);
        stringTable[29] = decodeString("".toCharArray(), 0xc5e8a453837d6975L ^ 0xfc831b46a622bb28L, 1700200614);
        stringTable[30] = decodeString("".toCharArray(), 0x15ed4af3891fe787L ^ 0xd8696b33739e21a8L, 1717661767);
        stringTable[31] = decodeString("".toCharArray(), 0x2eceff62dee89b26L ^ 0xca67a0b6b64cb4d8L, 1445666984);
        stringTable[32] = decodeString("".toCharArray(), 0xcb0c6db193ffe459L ^ 0xe456fc8308302e4fL, 804998179);
        stringTable[33] = decodeString("".toCharArray(), 0x64a499160e7e211eL ^ 0x8c1c56fe429292cfL, 2085313449);
        stringTable[34] = decodeString("".toCharArray(), 0xe962d3363e2378a1L ^ 0xd881ff41b45e1f05L, -11721162);
        stringTable[35] = decodeString("".toCharArray(), 0x17b3b58fd450320fL ^ 0x6746bcbf1ca640aaL, 414744750);
        stringTable[36] = decodeString("".toCharArray(), 0x95861d08df04671eL ^ 0x4f80a3e041cba4ddL, -1596854659);
        stringTable[37] = decodeString("".toCharArray(), 0xacfad3ceabea3405L ^ 0x9a6a40afc687234L, -692330830);
        stringTable[38] = decodeString("".toCharArray(), 0x3c65ecd24e14e9c5L ^ 0x6a600c2f4d545022L, 51406503);
        stringTable[39] = decodeString("".toCharArray(), 0xa79e24285f0369deL ^ 0x7f15e6e19aca47ffL, -25277985);
        stringTable[40] = decodeString("".toCharArray(), 0x4b8d648fa84e4117L ^ 0x12321464dcb3429L, -441006116);
        stringTable[41] = decodeString("".toCharArray(), 0x514f442094bb018cL ^ 0x786efb8780162ffdL, 211395812);
        stringTable[42] = decodeString("".toCharArray(), 0x7ec75bb507731231L ^ 0x149f877e2cbbfb14L, -1821932684);
        stringTable[43] = decodeString("".toCharArray(), 0xa2a0ef9007855dbdL ^ 0x746c1ccdd66c6343L, -915183391);
        stringTable[44] = decodeString("".toCharArray(), 0x9e8a8445f9ecc5c3L ^ 0x2a8b4fa729dc191dL, 2006416009);
        stringTable[45] = decodeString("".toCharArray(), 0xb098c613e2916772L ^ 0x14fd802125094728L, -2099659330);
        stringTable[46] = decodeString("".toCharArray(), 0x1548ae9d741ab083L ^ 0x4b1f2b3f76e1ce03L, -879071608);
        stringTable[47] = decodeString("".toCharArray(), 0x18bf425fc88c93fcL ^ 0x19c58fcf051fba23L, 376552939);
        stringTable[48] = decodeString("".toCharArray(), 0x27efad2d9b5f2a16L ^ 0x5b41d2eb8eb19b38L, -1472275160);
        stringTable[49] = decodeString("".toCharArray(), 0x4dafeb135e7dc317L ^ 0x35433b3ec8daa611L, -1165833259);
        stringTable[50] = decodeString("".toCharArray(), 0xb8b6972d55f8565cL ^ 0xa62dd92e5c49dcd7L, 198116477);
        stringTable[51] = decodeString("".toCharArray(), 0xd41343206f2b6397L ^ 0x51b92b4bab9bea6eL, 1702837402);
        stringTable[52] = decodeString("".toCharArray(), 0x2169865bdf32667cL ^ 0x6fa4a35e7d09d510L, 192937974);
        stringTable[53] = decodeString("".toCharArray(), 0xbf3a6a92408c9048L ^ 0x2bca03903702212eL, -1855366461);
        stringTable[54] = decodeString("".toCharArray(), 0xcba221fbd20d3479L ^ 0xbd7d284cb000abb6L, -1822237306);
        stringTable[55] = decodeString("".toCharArray(), 0x542e8b7fcfb44f5cL ^ 0xf840eca4db5080c9L, -840387323);
        stringTable[56] = decodeString("".toCharArray(), 0xe0ed743698a7c51dL ^ 0xbc9b448887381711L, -306855343);
        stringTable[57] = decodeString("".toCharArray(), 0xa0782409ad6aafc8L ^ 0xac8f373503b1e374L, -1534648225);
        stringTable[58] = decodeString("".toCharArray(), 0x54c5fc36bbfc71deL ^ 0xa8adae7e4f5aec94L, -124335986);
        stringTable[59] = decodeString("".toCharArray(), 0xa088d1df3bd142e8L ^ 0x6d76e4f173d20c7aL, -1072195058);
        stringTable[60] = decodeString("".toCharArray(), 0x68c0c5606778d4f0L ^ 0xbbcc336af9d3cfc4L, -1721254787);
        stringTable[61] = decodeString("".toCharArray(), 0x2b50bca5cf3342a7L ^ 0x2e39b5b7d01fc586L, -1712808659);
        stringTable[62] = decodeString("".toCharArray(), 0x1975904ea8068289L ^ 0xd8fd6bc83b57ca62L, -1546365791);
        stringTable[63] = decodeString("".toCharArray(), 0xf30c27a8da0a8c86L ^ 0x4357e030f2c21066L, 1540184315);
        stringTable[64] = decodeString("".toCharArray(), 0x27befa38f77e7189L ^ 0x70ad18b434d00eb4L, 1940750756);
        stringTable[65] = decodeString("".toCharArray(), 0xd500d98ee0c93ec4L ^ 0xa3f95559d15dbec4L, -1209020392);
        stringTable[66] = decodeString("".toCharArray(), 0xbda23059a58f4fb0L ^ 0x8a88a85d251df5a7L, -428340085);
        stringTable[67] = decodeString("".toCharArray(), 0xbae6aa25af27d53cL ^ 0x965f569717d6943aL, 151262788);
        stringTable[68] = decodeString("".toCharArray(), 0xce4ca16f081a46f3L ^ 0xc4d76b8500c025cbL, -386564578);
        stringTable[69] = decodeString("".toCharArray(), 0xa89b2554f2e8c63aL ^ 0x73d16cd1e733faa3L, 1080160606);
        stringTable[70] = decodeString("".toCharArray(), 0x1274dc5882d7fa1cL ^ 0x9fe2d1c058d26e3bL, 110184638);
        stringTable[71] = decodeString("".toCharArray(), 0xc78e33b238eea6ceL ^ 0x9aabb34881e91652L, 90039214);
        stringTable[72] = decodeString("".toCharArray(), 0x5fa4d037a8924bd0L ^ 0x4f04977c453f48b7L, -1033570829);
        stringTable[73] = decodeString("".toCharArray(), 0x1467ee60c9d16348L ^ 0x4d0dad5bbf4f6d37L, 581003467);
        stringTable[74] = decodeString("".toCharArray(), 0xb9eb3a265cb1c73dL ^ 0xa00203c67f8dd7d5L, 1152564088);
        stringTable[75] = decodeString("".toCharArray(), 0x58080e13e00ff051L ^ 0xda3a465d838c6e83L, -1526152296);
    }

    private static void initStringTable() {
        // The length must cover the highest index used anywhere in the outer class, or class
        // initialization fails.
        stringTable = new String[76];
        fillStringTable();
    }

    /**
     * Lets the StAX factory read directly from the ImageInputStream, passing reads, mark and reset
     * through to it.
     */
    static class ImageInputStreamAdapter extends InputStream {
        private final ImageInputStream iis;

        public ImageInputStreamAdapter(ImageInputStream iis) {
            this.iis = iis;
        }

        /**
         * Returns the next byte as 0..255, or -1 at end of stream, as ImageInputStream.read does.
         */
        @Override
        public int read() throws IOException {
            return iis.read();
        }

        /**
         * Bulk reads go straight to the ImageInputStream, with the same return convention of -1 at
         * the end.
         */
        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            return iis.read(b, off, len);
        }

        /**
         * Reports mark support because ImageInputStream keeps its own stack of marked positions.
         */
        @Override
        public boolean markSupported() {
            return true;
        }

        /**
         * The read limit is ignored; ImageInputStream.mark pushes the current position without any
         * limit.
         */
        @Override
        public synchronized void mark(int readlimit) {
            iis.mark();
        }

        /**
         * Pops the most recent mark from the ImageInputStream and seeks back to it.
         */
        @Override
        public synchronized void reset() throws IOException {
            iis.reset();
        }

        /**
         * Does nothing, so closing the XML reader never closes the shared ImageInputStream that
         * the next pass and resetState seek on.
         */
        @Override
        public void close() throws IOException {
        }
    }
}
