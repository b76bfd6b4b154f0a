/*
 * Evaluates arithmetic made of numbers, + - * /, unary signs and parentheses by recursive descent,
 * returning a double. Each instance reads its string once, moving position and currentChar forward
 * through nextChar, so parse is meant to be called once on a fresh instance. parseSum handles +
 * and -, parseProduct handles * and /, and parsePrimary handles signs, groups and number literals,
 * which gives the usual precedence with left-to-right grouping. Errors surface as
 * RuntimeException, with the offending character in the message.
 */
package net.dorrotix.exotelcraft;

class ExpressionParser {
    final String expression;
    /**
     * Index of currentChar in expression; it equals expression.length() once the input is used up.
     */
    int position;
    /**
     * Holds a char code, or -1 at the end of input; -1 matches no operator, digit or parenthesis,
     * so every loop stops there.
     */
    int currentChar;

    /**
     * One entry, set at class load and used as the constant in both bootstrap methods'
     * concatenation recipes.
     */
    private static String[] stringTable = new String[1];
    static {
        initStrings();
    }
    private static void initStrings() {
        stringTable[0] = decodeString("".toCharArray(), 0xd0c1b89540cbf8a5L ^ 0xd0c1b89540cb65a5L, 1103492343 ^ 2121424037);
    }

    ExpressionParser(ExpressionLayout layout, String expression) {
        this.expression = expression;
        // Starts at -1 so the first nextChar in parse lands on index 0.
        this.position = -1;
    }

    double parse() {
        nextChar();
        double x = parseSum();
        // Leftover input fails here. For "3 4", the number 3 is read, the operator checks skip the
        // space and stop on '4', and position 1 is still inside the string, so it throws. Trailing
        // spaces are consumed by those checks, so "3 " parses fine.
        if (position < expression.length()) throw new RuntimeException(concatChar((char) currentChar));
        return x;
    }

    void nextChar() {
        currentChar = (++position < expression.length()) ? expression.charAt(position) : -1;
    }

    boolean eat(int charToEat) {
        while (currentChar == 32) nextChar();
        if (currentChar == charToEat) {
            nextChar();
            return true;
        }
        return false;
    }

    /**
     * Folds from the left, so "10-4-3" is (10-4)-3 = 3.
     */
    double parseSum() {
        double x = parseProduct();
        for (; ; ) {
            if (eat('+')) x += parseProduct();
            else if (eat('-')) x -= parseProduct();
            else return x;
        }
    }

    /**
     * Division is floating point, so 7/2 is 3.5 here, and dividing by zero gives infinity or NaN
     * instead of throwing; ExpressionLayout's int cast later turns infinity into Integer.MAX_VALUE
     * and NaN into 0.
     */
    double parseProduct() {
        double x = parsePrimary();
        for (; ; ) {
            if (eat('*')) x *= parsePrimary();
            else if (eat('/')) x /= parsePrimary();
            else return x;
        }
    }

