/*
 * Places GUI elements by evaluating arithmetic expressions for each child's x and y against the
 * current scaled window size and the child's own size. Children are registered with addChild and
 * can get an extra vertical shift from setOffset. They are placed when arrangeElements runs, which
 * rewrites each expression by chained text substitution into plain numbers and hands the result to
 * ExpressionParser. The layout reports its origin as 0,0, ignores moves, and adopts the scaled
 * window size as its own size. An expression that fails to evaluate is logged to standard error
 * and places its element at 0.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.layouts.LayoutElement;

public class ExpressionLayout implements Layout {
    /**
     * Kept in registration order; both visitChildren and arrangeElements walk it in that order.
     */
    private final List<Child> children = new ArrayList<>();
    /**
     * Starts as the constructor value and is overwritten with the scaled window width on every
     * arrangeElements call.
     */
    private int width;
    private int height;
    /**
     * Extra y shift per element, added after the y expression is evaluated; a second setOffset for
     * the same element replaces the first.
     */
    private final Map<LayoutElement, Integer> offsets = new HashMap<>();

    public ExpressionLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Null or empty gives 0; otherwise the text is lower-cased, table tokens are swapped for
     * numbers, and the parsed double is cast to int, which truncates toward zero, so 12.9 gives 12
     * and -12.9 gives -12.
     */
    private int evaluateExpression(String expression, int screenWidth, int screenHeight,
                                  int guiWidth, int guiHeight) {
        if (expression == null || expression.isEmpty()) {
            return 0;
        }

        try {
            // The replacements run in the order written, each on the output of the previous one,
            // so reordering them can change what gets substituted when one token's text appears
            // inside another's.
            String substituted = expression.toLowerCase()
                .replace(stringTable[2], stringTable[5])
                .replace(stringTable[3], String.valueOf(screenWidth))
                .replace(stringTable[0], String.valueOf(screenHeight))
                .replace(stringTable[4], String.valueOf(screenWidth))
                .replace(stringTable[7], String.valueOf(screenHeight))
                .replace(stringTable[8], String.valueOf(guiWidth))
                .replace(stringTable[9], String.valueOf(guiHeight))
                .replace(stringTable[1], String.valueOf(screenWidth))
                .replace(stringTable[6], String.valueOf(screenHeight));

            // A fresh parser is used per call because the parser keeps its read position as state;
            // parse throws on unexpected or leftover characters.
            return (int) new ExpressionParser(this, substituted).parse();
        } catch (Exception e) {
            System.err.println(concatStrings(expression, e.getMessage()));
            return 0;
        }
    }

    @Override
    public void visitChildren(Consumer<LayoutElement> consumer) {
        // Exposes only the wrapped elements, not their expressions.
        children.forEach(child -> consumer.accept(child.element));
    }

    /**
     * Adding the same element twice creates two entries, so it is positioned twice and the later
     * entry's result wins.
     */
    public void addChild(LayoutElement element, String xExpression, String yExpression) {
        children.add(new Child(element, xExpression, yExpression));
    }

    @Override
    public void arrangeElements() {
        int screenWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int screenHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        
        // The layout's own size follows the scaled screen, not the bounds of its children.
        this.width = screenWidth;
        this.height = screenHeight;
        
        for (Child child : children) {
            int guiWidth = child.element.getWidth();
            int guiHeight = child.element.getHeight();
            
            int x = evaluateExpression(child.xExpression, screenWidth, screenHeight, guiWidth, guiHeight);
            int y = evaluateExpression(child.yExpression, screenWidth, screenHeight, guiWidth, guiHeight);

            if (offsets.containsKey(child.element)) {
                y += offsets.get(child.element);
            }

            child.element.setX(x);
            child.element.setY(y);
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public void setX(int x) {
    }

    @Override
    public void setY(int y) {
    }

    /**
     * Pairs an element with its raw expression strings, which are kept unevaluated and
     * re-evaluated on every arrange.
     */
    private static class Child {
        final String xExpression;
        final String yExpression;
        final LayoutElement element;

        Child(LayoutElement element, String xExpression, String yExpression) {
            this.element = element;
            this.xExpression = xExpression;
            this.yExpression = yExpression;
        }
    }

    /**
     * Can be called before or after addChild; it takes effect at the next arrangeElements and
     * shifts only y.
     */
    public void setOffset(LayoutElement element, int offset) {
        offsets.put(element, offset);
    }

    /**
     * Twelve entries filled once at class load: indices 0 to 9 are the tokens replaced in
     * evaluateExpression, and 10 and 11 are constants for bootstrapConcat. The field is declared
     * above the static block so the array already exists when initStringTable writes to it.
     */
    private static String[] stringTable = new String[12];
    static {
        initStringTable();
    }
    private static void initStringTable() {
        stringTable[0] = decodeString("".toCharArray(), 0x2b433ba5ccacaad2L ^ 0x2b433ba5ccadcc11L, 1615909598 ^ 0xd4155393);
        stringTable[1] = decodeString("".toCharArray(), 0x6f3441bae4769acdL ^ 0x6f3441bae477f3eaL, 1006743866 ^ -1719389961);
        stringTable[2] = decodeString("".toCharArray(), 0x42cd5c0b5c99c218L ^ 0x42cd5c0b5c99ebdeL, 142953300 ^ 0x2f9a9cd2);
        stringTable[3] = decodeString("".toCharArray(), 0xf6c0d190e91e89b9L ^ 0xf6c0d190e91e48a8L, 1762130606 ^ 0xa75d0fd8);
        stringTable[4] = decodeString("".toCharArray(), 0x3fed2aa99b672a06L ^ 0x3fed2aa99b6766a4L, -1447668379 ^ 0xb9feb2fc);
        stringTable[5] = decodeString("".toCharArray(), 0xd0ec9d17cfa192bdL ^ 0xd0ec9d17cfa1bb35L, 938548651 ^ 0x563a1443);
        stringTable[6] = decodeString("".toCharArray(), 0xd511f24c652315b3L ^ 0xd511f24c65225ff1L, -1235112009 ^ -808514691);
        stringTable[7] = decodeString("".toCharArray(), 0x6ac134f6dae68b99L ^ 0x6ac134f6dae6d1adL, -1573646312 ^ 0xfc6c8971);
        stringTable[8] = decodeString("".toCharArray(), 0x294b5f879cbe1c89L ^ 0x294b5f879cbe251bL, 44493196 ^ 505123169);
        stringTable[9] = decodeString("".toCharArray(), 0x8268ccfe46178cf9L ^ 0x8268ccfe4617e7aaL, 753561987 ^ 0x6d5d187a);
        stringTable[10] = decodeString("".toCharArray(), 0x2c797be90108f96eL ^ 0x2c797be90109d699L, -1014055785 ^ 0x90fd7ba6);
        stringTable[11] = decodeString("".toCharArray(), 0x8941fc0f432c25f6L ^ 0x8941fc0f432d4f16L, -1837959986 ^ 1406493350);
    }

    /**
     * Creates a string-concatenation call site through StringConcatFactory, supplying entries 11
     * and 10 as the constants its recipe refers to; any failure is rethrown unchanged.
     */
    private static java.lang.invoke.CallSite bootstrapConcat(java.lang.invoke.MethodHandles.Lookup lookup, String name,
            java.lang.invoke.MethodType type, String constant) {
        try {
            Object[] constants = new Object[2];
            constants[0] = stringTable[11];
            constants[1] = stringTable[10];
            return java.lang.invoke.StringConcatFactory.makeConcatWithConstants(lookup, name, type, constant, constants);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Holds a lazily linked value, or the LinkageError from trying to link it, in a shared slot
     * array. Here slot 0 holds the concatenation call site and slot 1 the bootstrap method handle.
     */
    private static final class CallSiteLinker {
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinker> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;
        CallSiteLinker(Object value, LinkageError error) { this.value = value; this.error = error; }
        static CallSiteLinker keepCell(int i, Object value, LinkageError error) {
            // compareAndSet installs a cell only while the slot is empty, so when threads race the
            // first result wins and every caller gets that stored cell back, including a stored
            // failure.
            cells.compareAndSet(i, null, new CallSiteLinker(value, error));
            return cells.get(i);
        }
        Object get() {
            // A stored error is thrown again on every call, so a failed link fails the same way
            // each time instead of being retried.
            if (error != null) {
                throw error;
            }
            return value;
        }
        /**
         * Invokes the bootstrap with lookup, name, type and constant, then requires a CallSite
         * whose target type equals the requested type in args[2]; Errors pass through, and any
         * other Throwable becomes a BootstrapMethodError.
         */
        static Object linkSite(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                Object got = bootstrap.invokeWithArguments(args);
                if (!(got instanceof java.lang.invoke.CallSite cs)) {
                    throw new ClassCastException();
                }
                if (!cs.getTarget().type().equals(args[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return cs;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new java.lang.BootstrapMethodError(t);
            }
        }
        /**
         * Requires a bootstrap with at least two parameters whose first is a Lookup, then converts
         * its result through an identity handle for the class in args[2], so a result of the wrong
         * type fails and is wrapped in BootstrapMethodError.
         */
        static Object linkConstant(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new java.lang.BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new java.lang.BootstrapMethodError(t);
            }
        }
        /**
         * A LinkageError cause is returned as it is. Otherwise access, missing-method and
         * missing-field failures map to their Error counterparts, anything else becomes
         * IncompatibleClassChangeError, and the cause is set to the underlying cause if there is
         * one, else to the exception itself.
         */
        static LinkageError failureOf(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError le) {
                return le;
            }
            LinkageError le = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                le = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                le = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                le = new NoSuchFieldError(e.getMessage());
            }
            le.initCause(e.getCause() == null ? e : e.getCause());
            return le;
        }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException passThrough(Throwable t) throws T {
            throw (T) t;
        }
    }
    private static String concatStrings(String p0, String p1) {
        // Builds the log line for a failed expression through the call site in slot 0, which is
        // linked on first use and reused afterwards. invokeExact needs the exact
        // (String,String)String type, which is why both parameters are String.
        CallSiteLinker linker = CallSiteLinker.cells.get(0);
        if (linker == null) {
            try {
                java.lang.invoke.CallSite got = (java.lang.invoke.CallSite) CallSiteLinker.linkSite(concatHandle(), java.lang.invoke.MethodHandles.lookup(), "", stringConcatType(), "");
                linker = CallSiteLinker.keepCell(0, got, null);
            } catch (LinkageError le) {
                linker = CallSiteLinker.keepCell(0, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw CallSiteLinker.passThrough(t);
        }
    }

    private static java.lang.invoke.MethodHandle concatHandle() {
        // Looks up the static bootstrap with the bootstrapType signature in this class and caches
        // the handle, or the error from the lookup, in slot 1.
        CallSiteLinker linker = CallSiteLinker.cells.get(1);
        if (linker == null) {
            try {
                Object got = java.lang.invoke.MethodHandles.lookup().findStatic(ExpressionLayout.class, "", bootstrapType());
                linker = CallSiteLinker.keepCell(1, got, null);
            } catch (ReflectiveOperationException e) {
                linker = CallSiteLinker.keepCell(1, null, CallSiteLinker.failureOf(e));
            } catch (LinkageError le) {
                linker = CallSiteLinker.keepCell(1, null, le);
            }
        }
        return (java.lang.invoke.MethodHandle) linker.get();
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        // Matches bootstrapConcat's parameter list: Lookup, String, MethodType and String,
        // returning a CallSite.
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class);
    }

    private static java.lang.invoke.MethodType stringConcatType() {
        // linkSite rejects any call site whose target type differs from this two-String-to-String
        // type.
        return java.lang.invoke.MethodType.methodType(String.class, String.class, String.class);
    }

    // Decodes an encrypted string literal in place
    private static String decodeString(char[] text, long seed, int mask) {
        // Each character is XORed with a running key that depends on the index, the seed, the mask
        // and the text length, and mask and seed change after every step, so the result depends on
        // the loop running strictly in index order; the passed array itself is modified.
        int key = 1530208120 ^ 805009958;
        int rot = key ^ mask;
        for (int i = 0; i < text.length; i++)
        {
            int shift = rot ^ (int) seed;
            int mask2 = ~i;
            int xorPart = shift ^ mask2;
            int mod = mask - i * text.length;
            rot = i + (-(xorPart ^ mod) * mask & ~i);
            text[i] ^= rot;
            int shiftAmount = i & 0xFF;
            // Java uses only the low five bits of an int shift count, so for i = 1 the shift by -1
            // is a shift by 31.
            mod = mask >>> -shiftAmount;
            mask = mod + (mask << shiftAmount & ~mod);
            seed ^= shiftAmount;
        }
        return new String(text);
    }
}
