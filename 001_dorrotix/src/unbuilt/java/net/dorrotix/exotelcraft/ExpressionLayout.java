/*
 * Positions child elements of a screen by evaluating a text expression for each child's x and y.
 * arrangeElements resizes the layout to the GUI-scaled window and evaluates both expressions for
 * every child. It adds any offset registered with setOffset to y, then sets the child's position.
 * evaluate lowercases the expression and replaces fixed tokens from the string table with numbers:
 * screen size, or the child's own size. A small recursive-descent parser then computes the result
 * with + - * / and parentheses.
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
     * Children are laid out and visited in the order they were added.
     */
    private final List<ChildEntry> children = new ArrayList<>();
    /**
     * Keyed by element. Only the y coordinate receives these offsets.
     */
    private final Map<LayoutElement, Integer> offsets = new HashMap<>();

    /**
     * Stores one element together with the raw, unevaluated expressions for its x and y.
     */
    static final class ChildEntry {
        final LayoutElement element;
        final String xExpression;
        final String yExpression;

        ChildEntry(LayoutElement element, String x, String y) {
            this.element = element;
            this.xExpression = x;
            this.yExpression = y;
        }
    }

    /**
     * These start at the constructor values and are replaced by the window size on each
     * arrangeElements call.
     */
    private int width, height;

    /**
     * Tokens that evaluate substitutes, by index. There are nine entries, filled during class
     * initialization.
     */
    private static String[] decryptedStrings;

    private static String decrypt(char[] _e, long _seed, int _salt) {
        int _rk = _salt;
        for (int _i = 0; _i < _e.length; _i++) {
            _e[_i] = (char) (_e[_i] ^ _rk ^ (int) _seed ^ ~_i);
            _rk = Integer.rotateLeft(_rk, 3) ^ (_i * 1850440538);
            _seed ^= _i;
        }
        return new String(_e);
    }

    static {
        // Has to finish before evaluate is called, because evaluate reads every slot.
        initStrings();
    }


    // --- String initialization ---
    private static void fillStrings() {
        decryptedStrings[0] = decrypt(new char[]{}, 0x6162BF50F49B3A16L ^ 0xD6CD1DC66B4EEEB0L, -1900823307);
        decryptedStrings[1] = decrypt(new char[]{}, 0x62AF8CB8333219E6L ^ 0x468DB680689C1772L, -183173370);
        decryptedStrings[2] = decrypt(new char[]{}, 0xC0812BAD7F301CDEL ^ 0x61BE713ABA188729L, 530056881);
        decryptedStrings[3] = decrypt(new char[]{}, 0x85BEEB4363BDBE30L ^ 0xDA53AD3CFC3EDE3CL, 802800904);
        decryptedStrings[4] = decrypt(new char[]{}, 0x85B1460603AB581L ^ 0x6ACD78D9BBF4E7F7L, -145346422);
        decryptedStrings[5] = decrypt(new char[]{}, 0x5F643DBA332EFB3AL ^ 0x492AF17C9FCB9CC7L, 1759569197);
        decryptedStrings[6] = decrypt(new char[]{}, 0x433898B57C967C14L ^ 0x637DF58CED524090L, 583948450);
        decryptedStrings[7] = decrypt(new char[]{}, 0x4F4DF6726DAF1924L ^ 0x77B476B57539938FL, 1910287454);
        decryptedStrings[8] = decrypt(new char[]{}, 0xEB1F60FB61925F0L ^ 0x78D504360CB8B236L, -1447109921);

    }

    private static void initStrings() {
        decryptedStrings = new String[9];
        fillStrings();
    }






    /**
     * Calling it again for the same element replaces the earlier offset instead of adding to it.
     */
    public void setOffset(LayoutElement element, int offset) {
        offsets.put(element, offset);
    }


    /**
     * These sizes are only used until the first arrangeElements call overwrites them.
     */
    public ExpressionLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override public void setX(int x) { /* Координаты рассчитываются в arrangeElements */ }
    @Override public void setY(int y) { /* Координаты рассчитываются в arrangeElements */ }

    /**
     * The layout always reports its origin at 0,0.
     */
    @Override public int getX() { return 0; }
    @Override public int getY() { return 0; }
    @Override public int getWidth() { return this.width; }
    @Override public int getHeight() { return this.height; }



    @Override
    public void visitChildren(Consumer<LayoutElement> consumer) {
        children.forEach(child -> consumer.accept(child.element));
    }

    /**
     * x and y are kept as text and read only during arrangeElements. Null or empty text places the
     * child at 0.
     */
    public void addChild(LayoutElement element, String x, String y) {
        children.add(new ChildEntry(element, x, y));
    }

    @Override
    public void arrangeElements() {
        // Reads the window size on every call, so a new layout after resizing uses the new size.
        int screenWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int screenHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();

        this.width = screenWidth;
        this.height = screenHeight;

        for (ChildEntry entry : this.children) {
            int elementWidth = entry.element.getWidth();
            int elementHeight = entry.element.getHeight();

            // Each child's own width and height are read before evaluating, so an expression can
            // centre the child. For example, a screen width of 320 minus an element width of 100,
            // divided by 2, gives 110.
            int computedX = evaluate(entry.xExpression, screenWidth, screenHeight, elementWidth, elementHeight);
            int computedY = evaluate(entry.yExpression, screenWidth, screenHeight, elementWidth, elementHeight);

            // An element that was never given an offset keeps its evaluated y unchanged.
            if (offsets.containsKey(entry.element)) {
                computedY += offsets.get(entry.element);
            }

            entry.element.setX(computedX);
            entry.element.setY(computedY);
        }
    }

    /**
     * Offsets are kept after this call, so an element added again gets its old offset.
     */
    public void removeChildren() {
        this.children.clear();
    }

    private int evaluate(String expression, int screenWidth, int screenHeight, int elementWidth, int elementHeight) {
        // Null or empty input returns 0 before any substitution.
        if (expression == null || expression.isEmpty()) return 0;

        try {
            // The replacements run one after another in table order. Text produced by one
            // replacement can therefore be matched by a later one.
            String processed = expression.toLowerCase()
                    .replace(decryptedStrings[0], "")
                    .replace(decryptedStrings[1], String.valueOf(screenWidth))
                    .replace(decryptedStrings[2], String.valueOf(screenHeight))
                    .replace(decryptedStrings[3], String.valueOf(screenWidth))
                    .replace(decryptedStrings[4], String.valueOf(screenHeight))
                    .replace(decryptedStrings[5], String.valueOf(elementWidth))
                    .replace(decryptedStrings[6], String.valueOf(elementHeight))
                    .replace(decryptedStrings[7], String.valueOf(screenWidth))
                    .replace(decryptedStrings[8], String.valueOf(screenHeight));


            // An anonymous parser over the processed text. The double it returns is truncated
            // toward zero by the int cast, so 110.5 becomes 110.
            return (int) new Object() {
                // pos starts at -1 so that the first nextChar reads index 0. ch is -1 once the end
                // is passed.
                private int pos = -1, ch;
                private void nextChar() {
                    ch = (++pos < processed.length()) ? processed.charAt(pos) : -1;
                }
                // Skips spaces, then consumes the char only if it matches. Number parsing
                // therefore sees no leading spaces.
                private boolean eat(int charToEat) {
                    while (ch == ' ') nextChar();
                    if (ch == charToEat) {
                        nextChar();
                        return true;
                    }
                    return false;
                }
                double parse() {
                    nextChar();
                    double x = parseExpression();
                    // Throws if any text is left after a full expression. The catch below turns
                    // that into a result of 0.
                    if (pos < processed.length()) throw new RuntimeException("Unexpected: " + (char)ch);
                    return x;
                }
                // The lowest precedence level: + and - between terms, evaluated left to right, so
                // 10-2-3 gives 5.
                private double parseExpression() {
                    double x = parseTerm();
                    while (true) {
                        if (eat('+')) x += parseTerm();
                        else if (eat('-')) x -= parseTerm();
                        else return x;
                    }
                }
                // * and / bind tighter than + and -, so 2+3*4 gives 14.
                private double parseTerm() {
                    double x = parseFactor();
                    while (true) {
                        if (eat('*')) x *= parseFactor();
                        else if (eat('/')) x /= parseFactor();
                        else return x;
                    }
                }
                // Handles any number of unary signs, a parenthesised sub-expression, or a number.
                private double parseFactor() {
                    if (eat('+')) return parseFactor(); // поддержка унарного плюса
                    if (eat('-')) return -parseFactor();
                    double x;
                    // Marks where a number starts. The eat calls above have already skipped any
                    // spaces.
                    int startPos = this.pos;
                    if (eat('(')) { // скобки
                        x = parseExpression();
                        eat(')');
                    } else if ((ch >= '0' && ch <= '9') || ch == '.') { // числа
                        while ((ch >= '0' && ch <= '9') || ch == '.') nextChar();
                        // Digits and dots are taken together. Text with more than one dot, such as
                        // 1.2.3, makes parseDouble throw and the result falls back to 0.
                        x = Double.parseDouble(processed.substring(startPos, this.pos));
                    } else {
                        throw new RuntimeException("Unexpected: " + (char)ch);
                    }
                    return x;
                }
            }.parse();
        } catch (Exception e) {
            // Any failure is printed to standard error and the child is placed at 0.
            System.err.println("Error parsing expr: " + expression + "" + e.getMessage());
            return 0;
        }
    }
}
