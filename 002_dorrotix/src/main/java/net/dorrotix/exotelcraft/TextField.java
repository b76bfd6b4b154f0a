/*
 * Single-line text input widget that stores the value and two positions: the caret (cursorPos) and
 * the other end of the selection (highlightPos). It also stores displayPos, the index of the first
 * character drawn. Keys, typed characters and mouse events all move the caret through moveCursorTo
 * or change the value through insertText and deleteTo. Each of these checks the validator and the
 * length limit. They then re-scroll displayPos and call onValueChanged, which notifies the
 * listener and recomputes the cached text origin (textX, textY). Drawing uses scaled font widths
 * and is clipped to the inner width.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.util.StringUtil;
import net.minecraft.util.Util;

import org.jspecify.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public class TextField extends ScrollingTextWidget {
    /**
     * Clamps the selection end into [0, value length] and scrolls so that this end stays visible,
     * just as setCursorPos does for the caret.
     */
    public void setHighlightPos(int pos) {
        this.highlightPos = Mth.clamp(pos, 0, this.value.length());
        this.updateDisplayPos(this.highlightPos);
    }

    // Decodes an entry of the string table in place.
    private static String buildString(char[] chars, long seed, int key) {
        int mask = 0xB04E6B90 ^ key;

        for (int index = 0; index < chars.length; index++) {
            // Mixes the running mask, the seed and the position into a value that is unique to
            // each character; the array passed in is overwritten, not copied.
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            // Java masks shift distances to their low five bits, so -shift acts as 32 - shift.
            // With the next line this rotates key left by shift: the two parts never share set
            // bits, so the addition equals OR. At shift 0 the key stays unchanged.
            int shifted = key >>> -shift;
            key = shifted + (key << shift & ~shifted);
            seed ^= shift;
        }

        return new String(chars);
    }

    private boolean isRightAligned() {
        return this.rightAligned;
    }

    /**
     * Moving the caret also goes through here, so the listener fires on every cursor move as well
     * as on real edits.
     */
    private void onValueChanged(String text) {
        if (this.valueListener != null) {
            this.valueListener.accept(text);
        }

        this.refreshPositions();
    }

    private void deleteByWordOrChar(int amount, boolean wholeWords) {
        if (wholeWords) {
            this.deleteWords(amount);
        } else {
            this.deleteCodepoints(amount);
        }
    }

    /**
     * Allowed characters are consumed (true) whenever editing is active; other characters are left
     * for other handlers.
     */
    public boolean charTyped(CharacterEvent event) {
        if (!this.isEditingActive()) {
            return false;
        } else if (event.isAllowedChatCharacter()) {
            if (this.editable) {
                this.insertText(event.codepointAsString());
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts in code points, so a surrogate pair moves or deletes as one step.
     */
    private int getCursorOffset(int amount) {
        return Util.offsetByCodepoints(this.value, this.cursorPos, amount);
    }

    public void moveCursorToStart(boolean select) {
        this.moveCursorTo(0, select);
    }

    private int getMaxLength() {
        return this.maxLength;
    }

    public int getInnerWidth() {
        // The bordered case leaves 4 px of padding on each side, matching the 4 px text inset in
        // refreshPositions; a 200-wide bordered field has 192 px for text.
        return this.isBordered() ? this.width - 8 : this.width;
    }

    @Nullable
    private String suggestion;
    private boolean canLoseFocus;
    /**
     * Index in value of the first character drawn; the caret and the highlight are drawn relative
     * to it.
     */
    private int displayPos;
    private static String[] stringTable = new String[5];
    /**
     * Start of the caret blink phase; it is reset on focus so the caret shows at once.
     */
    private long lastFocusMillis;
    private int maxLength;
    public static final Style HINT_STYLE = Style.EMPTY.withColor(ChatFormatting.DARK_GRAY);
    private boolean rightAligned;
    public static final int BORDER_COLOR = -2039584;
    public static final Style SUGGESTION_STYLE;
    private boolean bordered;
    private @Nullable Component placeholder;
    private final List<TextFormatter> formatters;
    private int uneditableTextColor;
    private boolean invertHighlight;
    public static final Identifier SPRITE;
    private int cursorPos;
    private static final String EMPTY_STRING = "";
    private int textX;
    private static final int DEFAULT_MAX_LENGTH = 300;
    public static final int ONE_FLAG = 1;
    private static final int ONE = 1;
    private boolean editable;
    private Predicate<String> validator;
    private String value;
    private int textY;
    private @Nullable Consumer<String> valueListener;
    public static final int NONE = -1;
    private int highlightPos;
    private final Font font;

    /**
     * Truncates an over-long value and notifies only when that happens; a shorter value is left
     * alone.
     */
    public void setMaxLength(int length) {
        this.maxLength = length;
        if (this.value.length() > length) {
            this.value = this.value.substring(0, length);
            this.onValueChanged(this.value);
        }
    }

    public int getXOfIndex(int index) {
        // Indexes past the end fall back to the widget's left edge; widths are measured from the
        // start of the whole value and scaled by textScale.
        return index > this.value.length()
            ? this.getX()
            : this.getX() + (int) (this.font.width(this.value.substring(0, index)) * this.textScale);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // A double click selects the word under the pointer; a shift-click extends the selection
        // from the current highlight end.
        if (doubleClick) {
            this.selectWordAtMouse(event);
        } else {
            this.moveCursorTo(this.getClickedCursorPos(event), event.hasShiftDown());
        }
    }

    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {
        // Dragging always selects, so the highlight end stays where the press started and only the
        // caret follows the pointer.
        this.moveCursorTo(this.getClickedCursorPos(event), true);
    }

    public void moveCursorBy(int amount, boolean select) {
        this.moveCursorTo(this.getCursorOffset(amount), select);
    }

    private int findNextWordBoundary(int count, int from) {
        return this.findWordBoundary(count, from, true);
    }

    public void setShown(boolean shown) {
        this.visible = shown;
    }

    private boolean isEditable() {
        return this.editable;
    }

    /**
     * Without select, the highlight end collapses onto the new caret and any selection is cleared;
     * with select, the old highlight end is kept as the anchor.
     */
    public void moveCursorTo(int pos, boolean select) {
        this.setCursorPos(pos);
        if (!select) {
            this.setHighlightPos(this.cursorPos);
        }

        this.onValueChanged(this.value);
    }

    public void setUneditableTextColor(int color) {
        this.uneditableTextColor = color;
    }

    public void setValueListener(Consumer<String> listener) {
        this.valueListener = listener;
    }

    /**
     * The first formatter that returns non-null wins, in the order they were added; if none does,
     * the text is drawn unstyled. The offset lets a formatter map the visible slice back onto the
     * full value.
     */
    private FormattedCharSequence formatText(String text, int offset) {
        for (TextFormatter formatter : this.formatters) {
            FormattedCharSequence formatted = formatter.format(text, offset);
            if (formatted != null) {
                return formatted;
            }
        }

        return FormattedCharSequence.forward(text, Style.EMPTY);
    }

    public void setValidator(Predicate<String> validator) {
        this.validator = validator;
    }

    @Override
    protected MutableComponent createNarrationMessage() {
        Component message = this.getMessage();
        // Builds a translatable narration from key stringTable[0], with the widget message and the
        // current value as arguments.
        return Component.translatable(stringTable[0], message, this.value);
    }

    public int getCursorPosition() {
        return this.cursorPos;
    }

    // 0 = inactive, 1 = normal, 2 = hovered or focused
    protected int getSpriteState(boolean hovered) {
        int state = 1;
        if (!this.active) {
            state = 0;
        } else if (hovered) {
            state = 2;
        }

        return state;
    }

    /**
     * The first move collapses the selection at the word start; the second selects up to the word
     * end. In "foo bar", a click at index 5 selects 4 to 7.
     */
    private void selectWordAtMouse(MouseButtonEvent event) {
        int clicked = this.getClickedCursorPos(event);
        int start = this.findNextWordBoundary(-1, clicked);
        int end = this.findNextWordBoundary(1, clicked);
        this.moveCursorTo(start, false);
        this.moveCursorTo(end, true);
    }

    /**
     * Forward: jumps to the next space, then past the whole run of spaces; with no space left, it
     * goes to the end. Backward: first skips spaces before pos, then walks back over non-space
     * characters to a word start. For "ab  cd", forward from 0 gives 4 and backward from 4 gives
     * 0. A count of 0 returns from unchanged.
     */
    private int findWordBoundary(int count, int from, boolean skipSpaces) {
        int pos = from;
        boolean backwards = count < 0;
        int steps = Math.abs(count);

        for (int step = 0; step < steps; step++) {
            if (!backwards) {
                int length = this.value.length();
                pos = this.value.indexOf(' ', pos);
                if (pos == -1) {
                    pos = length;
                } else {
                    while (skipSpaces && pos < length && this.value.charAt(pos) == ' ') {
                        pos++;
                    }
                }
            } else {
                while (skipSpaces && pos > 0 && this.value.charAt(pos - 1) == ' ') {
                    pos--;
                }

                while (pos > 0 && this.value.charAt(pos - 1) != ' ') {
                    pos--;
                }
            }
        }

        return pos;
    }

    /**
     * Runs only once a font exists, since every measurement needs it; displayPos is first clamped
     * because the value may have shrunk.
     */
    private void updateDisplayPos(int pos) {
        if (this.font != null) {
            this.displayPos = Math.min(this.displayPos, this.value.length());
            int visibleWidth = (int) (this.getInnerWidth() / this.textScale);
            String visibleText = this.font.plainSubstrByWidth(this.value.substring(this.displayPos), visibleWidth);
            int visibleEnd = visibleText.length() + this.displayPos;
            // When pos sits on the left edge, displayPos steps back by as many trailing characters
            // of the whole value as fit the width. If 20 fit and displayPos is 10, it becomes -10,
            // and the clamp below makes it 0.
            if (pos == this.displayPos) {
                this.displayPos = this.displayPos - this.font.plainSubstrByWidth(this.value, visibleWidth, true).length();
            }

            // A pos past the visible end scrolls right just far enough: with displayPos 10,
            // visibleEnd 30 and pos 35, displayPos becomes 15. A pos at or before the start
            // scrolls left so that displayPos equals pos.
            if (pos > visibleEnd) {
                this.displayPos += pos - visibleEnd;
            } else if (pos <= this.displayPos) {
                this.displayPos -= this.displayPos - pos;
            }

            this.displayPos = Mth.clamp(this.displayPos, 0, this.value.length());
        }
    }

    public void setRightAligned(boolean rightAligned) {
        this.rightAligned = rightAligned;
        this.refreshPositions();
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Needs focus but not editability, so navigation and copying still work on a read-only
        // field; editing keys are still consumed when read-only.
        if (this.isActive() && this.isFocused()) {
            switch (event.key()) {
                case GLFW.GLFW_KEY_BACKSPACE:
                    if (this.editable) {
                        // Control switches Backspace and Delete from one code point to a whole
                        // word.
                        this.deleteByWordOrChar(-1, event.hasControlDown());
                    }

                    return true;
                case GLFW.GLFW_KEY_DELETE:
                    if (this.editable) {
                        this.deleteByWordOrChar(1, event.hasControlDown());
                    }

                    return true;
                case GLFW.GLFW_KEY_RIGHT:
                    if (event.hasControlDown()) {
                        this.moveCursorTo(this.getWordPosition(1), event.hasShiftDown());
                    } else {
                        this.moveCursorBy(1, event.hasShiftDown());
                    }

                    return true;
                case GLFW.GLFW_KEY_LEFT:
                    if (event.hasControlDown()) {
                        this.moveCursorTo(this.getWordPosition(-1), event.hasShiftDown());
                    } else {
                        this.moveCursorBy(-1, event.hasShiftDown());
                    }

                    return true;
                case GLFW.GLFW_KEY_HOME:
                    this.moveCursorToStart(event.hasShiftDown());
                    return true;
                case GLFW.GLFW_KEY_END:
                    this.moveCursorToEnd(event.hasShiftDown());
                    return true;
                default:
                    // Select-all puts the caret at the end and the highlight end at 0, so a later
                    // Shift+arrow moves the end at the caret.
                    if (event.isSelectAll()) {
                        this.moveCursorToEnd(false);
                        this.setHighlightPos(0);
                        return true;
                    } else {
                        if (event.isCopy()) {
                            Minecraft.getInstance().keyboardHandler.setClipboard(this.getSelectedText());
                            return true;
                        }

                        if (event.isPaste()) {
                            if (this.isEditable()) {
                                this.insertText(Minecraft.getInstance().keyboardHandler.getClipboard());
                            }

                            return true;
                        }

                        if (event.isCut()) {
                            // The selection goes to the clipboard even when read-only; only the
                            // removal, done by replacing the selection with stringTable[1], needs
                            // editability.
                            Minecraft.getInstance().keyboardHandler.setClipboard(this.getSelectedText());
                            if (this.isEditable()) {
                                this.insertText(stringTable[1]);
                            }

                            return true;
                        }

                        return false;
                    }
            }
        } else {
            return false;
        }
    }

    public int getWordPosition(int count) {
        return this.findNextWordBoundary(count, this.getCursorPosition());
    }

    /**
     * Any selection takes priority and pos is ignored. Otherwise the span between pos and the
     * caret is removed only if the validator accepts the result: "hello" with the caret at 5 and
     * pos 4 becomes "hell", with the caret at 4.
     */
    public void deleteTo(int pos) {
        if (!this.value.isEmpty()) {
            if (this.highlightPos != this.cursorPos) {
                this.insertText(stringTable[1]);
            } else {
                int start = Math.min(pos, this.cursorPos);
                int end = Math.max(pos, this.cursorPos);
                if (start != end) {
                    String result = new StringBuilder(this.value).delete(start, end).toString();
                    if (this.validator.test(result)) {
                        this.value = result;
                        this.moveCursorTo(start, false);
                    }
                }
            }
        }
    }

    public String getValue() {
        return this.value;
    }

    public String getSelectedText() {
        // Orders the two ends, so the result does not depend on which way the selection was made.
        int start = Math.min(this.cursorPos, this.highlightPos);
        int end = Math.max(this.cursorPos, this.highlightPos);
        return this.value.substring(start, end);
    }

    public void addFormatter(TextFormatter formatter) {
        this.formatters.add(formatter);
    }

    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        GuiGraphicsExtension extended = (GuiGraphicsExtension) graphics;
        if (this.isShown()) {
            if (this.isBordered()) {
                extended.setColor(1.0F, 1.0F, 1.0F, this.alpha);
                int spriteState = this.getSpriteState(this.isHoveredOrFocused());
                // The sprite is drawn in two halves: the left half from u=0 and the right half
                // ending at u=200, so both ends of the texture row appear at any width. The row is
                // picked by state: v is 46, 66 or 86. For width 120 the halves use u 0 to 60 and
                // 140 to 200.
                extended.blit(SPRITE, this.getX(), this.getY(), 0, 46 + spriteState * 20, this.width / 2, this.height);
                extended.blit(
                    SPRITE, this.getX() + this.width / 2, this.getY(), 200 - this.width / 2, 46 + spriteState * 20, this.width / 2, this.height
                );
            }

            int textColor = this.editable ? this.textColor : this.uneditableTextColor;
            // Caret index relative to the first drawn character; negative or beyond the visible
            // slice means the caret is scrolled out of view.
            int cursorOffset = this.cursorPos - this.displayPos;
            int visibleWidth = (int) (this.getInnerWidth() / this.textScale);
            String visibleText = this.font.plainSubstrByWidth(this.value.substring(this.displayPos), visibleWidth);
            boolean cursorInView = cursorOffset >= 0 && cursorOffset <= visibleText.length();
            // the cursor blinks in 300 ms steps while focused
            boolean showCursor = this.isFocused() && (Util.getMillis() - this.lastFocusMillis) / 300L % 2L == 0L && cursorInView;
            int textStart = this.textX;
            int highlightOffset = Mth.clamp(this.highlightPos - this.displayPos, 0, visibleText.length());
            if (!visibleText.isEmpty()) {
                FormattedCharSequence formatted = this.formatText(visibleText, this.displayPos);
                extended.drawScaledString(this.font, formatted, textStart, this.textY, textColor, this.textScale, this.textShadow);
            }

            // False only when the caret is at the end and the value is below maxLength; in that
            // case stringTable[2] is drawn as the caret and the suggestion is shown. Otherwise a 1
            // px bar is drawn one pixel left of the caret position.
            boolean insertMode = !(this.cursorPos >= this.value.length() && this.value.length() < this.getMaxLength());
            int cursorWidth = 0;
            if (cursorInView) {
                String beforeCursor = visibleText.substring(0, cursorOffset);
                cursorWidth = (int) (this.font.width(beforeCursor) * this.textScale);
            }

            int cursorX = textStart + cursorWidth;
            if (!cursorInView) {
                // An off-screen caret is pinned to the right edge if it lies after the slice,
                // otherwise to the left edge, so the highlight still spans to the edge.
                cursorX = cursorOffset > 0 ? this.textX + this.width : this.textX;
            } else if (insertMode) {
                cursorX--;
            }

            // The placeholder shows only when nothing is visible and the field is unfocused, so it
            // disappears as soon as the field gains focus.
            if (this.placeholder != null && visibleText.isEmpty() && !this.isFocused()) {
                extended.drawScaledString(this.font, this.placeholder, textStart, this.textY, textColor, this.textScale, this.textShadow);
            }

            if (!insertMode && this.suggestion != null) {
                extended.drawScaledString(this.font, this.suggestion, cursorX - 1, this.textY, -8355712, this.textScale, this.textShadow);
            }

            // The highlight runs from the caret x to the highlight end x, capped at the right
            // edge; at scale 0.75 its height is (int) 6.75 = 6, plus 1.
            if (highlightOffset != cursorOffset) {
                int highlightWidth = (int) (this.font.width(visibleText.substring(0, highlightOffset)) * this.textScale);
                int highlightX = this.textX + highlightWidth;
                int lineHeight = (int) (9.0F * this.textScale);
                graphics.textHighlight(
                    Math.min(cursorX, this.getX() + this.width),
                    this.textY,
                    Math.min(highlightX, this.getX() + this.width),
                    this.textY + lineHeight + 1,
                    this.invertHighlight
                );
            }

            if (showCursor) {
                if (insertMode) {
                    int cursorHeight = (int) (9.0F * this.textScale);
                    graphics.fill(cursorX, this.textY, cursorX + 1, this.textY + cursorHeight + 1, -3092272);
                } else {
                    extended.drawScaledString(this.font, stringTable[2], cursorX, this.textY, textColor, this.textScale, this.textShadow);
                }
            }

            if (this.isHovered()) {
                // Shows an I-beam over editable fields and a not-allowed cursor over read-only
                // ones.
                graphics.requestCursor(this.isEditable() ? CursorTypes.IBEAM : CursorTypes.NOT_ALLOWED);
            }
        }
    }

    public void insertText(String text) {
        int start = Math.min(this.cursorPos, this.highlightPos);
        int end = Math.max(this.cursorPos, this.highlightPos);
        // Subtracting (start - end) adds back the selected length: with maxLength 32, a
        // 30-character value and a selection from 2 to 5, room is 32 - 30 + 3 = 5. With no room
        // the call does nothing.
        int room = this.maxLength - this.value.length() - (start - end);
        if (room > 0) {
            String filtered = StringUtil.filterText(text);
            int insertedLength = filtered.length();
            if (room < insertedLength) {
                // When cutting, a trailing high surrogate is dropped too so a pair is never split;
                // the cut text is one char shorter.
                if (Character.isHighSurrogate(filtered.charAt(room - 1))) {
                    room--;
                }

                filtered = filtered.substring(0, room);
                insertedLength = room;
            }

            String result = new StringBuilder(this.value).replace(start, end, filtered).toString();
            // A rejected result leaves the value, caret and selection untouched and fires no
            // listener.
            if (this.validator.test(result)) {
                this.value = result;
                this.setCursorPos(start + insertedLength);
                this.setHighlightPos(this.cursorPos);
                this.onValueChanged(this.value);
            }
        }
    }

    public void setCursorPos(int pos) {
        // Clamping keeps later substring calls in bounds however far the caller moves the caret.
        this.cursorPos = Mth.clamp(pos, 0, this.value.length());
        this.updateDisplayPos(this.cursorPos);
    }

    public TextField(Font font, int width, int height, Component message) {
        this(font, 0, 0, width, height, message);
    }

    public TextField(Font font, int x, int y, int width, int height, Component message) {
        this(font, x, y, width, height, null, message);
    }

    /**
     * Caches where text starts, measured from the currently visible slice. With the rightAligned
     * flag the text is centred across the full width; otherwise it is inset 4 px when bordered.
     */
    public void refreshPositions() {
        if (this.font != null) {
            int visibleWidth = (int) (this.getInnerWidth() / this.textScale);
            String visibleText = this.font.plainSubstrByWidth(this.value.substring(this.displayPos), visibleWidth);
            int textWidth = (int) (this.font.width(visibleText) * this.textScale);
            this.textX = this.getX()
                + (
                    this.isRightAligned()
                        ? (this.getWidth() - textWidth) / 2
                        : (this.bordered ? 4 : 0)
                );
            // Centres vertically using 8 * textScale: at height 20 and scale 0.75 the line height
            // is 6, so textY is y + 7.
            int lineHeight = (int) (8.0F * this.textScale);
            if (this.bordered) {
                this.textY = this.getY() + (this.height - lineHeight) / 2;
            } else {
                this.textY = this.getY();
            }
        }
    }

    @Override
    public void setX(int x) {
        // textX and textY are cached from the position, so they must be recomputed whenever the
        // widget moves.
        super.setX(x);
        this.refreshPositions();
    }

    @Override
    public void setY(int y) {
        super.setY(y);
        this.refreshPositions();
    }

    public void setSuggestion(@Nullable String suggestion) {
        this.suggestion = suggestion;
    }

    // clicking the field plays no sound
    @Override
    public void playDownSound(SoundManager soundManager) {
    }

    /**
     * Narrates only as a title, using the message built from the label and the current value.
     */
    public void updateWidgetNarration(NarrationElementOutput output) {
        output.add(NarratedElementType.TITLE, this.createNarrationMessage());
    }

    public boolean isShown() {
        return this.visible;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    private int getClickedCursorPos(MouseButtonEvent event) {
        // Converts the screen click into unscaled font units, caps it at the visible width, and
        // counts the characters from displayPos that fit. At scale 0.75, a click 30 px right of
        // textX becomes 40 units.
        int maxWidth = (int) (this.getInnerWidth() / this.textScale);
        int clickX = Mth.floor(event.x()) - this.textX;
        int scaledX = (int) (clickX / this.textScale);
        int limit = Math.min(scaledX, maxWidth);
        String visibleText = this.value.substring(this.displayPos);
        return this.displayPos + this.font.plainSubstrByWidth(visibleText, limit).length();
    }

    public void setPlaceholder(Component placeholder) {
        // Only a completely unstyled placeholder gets the dark-gray hint style, and it is applied
        // to a copy, so a styled one is kept as given.
        boolean unstyled = placeholder.getStyle().equals(Style.EMPTY);
        this.placeholder = unstyled ? placeholder.copy().withStyle(HINT_STYLE) : placeholder;
    }

    @Override
    public void setFocused(boolean focused) {
        // When canLoseFocus is false, requests to unfocus are ignored, so the field stays focused
        // once focused.
        if (this.canLoseFocus || focused) {
            super.setFocused(focused);
            if (focused) {
                this.lastFocusMillis = Util.getMillis();
            }
        }
    }

    public boolean isEditingActive() {
        return this.isActive() && this.isFocused() && this.isEditable();
    }

    public boolean isBordered() {
        return this.bordered;
    }

    /**
     * Defaults are set before value is read: maxLength 32, a validator that rejects only null, and
     * text scale 0.75. Copying from source goes through setValue, so it is validated and cut to 32
     * characters. Font is assigned before that because setValue scrolls, and refreshPositions
     * comes last because it measures the value.
     */
    public TextField(Font font, int x, int y, int width, int height, @Nullable TextField source, Component message) {
        super(x, y, width, height, message);
        this.value = stringTable[1];
        this.maxLength = 32;
        this.bordered = true;
        this.canLoseFocus = true;
        this.editable = true;
        this.rightAligned = false;
        this.invertHighlight = true;
        this.uneditableTextColor = -9408400;
        this.validator = Objects::nonNull;
        this.formatters = new ArrayList<>();
        this.lastFocusMillis = Util.getMillis();
        this.textColor = -2039584;
        this.textShadow = false;
        this.textScale = 0.75F;
        this.font = font;
        if (source != null) {
            this.setValue(source.getValue());
        }

        this.refreshPositions();
    }

    public void deleteCodepoints(int amount) {
        this.deleteTo(this.getCursorOffset(amount));
    }

    public void setInvertHighlight(boolean invertHighlight) {
        this.invertHighlight = invertHighlight;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
        this.refreshPositions();
    }

    public void setValue(String text) {
        // A rejected text changes nothing. The caret goes to the end with no selection, and the
        // listener receives the argument as passed, even when the stored value was truncated.
        if (this.validator.test(text)) {
            if (text.length() > this.maxLength) {
                this.value = text.substring(0, this.maxLength);
            } else {
                this.value = text;
            }

            this.moveCursorToEnd(false);
            this.setHighlightPos(this.cursorPos);
            this.onValueChanged(text);
        }
    }

    public void deleteWords(int amount) {
        // As in deleteTo, an existing selection is removed instead of the requested words;
        // otherwise the range from the caret to the word boundary is deleted.
        if (!this.value.isEmpty()) {
            if (this.highlightPos != this.cursorPos) {
                this.insertText(stringTable[1]);
            } else {
                this.deleteTo(this.getWordPosition(amount));
            }
        }
    }

    public void moveCursorToEnd(boolean select) {
        this.moveCursorTo(this.value.length(), select);
    }

    public void setTextShadow(boolean shadow) {
        this.textShadow = shadow;
    }

    static {
        // initStrings must run first, because SPRITE is built from table entries 4 and 3.
        initStrings();
        SPRITE = Identifier.fromNamespaceAndPath(stringTable[4], stringTable[3]);
        SUGGESTION_STYLE = Style.EMPTY.applyFormats(new ChatFormatting[]{ChatFormatting.GRAY, ChatFormatting.ITALIC});
    }

    private static void initStrings() {
        // Each entry is built once, when the class loads; entries 0, 1 and 2 are read by
        // narration, deletion and caret drawing.
        stringTable[0] = buildString("".toCharArray(), 60790L, -625352756);
        stringTable[1] = buildString("".toCharArray(), 15976L, 941630289);
        stringTable[2] = buildString("".toCharArray(), 42301L, 2109623448);
        stringTable[3] = buildString("".toCharArray(), 67098L, 1242465967);
        stringTable[4] = buildString("".toCharArray(), 6719L, 337909674);
    }

    @FunctionalInterface
    public interface TextFormatter {
        @Nullable FormattedCharSequence format(String text, int offset);
    }
}
