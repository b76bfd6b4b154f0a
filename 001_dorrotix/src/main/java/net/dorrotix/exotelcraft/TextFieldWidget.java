/*
 * Implements an editable single-line text field for Minecraft screens, drawn at a reduced text
 * scale over a nine-sliced sprite when centered. Keyboard, character, IME and mouse events change
 * the value through insertText, deleteToPosition and setCursorPosition, all of which share
 * cursorPosition, selectionAnchor and scrollOffset. Each edit is checked against the validator and
 * maxLength, then reported to the responder through notifyChanged, which also recomputes the
 * cached text origin. extractWidgetRenderState reads that shared state to draw the visible slice,
 * the selection, the blinking cursor, the suggestion and the placeholder. A static string table
 * filled at class initialisation supplies the sprite identifier, the narration key and the
 * end-of-text cursor glyph.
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
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.IMEPreeditOverlay;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.PreeditEvent;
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

public class TextFieldWidget extends ScrollingTextWidget
{
    /**
     * Built from table entries 0 and 1; the static block fills the table during class
     * initialisation, so it is ready before any instance initialiser runs.
     */
    public Identifier SPRITE = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
    public static final int WHITE = 0xFFFFFFFF;
    public static final int ONE = 1;
    private static final int PADDING = 1;
    private static final String EMPTY_STRING = "";
    public static final int PLACEHOLDER_COLOR = -2039584;
    public static final Style PLACEHOLDER_STYLE;
    public static final Style SUGGESTION_STYLE;
    private static final int MAX_RENDER_LENGTH = 300;
    private final Font font;
    private String value = EMPTY_STRING;
    private int maxLength = 32;
    private boolean centered = true;
    private boolean alwaysFocusable = true;
    private boolean editable = true;
    private boolean rightAligned = false;
    private boolean highlightEnabled = true;
    /**
     * Index of the first character of value that is drawn; kept in [0, value.length()] by
     * adjustScroll.
     */
    private int scrollOffset;
    /**
     * The cursor and the anchor are character indices clamped to [0, value.length()]; the selected
     * range lies between them, in either order, and is empty when they are equal.
     */
    private int cursorPosition;
    private int selectionAnchor;
    private int disabledColor = 0xFF707070;
    private @Nullable String suggestion;
    private @Nullable Consumer<String> responder;
    /**
     * The default only rejects null, so length is limited by maxLength alone until setValidator is
     * called.
     */
    private Predicate<String> validator = Objects::nonNull;
    private final List<TextFormatter> formatters = new ArrayList<>();
    private @Nullable Component placeholder;
    private @Nullable IMEPreeditOverlay preeditOverlay;
    /**
     * Start of the cursor blink cycle; setFocused resets it so the cursor shows at once on focus.
     */
    private long focusedTime = Util.getMillis();
    /**
     * Top-left corner of the text on screen, cached by updateLayout and reused for drawing and for
     * turning click positions into indices.
     */
    private int textX;
    private int textY;

    public TextFieldWidget(Font font, int width, int height, Component message)
    {
        this(font, 0, 0, width, height, message);
    }

    public TextFieldWidget(Font font, int x, int y, int width, int height, Component message)
    {
        this(font, x, y, width, height, null, message);
    }

    /**
     * Only the text is taken from source, and it passes through setValue, so this field's
     * validator and its default maxLength of 32 still apply.
     */
    public TextFieldWidget(Font font, int x, int y, int width, int height, @Nullable TextFieldWidget source, Component message)
    {
        super(x, y, width, height, message);
        this.textColor = 0xFFE0E0E0;
        this.textShadow = false;
        this.textScale = 0.75F;
        this.font = font;

        if (source != null)
        {
            this.setValue(source.getValue());
        }
        // Computes textX and textY even when no source value was set, so the first frame has a
        // valid text origin.
        this.updateLayout();
    }

    public void setResponder(Consumer<String> responseListener)
    {
        this.responder = responseListener;
    }

    public void addFormatter(TextFormatter textFormatter)
    {
        this.formatters.add(textFormatter);
    }

    @Override
    protected MutableComponent createNarrationMessage()
    {
        Component component = this.getMessage();
        // Narration reads the table's translation key, filled with the widget message and the
        // current raw value.
        return Component.translatable(strings[2], new Object[]{component, this.value});
    }

    /**
     * A rejected value leaves the field unchanged. An accepted value longer than maxLength is cut,
     * for example 40 characters down to the first 32. The cursor and anchor are then placed
     * together at the end, so no selection remains.
     */
    public void setValue(String text)
    {
        if (this.validator.test(text))
        {
            if (text.length() > this.maxLength)
            {
                this.value = text.substring(0, this.maxLength);
            }
            else
            {
                this.value = text;
            }
            this.moveCursorToEnd(false);
            this.setAnchor(this.cursorPosition);
            this.notifyChanged(text);
        }
    }

    public String getValue()
    {
        return this.value;
    }

    /**
     * Sorting the two ends lets a selection made leftward or rightward return the same text; it
     * returns an empty string when nothing is selected.
     */
    public String getSelectedText()
    {
        int i = Math.min(this.cursorPosition, this.selectionAnchor);
        int j = Math.max(this.cursorPosition, this.selectionAnchor);
        return this.value.substring(i, j);
    }

    /**
     * The setters below re-layout only on a real change, because textX and textY derive from
     * position and size.
     */
    @Override
    public void setX(int x)
    {
        int i = this.getX();
        super.setX(x);
        if (i != x)
        {
            this.updateLayout();
        }
    }

    @Override
    public void setY(int y)
    {
        int i = this.getY();
        super.setY(y);
        if (i != y)
        {
            this.updateLayout();
        }
    }

    @Override
    public void setWidth(int width)
    {
        int i = this.width;
        super.setWidth(width);
        if (i != width)
        {
            this.updateLayout();
            // A new width changes how many characters fit, so the scroll is recomputed to keep the
            // cursor visible.
            this.adjustScroll(this.cursorPosition);
        }
    }

    @Override
    public void setHeight(int height)
    {
        int i = this.height;
        super.setHeight(height);
        if (i != height)
        {
            this.updateLayout();
        }
    }

    public void setValidator(Predicate<String> validator)
    {
        this.validator = validator;
    }

    /**
     * Replaces the selection, or inserts at the cursor when there is none. Room is maxLength minus
     * the current length plus the selected length: with maxLength 32, a 30-character value and
     * selection 2..5 it is 5. With no room nothing happens. Filtered text longer than the room is
     * cut, and a trailing high surrogate is dropped so a surrogate pair is never split. The result
     * must pass the validator before it replaces value; the cursor then lands after the inserted
     * text.
     */
    public void insertText(String text)
    {
        int i = Math.min(this.cursorPosition, this.selectionAnchor);
        int j = Math.max(this.cursorPosition, this.selectionAnchor);
        int k = this.maxLength - this.value.length() - (i - j);
        if (k > 0)
        {
            String s = StringUtil.filterText(text);
            int l = s.length();
            if (k < l)
            {
                if (Character.isHighSurrogate(s.charAt(k - 1)))
                {
                    k--;
                }
                s = s.substring(0, k);
                l = k;
            }
            String s1 = new StringBuilder(this.value).replace(i, j, s).toString();
            if (this.validator.test(s1))
            {
                this.value = s1;
                this.moveCursorTo(i + l);
                this.setAnchor(this.cursorPosition);
                this.notifyChanged(this.value);
            }
        }
    }

    /**
     * The responder runs before updateLayout, and it also runs for pure cursor moves, because
     * setCursorPosition calls this as well.
     */
    private void notifyChanged(String newValue)
    {
        if (this.responder != null)
        {
            this.responder.accept(newValue);
        }
        this.updateLayout();
    }

    /**
     * Ctrl chooses word deletion; the sign of n chooses the direction, -1 for backspace and +1 for
     * delete.
     */
    private void deleteChars(int n, boolean deleteWholeWords)
    {
        if (deleteWholeWords)
        {
            this.deleteWordsBefore(n);
        }
        else
        {
            this.deleteCodePoints(n);
        }
    }

    /**
     * A selection is removed on its own, whatever the offset. Otherwise text between the cursor
     * and the word boundary found by getWordPosition is deleted, so +1 removes toward the next
     * word.
     */
    public void deleteWordsBefore(int wordOffset)
    {
        if (!this.value.isEmpty())
        {
            if (this.selectionAnchor != this.cursorPosition)
            {
                this.insertText("");
                return;
            }
            this.deleteToPosition(this.getWordPosition(wordOffset));
        }
    }

    public void deleteCodePoints(int codePointOffset)
    {
        this.deleteToPosition(this.offsetByCodepoints(codePointOffset));
    }

    /**
     * With a selection, only the selection is deleted. Otherwise the characters between position
     * and the cursor, in either order, are removed if the shortened value passes the validator,
     * and the cursor moves to the lower end, which also notifies the responder.
     */
    public void deleteToPosition(int position)
    {
        if (!this.value.isEmpty())
        {
            if (this.selectionAnchor != this.cursorPosition)
            {
                this.insertText("");
                return;
            }
            int i = Math.min(position, this.cursorPosition);
            int j = Math.max(position, this.cursorPosition);
            if (i != j)
            {
                String s = new StringBuilder(this.value).delete(i, j).toString();
                if (this.validator.test(s))
                {
                    this.value = s;
                    this.setCursorPosition(i, false);
                }
            }
        }
    }

    public int getWordPosition(int wordOffset)
    {
        return this.getWordPositionFrom(wordOffset, this.getCursorPosition());
    }

    private int getWordPositionFrom(int wordOffset, int position)
    {
        return this.scanWordPosition(wordOffset, position, true);
    }

    /**
     * Works only on space characters (code 32). Forward, each step jumps to the next space and
     * then, when skipping, past the run of spaces. Backward, it skips spaces, then non-spaces. For
     * "ab cd": forward from 0 gives 2, then 3; backward from 5 gives 3. With no space ahead, a
     * forward step ends at value.length().
     */
    private int scanWordPosition(int wordOffset, int position, boolean isSkipping)
    {
        int i = wordOffset < 0 ? -1 : 1;
        int k = Math.abs(wordOffset);

        for (int l = 0; l < k; l++)
        {
            if (i == 1)
            {
                int len = this.value.length();
                if ((position = this.value.indexOf((32), position)) == -1)
                {
                    position = len;
                }
                else
                {
                    while (isSkipping && position < len && this.value.charAt(position) == (32))
                    {
                        position++;
                    }
                }
            }
            else
            {
                while (isSkipping && position > 0 && this.value.charAt(position - 1) == (32))
                {
                    position--;
                }
                while (position > 0 && this.value.charAt(position - 1) != (32))
                {
                    position--;
                }
            }
        }
        return position;
    }

    public void moveCursorBy(int offset, boolean shiftDown)
    {
        this.setCursorPosition(this.offsetByCodepoints(offset), shiftDown);
    }

    /**
     * Counts codePointOffset code points from the cursor, not from an arbitrary position.
     */
    private int offsetByCodepoints(int codePointOffset)
    {
        return Util.offsetByCodepoints(this.value, this.cursorPosition, codePointOffset);
    }

    /**
     * Without shift the anchor follows the cursor and the selection collapses; with shift the
     * anchor stays put and the selection grows. The responder is notified even when the value is
     * unchanged.
     */
    public void setCursorPosition(int position, boolean shiftDown)
    {
        this.moveCursorTo(position);
        if (!shiftDown)
        {
            this.setAnchor(this.cursorPosition);
        }
        this.notifyChanged(this.value);
    }

    public void moveCursorTo(int position)
    {
        // Clamping means that out-of-range positions from callers such as clicks or word scans
        // stop at the ends of the value.
        this.cursorPosition = Mth.clamp(position, 0, this.value.length());
        this.adjustScroll(this.cursorPosition);
    }

    public void moveCursorToStart(boolean shiftDown)
    {
        this.setCursorPosition(0, shiftDown);
    }

    public void moveCursorToEnd(boolean shiftDown)
    {
        this.setCursorPosition(this.value.length(), shiftDown);
    }

    /**
     * Returning false while inactive or unfocused lets the event reach other widgets. Backspace
     * and delete are consumed even when the field is not editable, so the key does nothing else.
     */
    @Override
    public boolean keyPressed(KeyEvent event)
    {
        if (!this.isActive() || !this.isFocused())
        {
            return false;
        }
        switch (event.shortcutKey())
        {
            // backspace
            case 8:
                if (this.editable)
                {
                    this.deleteChars(-1, event.hasControlDownWithQuirk());
                }
                return true;
            // delete
            case 127:
                if (this.editable)
                {
                    this.deleteChars(1, event.hasControlDownWithQuirk());
                }
                return true;
            // home
            case 1073741898:
                this.moveCursorToStart(event.hasShiftDown());
                return true;
            // end
            case 1073741901:
                this.moveCursorToEnd(event.hasShiftDown());
                return true;
            // right arrow
            case 1073741903:
                if (event.hasControlDownWithQuirk())
                {
                    this.setCursorPosition(this.getWordPosition(1), event.hasShiftDown());
                }
                else
                {
                    this.moveCursorBy(1, event.hasShiftDown());
                }
                return true;
            // left arrow
            case 1073741904:
                if (event.hasControlDownWithQuirk())
                {
                    this.setCursorPosition(this.getWordPosition(-1), event.hasShiftDown());
                }
                else
                {
                    this.moveCursorBy(-1, event.hasShiftDown());
                }
                return true;
        }
        if (event.isSelectAll())
        {
            // The cursor is moved to the end first and the anchor to 0 second, so the whole value
            // is selected and the last adjustScroll call is made for the start of the text.
            this.moveCursorToEnd(false);
            this.setAnchor(0);
            return true;
        }
        if (event.isCopy())
        {
            // Copies the current selection, which is an empty string when nothing is selected.
            Minecraft.getInstance().keyboardHandler.setClipboard(this.getSelectedText());
            return true;
        }
        if (event.isPaste())
        {
            if (this.isEditable())
            {
                this.insertText(Minecraft.getInstance().keyboardHandler.getClipboard());
            }
            return true;
        }
        if (event.isCut())
        {
            // Cut always copies, but removes text only when the field is editable.
            Minecraft.getInstance().keyboardHandler.setClipboard(this.getSelectedText());
            if (this.isEditable())
            {
                this.insertText("");
            }
            return true;
        }
        return false;
    }

    public boolean isInputActive()
    {
        return this.isActive() && this.isFocused() && this.isEditable();
    }

    public boolean capturesInput()
    {
        return this.isInputActive();
    }

    @Override
    public boolean charTyped(CharacterEvent event)
    {
        // Requires focus, activity and editability; characters that are not allowed chat
        // characters are left unconsumed for other handlers.
        if (!this.isInputActive())
        {
            return false;
        }
        if (event.isAllowedChatCharacter())
        {
            if (this.editable)
            {
                this.insertText(event.codepointAsString());
            }
            return true;
        }
        return false;
    }

    public boolean preeditUpdated(@Nullable PreeditEvent preeditEvent)
    {
        // A null event clears the IME overlay; otherwise a new overlay is built from the event and
        // the field's font.
        this.preeditOverlay = preeditEvent != null
        ? new IMEPreeditOverlay(preeditEvent, this.font, 10) : null;
        return true;
    }

    /**
     * Converts the mouse x to unscaled font units by dividing by textScale, capped at the unscaled
     * inner width, then counts how many visible characters fit. At scale 0.75, a click 30 pixels
     * right of textX is 40 font units into the visible slice.
     */
    private int getClickedPosition(MouseButtonEvent event)
    {
        int i = getInnerWidth();
        i = (int)(i/textScale);
        int j = Math.min((int) ((Mth.floor(event.x()) - this.textX)/textScale), i);
        String s = this.value.substring(this.scrollOffset);
        return this.scrollOffset + this.font.plainSubstrByWidth(s, j).length();
    }

    /**
     * The first call places the cursor and anchor at the word start; the second, with shift,
     * extends to the end. In "ab cd", a click at index 4 selects 3..5.
     */
    private void selectWordAt(MouseButtonEvent event)
    {
        int i = this.getClickedPosition(event);
        int j = this.getWordPositionFrom(-1, i);
        int k = this.getWordPositionFrom(1, i);
        this.setCursorPosition(j, false);
        this.setCursorPosition(k, true);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick)
    {
        if (doubleClick)
        {
            this.selectWordAt(event);
        }
        else
        {
            this.setCursorPosition(this.getClickedPosition(event), event.hasShiftDown());
        }
    }

    /**
     * Dragging always extends from the anchor that was set by the initial click.
     */
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY)
    {
        this.setCursorPosition(this.getClickedPosition(event), true);
    }

    /**
     * Left empty, so clicking the field plays no sound.
     */
    @Override
    public void playDownSound(SoundManager soundManager) {
    }

    /**
     * 0 when inactive, 2 when the argument is true, 1 otherwise; the renderer turns this into a
     * vertical sprite offset of 46, 66 or 86.
     */
    protected int getSpriteIndex(boolean b)
    {
        int result = 1;
        if (!this.active)
        {
            result = 0;
        }
        else if (b)
        {
            result = 2;
        }
        return result;
    }

    /**
     * Draws nothing unless visible. Only the text fitting the inner width, starting at
     * scrollOffset, is measured and drawn. Pixel offsets are font widths multiplied by textScale.
     */
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a)
    {
        GuiGraphicsExtension gUI = (GuiGraphicsExtension) graphics;
        if (this.isShown())
        {
            if (this.isCentered())
            {
                gUI.setColor(1.0F, 1.0F, 1.0F, this.alpha);

                gUI.blitNineSliced(
                    SPRITE,
                    this.getX(),
                    this.getY(),
                    this.width,
                    this.height,
                    20, 4, 200, 20, 0,
                    46 + this.getSpriteIndex(this.isHoveredOrFocused()) * 20
                );
            }

            int color = this.editable ? this.textColor : this.disabledColor;
            // Cursor index relative to the visible slice; negative, or past the slice length, when
            // the cursor is scrolled out of view.
            int j = this.cursorPosition - this.scrollOffset;
            int k = (int)(getInnerWidth()/textScale);
            String s2 = this.font.plainSubstrByWidth(this.value.substring(this.scrollOffset), k);
            boolean flag = j >= 0 && j <= s2.length();
            // The blink toggles every 300 ms after focus, visible on even periods: 450 ms after
            // focus the period is 1, so the cursor is hidden.
            boolean flag2 = this.isFocused() && (Util.getMillis() - this.focusedTime) / 300L % 2L == 0L && flag;
            int l = this.textX;
            int i1 = Mth.clamp(this.selectionAnchor - this.scrollOffset, 0, s2.length());
            if (!s2.isEmpty())
            {
                FormattedCharSequence formattedcharsequence = this.formatText(s2, this.scrollOffset);
                gUI.drawScaledString(this.font, formattedcharsequence, l, this.textY, color, this.textScale, this.textShadow);
            }
            // True when the cursor is inside the text or the field is full; then a thin bar is
            // drawn and the suggestion is hidden, otherwise the end-of-text glyph from the table
            // is used.
            boolean flag3 = this.cursorPosition < this.value.length() || this.value.length() >= this.getMaxLength();
            int offset = 0;
            if (flag)
            {
                String s3 = s2.substring(0, j);
                offset = (int)(this.font.width(s3)*textScale);
            }
            int l1 = l + offset;
            // A cursor outside the slice is pinned to the right edge when it lies after the slice,
            // and to textX otherwise.
            if (!flag)
            {
                l1 = j > 0 ? this.textX + this.width : this.textX;
            }
            else if (flag3)
            {
                l1--;
            }
            // The placeholder appears only while the field is empty and unfocused.
            if (this.placeholder != null && s2.isEmpty() && !this.isFocused())
            {
                gUI.drawScaledString(this.font, this.placeholder, l, this.textY, color, this.textScale, this.textShadow);
            }
            if (!flag3 && this.suggestion != null)
            {
                gUI.drawScaledString(this.font, this.suggestion, l1 - 1, this.textY, -8355712, this.textScale, this.textShadow);
            }
            // The highlight runs between the cursor x and the anchor x, each capped at the
            // widget's right edge.
            if (i1 != j)
            {
                int j1 = l + (int)(this.font.width(s2.substring(0, i1))*textScale);
                int height = (int) (9.0F*textScale);
                graphics.textHighlight(Math.min(l1, this.getX()+this.width), this.textY, Math.min(j1, this.getX()+this.width), this.textY + height + 1, this.highlightEnabled);
            }
            if (flag2)
            {
                if (flag3)
                {
                    int y = (int)(9.0F*textScale);
                    graphics.fill(l1, this.textY, l1 + 1, this.textY + y + 1, 0xFFD0D0D0);
                }
                else
                {
                    gUI.drawScaledString(this.font, strings[3], (l1), this.textY, color, this.textScale, this.textShadow);
                }
            }
            if (this.isHovered())
            {
                graphics.requestCursor(this.isEditable() ? CursorTypes.IBEAM : CursorTypes.NOT_ALLOWED);
            }
            if (this.isInputActive())
            {
                // Tells the client's text input manager where the cursor is, so the platform IME
                // can place its window beside it.
                Minecraft.getInstance().textInputManager().setTextInputArea(l1, textY, l1+1, textY + 9 + 1);
            }
            if (this.preeditOverlay != null)
            {
                this.preeditOverlay.updateInputPosition(l1, this.textY);
                graphics.setPreeditOverlay(this.preeditOverlay);
            }
        }
    }

    /**
     * The first formatter that returns a non-null sequence wins. The offset tells formatters where
     * the visible slice starts within the full value; if no formatter returns a sequence, the text
     * is drawn unstyled.
     */
    private FormattedCharSequence formatText(String string, int i)
    {
        for (TextFormatter textFormatter : this.formatters)
        {
            FormattedCharSequence formattedcharsequence = textFormatter.formatSegment(string, i);
            if (formattedcharsequence != null)
            {
                return formattedcharsequence;
            }
        }
        return FormattedCharSequence.forward(string, Style.EMPTY);
    }

    /**
     * Skipped while font is still unassigned. textX is offset by half of the free width when
     * right-aligned, by 4 when centered, and by 0 otherwise. When centered, textY is 6 below the
     * top for heights above 20, and otherwise vertically centered on an 8-unit glyph height:
     * height 20 at scale 0.75 gives (20-6)/2 = 7.
     */
    private void updateLayout()
    {
        if (this.font != null)
        {
            int i = (int)(getInnerWidth()/textScale);
            String s = this.font.plainSubstrByWidth(this.value.substring(this.scrollOffset), i);
            int len = (int)(this.font.width(s)*textScale);
            this.textX = this.getX() + (this.isRightAligned() ? (this.getWidth() - len)/2 : (this.centered ? 4 : 0));
            int h = (int) (8.0F*textScale);
            this.textY = (this.centered ? (this.height > 20 ? this.getY() + 6 : this.getY() + (this.height - h) / 2) : this.getY());
        }
    }

    /**
     * Shortens an over-long value at once and notifies the responder; values within the new limit
     * are left as they are.
     */
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
        if (this.value.length() > maxLength)
        {
            this.value = this.value.substring(0, maxLength);
            this.notifyChanged(this.value);
        }
    }

    private int getMaxLength()
    {
        return this.maxLength;
    }

    public int getCursorPosition()
    {
        return this.cursorPosition;
    }

    public boolean isCentered()
    {
        return this.centered;
    }

    public void setCentered(boolean centered)
    {
        this.centered = centered;
        this.updateLayout();
    }

    public void setDisabledColor(int disabledTextColor)
    {
        this.disabledColor = disabledTextColor;
    }

    /**
     * When alwaysFocusable is false, focus loss is ignored and only gaining focus is applied.
     * Editable fields report the change to the client's text input handling.
     */
    @Override
    public void setFocused(boolean focused)
    {
        if (this.alwaysFocusable || focused)
        {
            super.setFocused(focused);
            if (focused)
            {
                this.focusedTime = Util.getMillis();
            }
            if (this.isEditable())
            {
                Minecraft.getInstance().onTextInputFocusChange(this, focused);
            }
        }
    }

    private boolean isEditable()
    {
        return this.editable;
    }

    /**
     * While focused, the client is told about the change before the flag updates, so text input is
     * enabled or disabled to match.
     */
    public void setEditable(boolean editable)
    {
        if (this.isFocused())
        {
            Minecraft.getInstance().onTextInputFocusChange(this, editable);
        }
        this.editable = editable;
    }

    private boolean isRightAligned()
    {
        return this.rightAligned;
    }

    public void setRightAligned(boolean rightAligned)
    {
        this.rightAligned = rightAligned;
        this.updateLayout();
    }

    public void setTextShadow(boolean textShadow)
    {
        this.textShadow = textShadow;
    }

    public void setHighlightEnabled(boolean highlightEnabled)
    {
        this.highlightEnabled = highlightEnabled;
    }

    /**
     * The centered style loses 4 pixels on each side, matching the textX inset of 4 in
     * updateLayout.
     */
    public int getInnerWidth()
    {
        return isCentered() ? this.width - 8 : this.width;
    }

    public void setAnchor(int position)
    {
        this.selectionAnchor = Mth.clamp(position, 0, this.value.length());
        this.adjustScroll(this.selectionAnchor);
    }

    /**
     * First keeps scrollOffset within the value, then finds the index just past the last visible
     * character. When the position sits exactly at the scroll start, it steps back by as many
     * characters as fit when measured from the end. A position beyond the visible end scrolls
     * forward by the overshoot: with offset 10, 20 visible characters and position 35, the offset
     * becomes 15. A position at or before the start becomes the new offset. A final clamp bounds
     * the result.
     */
    private void adjustScroll(int position)
    {
        if (this.font != null)
        {
            this.scrollOffset = Math.min(this.scrollOffset, this.value.length());
            int i = (int)(getInnerWidth()/textScale);
            String s = this.font.plainSubstrByWidth(this.value.substring(this.scrollOffset), i);
            int j = s.length() + this.scrollOffset;
            if (position == this.scrollOffset)
            {
                this.scrollOffset -= this.font.plainSubstrByWidth(this.value, i, true).length();
            }
            if (position > j)
            {
                this.scrollOffset += position - j;
            }
            else if (position <= this.scrollOffset)
            {
                this.scrollOffset -= this.scrollOffset - position;
            }
            this.scrollOffset = Mth.clamp(this.scrollOffset, 0, this.value.length());
        }
    }

    public void setAlwaysFocusable(boolean focus)
    {
        this.alwaysFocusable = focus;
    }

    public boolean isShown()
    {
        return this.visible;
    }

    public void setShown(boolean visible)
    {
        this.visible = visible;
    }

    public void setSuggestion(@Nullable String text)
    {
        this.suggestion = text;
    }

    /**
     * Measured from getX rather than textX and ignores scrollOffset; positions past the end return
     * the widget's left edge.
     */
    public int getCursorScreenX(int position)
    {
        if (position > this.value.length())
        {
            return this.getX();
        }
        return this.getX() + (int)(this.font.width(this.value.substring(0, position))*textScale);
    }

    public void updateWidgetNarration(NarrationElementOutput output)
    {
        output.add(NarratedElementType.TITLE, this.createNarrationMessage());
    }

    /**
     * Unstyled placeholders get a copy in dark gray; components that already carry a style are
     * kept unchanged.
     */
    public void setPlaceholder(Component component)
    {
        this.placeholder = component.getStyle().equals(Style.EMPTY) ? component.copy().withStyle(PLACEHOLDER_STYLE) : component;
    }

    /**
     * Works on the array in place. Each char is XORed with k, the low 32 bits of state and the
     * complement of its index; k then rotates left by 3 and is XORed with the index times a
     * constant, and state is XORed with the index.
     */
    private static String decryptString(char[] encrypted, long key, int initialSeed)
    {
        int k = initialSeed;
        long state = key;
        for (int i = 0; i < encrypted.length; i++)
        {
            char encryptedChar = encrypted[i];
            char decryptedChar = (char) (encryptedChar ^ (k ^ (int) state ^ ~i));
            k = Integer.rotateLeft(k, 3) ^ i * 1850440538;
            state ^= i;
            encrypted[i] = decryptedChar;
        }
        return new String(encrypted);
    }

    /**
     * Each entry comes from its own key pair and seed; entries 0 and 1 form the sprite identifier,
     * 2 is the narration key and 3 is the end-of-text cursor glyph.
     */
    private static void fillStringTable()
    {
        strings[0] = decryptString("".toCharArray(), 0xB81EE5BDB4FFFAA2L ^ 0xF9E7FBBF7C200692L, 270759355);
        strings[1] = decryptString("".toCharArray(), 0xD3E8A6FE073A0CC0L ^ 0xC55C8CC4C4870744L, -148047713);
        strings[2] = decryptString("".toCharArray(), 0x9CF01E192E4468CBL ^ 0xAA98F1D3569D4103L, -1521398893);
        strings[3] = decryptString("".toCharArray(), 0xD05023311033C6EDL ^ 0x3E9D90A6AB6AF93DL, 2138904395);
    }

    private static void initStringTable()
    {
        strings = new String[4];
        fillStringTable();
    }

    private static String[] strings;

    /**
     * Lets callers style the visible slice of the text; returning null passes the slice on to the
     * next formatter.
     */
    @FunctionalInterface
    public interface TextFormatter
    {
        @Nullable FormattedCharSequence formatSegment(String text, int offset);
    }

    static
    {
        // Must run before any instance exists, because the SPRITE initialiser reads the table; the
        // class is always initialised before its first constructor call.
        initStringTable();
        PLACEHOLDER_STYLE = Style.EMPTY.withColor(ChatFormatting.DARK_GRAY);
        SUGGESTION_STYLE = Style.EMPTY.applyFormats(ChatFormatting.GRAY, ChatFormatting.ITALIC);
    }
}