    double parsePrimary() {
        // Unary signs recurse, so "--5" is 5, and in "-2*3" the sign binds to the 2 before the
        // product is taken.
        if (eat('+')) return parsePrimary();
        if (eat('-')) return -parsePrimary();

        double x;
        // The eat calls above have already skipped any spaces, so startPos sits on the first
        // character of a number literal.
        int startPos = this.position;
        if (eat('(')) {
            x = parseSum();
            eat(')');
        } else if (currentChar >= '0' && currentChar <= '9' || currentChar == '.') {
            while (currentChar >= '0' && currentChar <= '9' || currentChar == '.') nextChar();
            x = Double.parseDouble(expression.substring(startPos, this.position));
        } else {
            throw new RuntimeException(concatCharAlt((char) currentChar));
        }

        return x;
    }
    /**
     * Both bootstrap methods build a concatenation call site with entry 0 as the only constant,
     * and any failure is rethrown unchanged.
     */
    private static java.lang.invoke.CallSite bootstrapConcatAlt(java.lang.invoke.MethodHandles.Lookup lookup, String name,
            java.lang.invoke.MethodType type, String constant) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[0];
            return java.lang.invoke.StringConcatFactory.makeConcatWithConstants(lookup, name, type, constant, constants);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    private static java.lang.invoke.CallSite bootstrapConcat(java.lang.invoke.MethodHandles.Lookup lookup, String name,
            java.lang.invoke.MethodType type, String constant) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[0];
            return java.lang.invoke.StringConcatFactory.makeConcatWithConstants(lookup, name, type, constant, constants);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    // Decodes an encrypted string literal in place
    private static String decodeString(char[] text, long seed, int mask) {
        int key = 1248743348 ^ -1857421241;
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
            mod = mask >>> -shiftAmount;
            mask = mod + (mask << shiftAmount & ~mod);
            seed ^= shiftAmount;
        }
        return new String(text);
    }
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    /**
     * Same caching scheme as in ExpressionLayout but with four slots: 0 and 1 hold concatChar's
     * call site and handle, and 2 and 3 hold concatCharAlt's.
     */
    private static final class CallSiteLinker {
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteLinker> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;
        CallSiteLinker(Object value, LinkageError error) { this.value = value; this.error = error; }
        static CallSiteLinker keepCell(int i, Object value, LinkageError error) {
            cells.compareAndSet(i, null, new CallSiteLinker(value, error));
            return cells.get(i);
        }
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }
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
    /**
     * Builds the leftover-input message for parse, linking the call site in slot 0 on first use
     * and reusing it afterwards.
     */
    private static String concatChar(char p0) {
        CallSiteLinker linker = CallSiteLinker.cells.get(0);
        if (linker == null) {
            try {
                java.lang.invoke.CallSite got = (java.lang.invoke.CallSite) CallSiteLinker.linkSite(concatHandle(), java.lang.invoke.MethodHandles.lookup(), "makeConcatWithConstants", charConcatType(), "");
                linker = CallSiteLinker.keepCell(0, got, null);
            } catch (LinkageError le) {
                linker = CallSiteLinker.keepCell(0, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteLinker.passThrough(t);
        }
    }

    private static java.lang.invoke.MethodHandle concatHandle() {
        // Caches the static bootstrap handle, or the lookup error, in slot 1.
        CallSiteLinker linker = CallSiteLinker.cells.get(1);
        if (linker == null) {
            try {
                Object got = java.lang.invoke.MethodHandles.lookup().findStatic(ExpressionParser.class, "", bootstrapType());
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
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, java.lang.invoke.MethodHandles.Lookup.class, String.class, java.lang.invoke.MethodType.class, String.class);
    }

    private static java.lang.invoke.MethodType charConcatType() {
        // invokeExact needs exactly one char argument, which is why callers cast currentChar to
        // char.
        return java.lang.invoke.MethodType.methodType(String.class, char.class);
    }

    /**
     * Builds the unexpected-character message for parsePrimary, using slots 2 and 3 so its link
     * state is kept apart from concatChar's.
     */
    private static String concatCharAlt(char p0) {
        CallSiteLinker linker = CallSiteLinker.cells.get(2);
        if (linker == null) {
            try {
                java.lang.invoke.CallSite got = (java.lang.invoke.CallSite) CallSiteLinker.linkSite(concatHandleAlt(), java.lang.invoke.MethodHandles.lookup(), "makeConcatWithConstants", charConcatType(), "");
                linker = CallSiteLinker.keepCell(2, got, null);
            } catch (LinkageError le) {
                linker = CallSiteLinker.keepCell(2, null, le);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linker.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw CallSiteLinker.passThrough(t);
        }
    }

    private static java.lang.invoke.MethodHandle concatHandleAlt() {
        // Caches the bootstrap handle for concatCharAlt, or the error from the lookup, in slot 3.
        CallSiteLinker linker = CallSiteLinker.cells.get(3);
        if (linker == null) {
            try {
                Object got = java.lang.invoke.MethodHandles.lookup().findStatic(ExpressionParser.class, "", bootstrapType());
                linker = CallSiteLinker.keepCell(3, got, null);
            } catch (ReflectiveOperationException e) {
                linker = CallSiteLinker.keepCell(3, null, CallSiteLinker.failureOf(e));
            } catch (LinkageError le) {
                linker = CallSiteLinker.keepCell(3, null, le);
            }
        }
        return (java.lang.invoke.MethodHandle) linker.get();
    }
}
