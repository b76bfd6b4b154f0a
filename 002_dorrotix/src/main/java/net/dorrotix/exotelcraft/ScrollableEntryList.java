/*
 * Implements an abstract, vertically scrolling list widget for Minecraft GUI screens, holding
 * entries of a subclass-chosen type in rows of fixed pitch. Entries live in an inner list that
 * points each inserted entry's owner back at this widget, so entries can ask it for focus and
 * hit-testing. One clamped scroll offset, together with top, bottom, headerHeight and itemHeight,
 * drives row placement, hit-testing, scrollbar geometry and drawing alike. Clicks hit-test to the
 * entry under the cursor, which becomes focused and selected. Each render recomputes the hovered
 * entry, then draws the backdrop, clipped rows, edge shading, the scrollbar and subclass
 * decorations; the graphics passed in must be an ExoGraphicsRenderer, since render casts it.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.ScreenDirection;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public abstract class ScrollableEntryList<E extends ScrollableEntryList.Entry<E>> extends AbstractContainerEventHandler implements Renderable, NarratableEntry {

    /**
     * Slot 0 holds the translation key for position narration and slot 1 the background texture
     * path; both are filled once during class initialisation.
     */
    private static String[] strings;

    static {
        // The array must exist before initStrings writes into it, and backgroundTexture can only
        // be built after slot 1 is filled, so these three steps must keep this order.
        ScrollableEntryList.strings = new String[2];
        initStrings();
        backgroundTexture = Identifier.withDefaultNamespace(ScrollableEntryList.strings[1]);
    }
    public static final Identifier backgroundTexture;
    protected final Minecraft minecraft;
    protected int width;
    /**
     * When false, renderEntryRow skips the selection border but still draws the entry.
     */
    private boolean renderSelection;
    private final List<E> entries;
    protected int y;
    private @Nullable E selected;
    protected boolean centerListVertically;
    /**
     * Set by updateScrolling on every click, true only for a left press inside the 6-pixel
     * scrollbar column; mouseDragged scrolls only while it holds.
     */
    private boolean scrolling;
    /**
     * Forced to 0 by setRenderHeader when the header is off, so row positions and content height
     * then ignore it.
     */
    protected int headerHeight;
    protected int right;
    protected int left;
    protected int bottom;
    protected int top;
    /**
     * Only ever written through setScrollAmount, so it lies in 0..getMaxScroll() as measured at
     * that call; adding or removing entries does not re-clamp it.
     */
    private double scrollAmount;
    private boolean renderBackground;
    private boolean renderHeader;
    /**
     * Recomputed at the start of every render, not by mouse events.
     */
    private @Nullable E hovered;
    private boolean renderGradients;
    /**
     * Row pitch, which includes a 4-pixel gap; entries are drawn itemHeight - 4 tall.
     */
    protected final int itemHeight;

    /**
     * Positive values move the content up; the result is clamped like any other scroll change.
     */
    private void scrollBy(final int value) {
        this.setScrollAmount(this.getScrollAmount() + value);
    }

    public ScreenRectangle getRectangle() {
        return new ScreenRectangle(this.left, this.top, this.right - this.left, this.bottom - this.top);
    }

    /**
     * List.remove(Object) matches by equals, while the selection check uses identity; when the
     * selected entry is removed the selection is cleared, but focus is left as it is.
     */
    protected boolean removeEntry(final E entry) {
        final boolean removed = this.entries.remove(entry);
        if (removed && entry == this.getSelected()) {
            this.setSelected(null);
        }
        return removed;
    }

    protected @Nullable E getHovered() {
        return this.hovered;
    }

    /**
     * Scrolls half a row per wheel unit: with itemHeight 36, one notch up (yd = 1) moves 18 pixels
     * toward the top. It consumes the event wherever the mouse is.
     */
    public boolean mouseScrolled(final double xo, final double yo, final double xd, final double yd) {
        this.setScrollAmount(this.getScrollAmount() - yd * this.itemHeight / 2.0);
        return true;
    }

    @Override
    public @Nullable GuiEventListener getFocused() {
        return this.getFocusedEntry();
    }

    /**
     * Called by TrackedList on every add and set, which is how each entry's owner gets filled in.
     */
    void attachToList(final Entry<E> entry) {
        entry.owner = this;
    }

    /**
     * Compares by equals and throws if the index is out of range.
     */
    protected boolean isSelectedItem(final int index) {
        return Objects.equals(this.getSelected(), this.children().get(index));
    }

    /**
     * Resets the selection but not the scroll offset or the focused child.
     */
    protected void clearEntries() {
        this.entries.clear();
        this.selected = null;
    }

    /**
     * Entries reach the list through add, so each new one is attached to this widget.
     */
    protected void replaceEntries(final Collection<E> newEntries) {
        this.clearEntries();
        this.entries.addAll(newEntries);
    }

    protected E getEntry(final int index) {
        return this.children().get(index);
    }

    public final List<E> children() {
        return this.entries;
    }

    /**
     * Returns the new entry's index, which is always the last position.
     */
    protected int addEntry(final E entry) {
        this.entries.add(entry);
        return this.entries.size() - 1;
    }

    /**
     * Keeps the distance from the bottom of the content fixed so the visible rows do not jump:
     * with max scroll 100 and scroll 40 the offset is 60; after inserting a 20-pixel row the max
     * is 120 and the scroll becomes 60.
     */
    protected void addEntryToTop(final E entry) {
        final double offset = this.getMaxScroll() - this.getScrollAmount();
        this.entries.add(0, entry);
        this.setScrollAmount(this.getMaxScroll() - offset);
    }

    /**
     * Same bottom-anchored bookkeeping as addEntryToTop, applied to a removal.
     */
    protected boolean removeEntryKeepingScroll(final E entry) {
        final double oldScroll = this.getMaxScroll() - this.getScrollAmount();
        final boolean removed = this.removeEntry(entry);
        this.setScrollAmount(this.getMaxScroll() - oldScroll);
        return removed;
    }

    /**
     * Returns null if removal reports failure; an out-of-range index throws from get before
     * anything is removed.
     */
    protected @Nullable E removeEntryAt(final int index) {
        final E removed = this.entries.get(index);
        return this.removeEntry(this.entries.get(index)) ? removed : null;
    }

    protected int getItemCount() {
        return this.children().size();
    }

    /**
     * updateScrolling runs before the bounds check, so the scrollbar flag is refreshed even for
     * clicks outside the list. If the hovered entry consumes the click, a previously focused entry
     * that is itself a container loses its inner focus, then the hovered entry is focused (which
     * also selects it) and dragging starts.
     */
    @Override
    public boolean mouseClicked(@NotNull final MouseButtonEvent event, final boolean doubleClick) {
        this.updateScrolling(event.x(), event.y(), event.button());
        if (!this.isMouseOver(event.x(), event.y())) {
            return false;
        }
        final E hovered = this.getEntryAtPosition(event.x(), event.y());
        if (hovered != null) {
            if (hovered.mouseClicked(event, doubleClick)) {
                final E focused = this.getFocusedEntry();
                if (focused != hovered && focused instanceof final ContainerEventHandler handler) {
                    handler.setFocused(null);
                }
                this.setFocused(hovered);
                this.setDragging(true);
                return true;
            }
        }
        else if (event.button() == 0) {
            // Coordinates are made relative to the row band and the scrolled content: width 400
            // puts the band at x 90, so a click at x 100 gives 10; with top 32 and scroll 0, y 50
            // gives 50 - 32 - 4 = 14.
            this.onEmptyClick((int)(event.x() - (this.left + this.width / 2 - this.getRowWidth() / 2)), (int)(event.y() - this.top) + (int)this.getScrollAmount() - 4);
            return true;
        }
        // Reached when the hovered entry declined the click or a non-left button hit empty space;
        // a click on the scrollbar column still counts as handled.
        return this.scrolling;
    }

    protected void onEmptyClick(final int mouseX, final int mouseY) {
    }

    /**
     * Forwards the release to the focused entry, ignores its result and always reports the event
     * unhandled.
     */
    @Override
    public boolean mouseReleased(@NotNull final MouseButtonEvent event) {
        if (this.getFocusedEntry() != null) {
            this.getFocusedEntry().mouseReleased(event);
        }
        return false;
    }

    /**
     * The container's default drag handling gets the first chance; only otherwise does a
     * left-button scrollbar drag move the list.
     */
    @Override
    public boolean mouseDragged(final MouseButtonEvent event, final double dx, final double dy) {
        if (super.mouseDragged(event, dx, dy)) {
            return true;
        }
        if (event.button() == 0 && this.scrolling) {
            if (event.y() < this.top) {
                this.setScrollAmount(0.0);
            }
            else if (event.y() > this.bottom) {
                this.setScrollAmount(this.getMaxScroll());
            }
            else {
                // Maps thumb travel to content travel: with height 200 and content 400 the thumb
                // is 100 pixels and max scroll 204, so the step is 204 / 100 = 2.04 and a 10-pixel
                // drag scrolls 20.4 pixels.
                final double max = Math.max(1, this.getMaxScroll());
                final int height = this.bottom - this.top;
                int scrollHeight = (int)((float)(height * height) / this.getContentHeight());
                // Same thumb clamp as render's scrollbar, so drag speed matches what is drawn;
                // both must change together.
                scrollHeight = Mth.clamp(scrollHeight, 32, height - 8);
                final double scrollStep = Math.max(1.0, max / (height - scrollHeight));
                this.setScrollAmount(this.getScrollAmount() + dy * scrollStep);
            }
            return true;
        }
        return false;
    }

    public int getWidth() {
        return this.width;
    }

    public int getY() {
        return this.y;
    }

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setScrollAmount(final double scrollAmount) {
        this.scrollAmount = Mth.clamp(scrollAmount, 0.0, this.getMaxScroll());
    }

    /**
     * Subtracts 4 pixels of padding from the visible height: content 400 with top 32 and bottom
     * 232 gives 400 - 196 = 204; content that fits gives 0.
     */
    public int getMaxScroll() {
        return Math.max(0, this.getContentHeight() - (this.bottom - this.top - 4));
    }

    protected void updateScrolling(final double mouseX, final double mouseY, final int button) {
        // The 6-pixel column width matches the width render gives the scrollbar.
        this.scrolling = (button == 0 && mouseX >= this.getScrollbarPosition() && mouseX < this.getScrollbarPosition() + 6);
    }

    @Override
    public boolean isMouseOver(final double mouseX, final double mouseY) {
        // Edges are inclusive on all four sides.
        return mouseY >= this.top && mouseY <= this.bottom && mouseX >= this.left && mouseX <= this.right;
    }

    protected int getRowTop(final int index) {
        // With top 32, scroll 0, no header and itemHeight 36, row 2 starts at 32 + 4 + 72 = 108.
        return this.top + 4 - (int)this.getScrollAmount() + index * this.itemHeight + this.headerHeight;
    }

    protected int getRowBottom(final int index) {
        return this.getRowTop(index) + this.itemHeight;
    }

    /**
     * Inverts getRowTop, restricted horizontally to the row band and to the left of the scrollbar.
     */
    protected final @Nullable E getEntryAtPosition(final double mouseX, final double mouseY) {
        final int insideX = this.getRowWidth() / 2;
        final int middleOfScreen = this.left + this.width / 2;
        final int leftSide = middleOfScreen - insideX;
        final int rightSide = middleOfScreen + insideX;
        // With top 32, no header, scroll 0 and itemHeight 36, mouseY 110 gives 74, so pos is 2.
        final int index = Mth.floor(mouseY - this.top) - this.headerHeight + (int)this.getScrollAmount() - 4;
        final int pos = index / this.itemHeight;
        // The separate index >= 0 test is needed because integer division truncates toward zero: a
        // click in the top padding gives index -3, and -3 / 36 is 0, which would wrongly hit row
        // 0.
        return (mouseX < this.getScrollbarPosition() && mouseX >= leftSide && mouseX <= rightSide && pos >= 0 && index >= 0 && pos < this.getItemCount()) ? this.children().get(pos) : null;
    }

    /**
     * Resets left to 0, discarding any offset set by setLeft.
     */
    public void updateSize(final int width, final int y, final int top, final int bottom) {
        this.width = width;
        this.y = y;
        this.top = top;
        this.bottom = bottom;
        this.left = 0;
        this.right = width;
    }

    public int getRowLeft() {
        // Centers the row band in the list's width and adds 2 pixels: width 400 gives 200 - 110 +
        // 2 = 92.
        return this.left + this.width / 2 - this.getRowWidth() / 2 + 2;
    }

    public int getRowWidth() {
        // Fixed at 220; subclasses override it to widen rows, and hit-testing, row placement and
        // the selection border all follow.
        return 220;
    }

    public int getRowRight() {
        return this.getRowLeft() + this.getRowWidth();
    }

    public int getRight() {
        return this.right;
    }

    public int getLeft() {
        return this.left;
    }

    @Override
    public NarrationPriority narrationPriority() {
        if (this.isFocused()) {
            return NarrationPriority.FOCUSED;
        }
        if (this.hovered != null) {
            return NarrationPriority.HOVERED;
        }
        return NarrationPriority.NONE;
    }

    /**
     * Adds a 1-based position with the total, such as 3 of 10; nothing is added for lists of zero
     * or one entries or for an element not in the list.
     */
    protected void narrateListElementPosition(final NarrationElementOutput output, final E element) {
        final List<E> children = this.children();
        if (children.size() > 1) {
            final int elementIndex = children.indexOf(element);
            if (elementIndex != -1) {
                output.add(NarratedElementType.POSITION, Component.translatable(ScrollableEntryList.strings[0], elementIndex + 1, children.size()));
            }
        }
    }

    /**
     * Receives the row band's left edge and the scrolled content top, and draws inside the scissor
     * area.
     */
    protected void renderHeader(final GuiGraphics graphics, final int x, final int y) {
    }

    /**
     * Called first in render, before the background and anything else.
     */
    protected void renderListBackdrop(final GuiGraphics graphics) {
    }

    /**
     * Called last in render, after the scissor is disabled, so it can draw anywhere.
     */
    protected void renderDecorations(final GuiGraphics graphics, final int mouseX, final int mouseY) {
    }

    @Override
    public void render(final GuiGraphics graphics, final int mouseX, final int mouseY, final float a) {
        this.renderListBackdrop(graphics);
        final ExoGraphicsRenderer exoGraphics = (ExoGraphicsRenderer)graphics;
        final int scrollbarPosition = this.getScrollbarPosition();
        final int scrollbarEnd = scrollbarPosition + 6;
        // Hover is set only inside the list bounds, so rows scrolled past the top or bottom edge
        // cannot be hovered.
        this.hovered = (this.isMouseOver(mouseX, mouseY) ? this.getEntryAtPosition(mouseX, mouseY) : null);
        if (this.renderBackground) {
            // The dark tint applies to the background blit only and is reset to white right after
            // so later drawing is not tinted.
            exoGraphics.fillColor(0.125f, 0.125f, 0.125f, 1.0f);
            final int textureSize = 32;
            exoGraphics.blitTextureScaled(ScrollableEntryList.backgroundTexture, this.left, this.top, this.right, this.bottom + (int)this.getScrollAmount(), this.right - this.left, this.bottom - this.top, textureSize, textureSize);
            exoGraphics.fillColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        final int rowLeft = this.getRowLeft();
        final int scrollOffset = this.top + 4 - (int)this.getScrollAmount();
        // Clips the header and rows to top..bottom so partly visible rows are cut off; it is
        // disabled before the edge shading and scrollbar, which draw outside that area.
        this.enableScissor(graphics);
        if (this.renderHeader) {
            this.renderHeader(graphics, rowLeft, scrollOffset);
        }
        this.renderEntries(graphics, mouseX, mouseY, a);
        graphics.disableScissor();
        if (this.renderGradients) {
            final int textureSize = 32;
            // Cover the areas above and below the list with the darkened background texture
            exoGraphics.fillColor(0.25f, 0.25f, 0.25f, 1.0f);
            exoGraphics.blitTextureScaled(ScrollableEntryList.backgroundTexture, this.left, 0, 0.0f, 0.0f, this.width, this.top, textureSize, textureSize);
            exoGraphics.fillColor(0.25f, 0.25f, 0.25f, 1.0f);
            // This strip runs from bottom down to y, which holds the height given to the
            // constructor.
            exoGraphics.blitTextureScaled(ScrollableEntryList.backgroundTexture, this.left, this.bottom, 0.0f, this.bottom, this.width, this.y - this.bottom, textureSize, textureSize);
            exoGraphics.fillColor(1.0f, 1.0f, 1.0f, 1.0f);
            final int gradientHeight = 4;
            // 4-pixel fades from opaque black at the list's top and bottom edges to transparent,
            // drawn over the rows.
            graphics.fillGradient(this.left, this.top, this.right, this.top + gradientHeight, 0xFF000000, 0);
            graphics.fillGradient(this.left, this.bottom - gradientHeight, this.right, this.bottom, 0, 0xFF000000);
        }
        final int maxScroll = this.getMaxScroll();
        // The scrollbar appears only when content overflows. The thumb height is visible squared
        // over content: 200 * 200 / 400 = 100.
        if (maxScroll > 0) {
            int scrollHeight = (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / this.getContentHeight());
            scrollHeight = Mth.clamp(scrollHeight, 32, this.bottom - this.top - 8);
            // Integer arithmetic: scroll 102 of a max of 204 with 100 pixels of travel gives 102 *
            // 100 / 204 = 50, so the thumb starts 50 pixels below top.
            int scroll = (int)this.getScrollAmount() * (this.bottom - this.top - scrollHeight) / maxScroll + this.top;
            if (scroll < this.top) {
                scroll = this.top;
            }
            // Black track, grey thumb, then a lighter thumb inset by one pixel on the right and
            // bottom, leaving a darker shaded edge.
            graphics.fill(scrollbarPosition, this.top, scrollbarEnd, this.bottom, 0xFF000000);
            graphics.fill(scrollbarPosition, scroll, scrollbarEnd, scroll + scrollHeight, 0xFF808080);
            graphics.fill(scrollbarPosition, scroll, scrollbarEnd - 1, scroll + scrollHeight - 1, 0xFFC0C0C0);
        }
        this.renderDecorations(graphics, mouseX, mouseY);
    }

    protected int getContentHeight() {
        return this.getItemCount() * this.itemHeight + this.headerHeight;
    }

    protected void enableScissor(final GuiGraphics graphics) {
        graphics.enableScissor(this.left, this.top, this.right, this.bottom);
    }

    /**
     * Rows entirely above top or below bottom are skipped; the edge tests are inclusive, so a row
     * touching a boundary is still drawn.
     */
    protected void renderEntries(final GuiGraphics graphics, final int mouseX, final int mouseY, final float a) {
        final int rowLeft = this.getRowLeft();
        final int rowWidth = this.getRowWidth();
        final int height = this.itemHeight - 4;
        for (int count = this.getItemCount(), i = 0; i < count; ++i) {
            final int top = this.getRowTop(i);
            final int bottom = this.getRowBottom(i);
            if (bottom >= this.top && top <= this.bottom) {
                this.renderEntryRow(graphics, mouseX, mouseY, a, i, rowLeft, top, rowWidth, height);
            }
        }
    }

    /**
     * Border drawing sits between preRenderEntry and renderContent, so the border goes behind the
     * content. -1 is opaque white when the list has focus, grey otherwise.
     */
    protected void renderEntryRow(final GuiGraphics graphics, final int mouseX, final int mouseY, final float a, final int index, final int rowLeft, final int rowTop, final int rowWidth, final int height) {
        final E entry = this.getEntry(index);
        entry.preRenderEntry(graphics, index, rowTop, rowLeft, rowWidth, height, mouseX, mouseY, Objects.equals(this.hovered, entry), a);
        if (this.renderSelection && this.isSelectedItem(index)) {
            final int color = this.isFocused() ? -1 : 0xFF808080;
            this.renderSelectionBorder(graphics, rowTop, rowWidth, height, color, 0xFF000000);
        }
        entry.renderContent(graphics, index, rowTop, rowLeft, rowWidth, height, mouseX, mouseY, Objects.equals(this.hovered, entry), a);
    }

    /**
     * Centered on the list width, not on getRowLeft's +2 offset: width 400 and row 220 give x
     * 90..310. The outer fill extends 2 pixels beyond the row and the inner fill 1 pixel, leaving
     * a 1-pixel ring.
     */
    protected void renderSelectionBorder(final GuiGraphics graphics, final int rowTop, final int width, final int height, final int outerColor, final int innerColor) {
        final int x0 = this.left + (this.width - width) / 2;
        final int x1 = this.left + (this.width + width) / 2;
        graphics.fill(x0, rowTop - 2, x1, rowTop + height + 2, outerColor);
        graphics.fill(x0 + 1, rowTop - 1, x1 - 1, rowTop + height + 1, innerColor);
    }

    // Decodes an obfuscated string table entry in place
    private static String decryptString(final char[] chars, long seedKeyPart, int key) {
        int mask = 0x35E8A9D7 ^ key;
        for (int i = 0; i < chars.length; i++) {
            final int mixed = mask ^ (int) seedKeyPart ^ ~i;
            mask = i + ((-(mixed ^ (key - i * chars.length)) * key) & ~i);
            chars[i] = (char) (chars[i] ^ mask);
            final int shift = i & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seedKeyPart ^= shift;
        }
        return new String(chars);
    }

    /**
     * The height argument is stored in y, which render uses as the lower edge of the bottom strip.
     * Selection, background and gradients start on; the header stays off with height 0.
     */
    public ScrollableEntryList(final Minecraft minecraft, final int width, final int height, final int top, final int bottom, final int itemHeight) {
        this.centerListVertically = true;
        this.renderSelection = true;
        this.renderBackground = true;
        this.renderGradients = true;
        this.entries = new TrackedList();
        this.minecraft = minecraft;
        this.width = width;
        this.y = height;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
        this.left = 0;
        this.right = width;
    }

    /**
     * Shifts the list horizontally while keeping its width.
     */
    public void setLeft(final int i) {
        this.left = i;
        this.right = i + this.width;
    }

    public void setRenderSelection(final boolean b) {
        this.renderSelection = b;
    }

    protected void setRenderHeader(final boolean renderHeader, final int headerHeight) {
        this.renderHeader = renderHeader;
        this.headerHeight = headerHeight;
        if (!renderHeader) {
            this.headerHeight = 0;
        }
    }

    public void setRenderBackground(final boolean renderBackground) {
        this.renderBackground = renderBackground;
    }

    public void setRenderGradients(final boolean renderGradients) {
        this.renderGradients = renderGradients;
    }

    /**
     * Example with top 32, bottom 232, itemHeight 36, scroll 0 and index 5: rowTop is 216, the
     * first test gives 144 and does nothing, and the second gives 232 - 216 - 72 = -56, so the
     * list scrolls down by 56.
     */
    protected void ensureVisible(final E entry) {
        final int index = this.children().indexOf(entry);
        final int rowTop = this.getRowTop(index);
        final int rowBottom = rowTop - this.top - 4 - this.itemHeight;
        if (rowBottom < 0) {
            this.scrollBy(rowBottom);
        }
        final int ts = this.bottom - rowTop - this.itemHeight - this.itemHeight;
        if (ts < 0) {
            this.scrollBy(-ts);
        }
    }

    /**
     * Works only from the index and visible height: index 10, itemHeight 36 and height 200 give
     * 360 + 18 - 100 = 278 before clamping.
     */
    protected void centerScrollOn(final E entry) {
        this.setScrollAmount(this.children().indexOf(entry) * this.itemHeight + this.itemHeight / 2 - (this.bottom - this.top) / 2);
    }

    public double getScrollAmount() {
        return this.scrollAmount;
    }

    public int getContentOffset() {
        return (int)this.getScrollAmount() - this.y - this.headerHeight;
    }

    public void setSelected(@Nullable final E selected) {
        this.selected = selected;
    }

    public @Nullable E getSelected() {
        return this.selected;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    public E getFirstEntry() {
        return this.entries.get(0);
    }

    /**
     * Searches from the current selection, accepting any entry.
     */
    protected @Nullable E findNextEntry(final ScreenDirection direction) {
        return this.findNextEntry(direction, c -> true);
    }

    protected @Nullable E findNextEntry(final ScreenDirection direction, final Predicate<E> predicate) {
        return this.findEntryFrom(direction, predicate, this.getSelected());
    }

    /**
     * Left and right always give null. With no starting entry the search begins at the first entry
     * for down and the last for up; otherwise at from's neighbour. A from not in the list gives
     * indexOf -1, so down starts at 0 and up at -2, which returns null.
     */
    protected @Nullable E findEntryFrom(final ScreenDirection direction, final Predicate<E> predicate, @Nullable final E from) {
        final int dir = switch (direction) {
            case RIGHT, LEFT -> 0;
            case UP -> -1;
            case DOWN -> 1;
        };
        if (this.children().isEmpty() || dir == 0) {
            return null;
        }
        int startIndex;
        if (from == null) {
            startIndex = ((dir > 0) ? 0 : (this.children().size() - 1));
        }
        else {
            startIndex = this.children().indexOf(from) + dir;
        }
        for (int i = startIndex; i >= 0 && i < this.entries.size(); i += dir) {
            final E entry = this.children().get(i);
            if (predicate.test(entry)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Selects the entry only if the listener is in the list; null or another listener leaves the
     * selection unchanged. Visibility is forced only for keyboard input, so mouse clicks never
     * scroll the list.
     */
    @Override
    public void setFocused(@Nullable final GuiEventListener listener) {
        super.setFocused(listener);
        final int index = this.entries.indexOf(listener);
        if (index >= 0) {
            final E entry = this.entries.get(index);
            this.setSelected(entry);
            if (this.minecraft.getLastInputType().isKeyboard()) {
                this.ensureVisible(entry);
            }
        }
    }

    public @Nullable E getFocusedEntry() {
        // The cast is unchecked; it returns whatever child the container holds as focused.
        return (E)super.getFocused();
    }

    protected int getScrollbarPosition() {
        // Measured from half the width, not from left: 124 pixels right of center is 14 past the
        // edge of the 220-wide row band, so width 400 gives 324.
        return this.width / 2 + 124;
    }

    /**
     * Runs inside the static block, before backgroundTexture is built.
     */
    private static void initStrings() {
        ScrollableEntryList.strings[0] = decryptString("".toCharArray(), 0xD8C8L, 0xA4AAEF51);
        ScrollableEntryList.strings[1] = decryptString("".toCharArray(), 0x172D8L, 0xFAB80906);
    }

    /**
     * Base type for rows; the owning list sets owner when the entry is inserted.
     */
    protected abstract static class Entry<E extends ScrollableEntryList.Entry<E>> implements GuiEventListener
    {
        /**
         * Null until the entry is inserted through the list; isFocused and isMouseOver dereference
         * it, so calling them earlier throws NullPointerException.
         */
        @Deprecated
        protected ScrollableEntryList<E> owner;

        /**
         * Ignored, because focus is tracked by the owner list.
         */
        @Override
        public void setFocused(final boolean focused) {
        }

        @Override
        public boolean isFocused() {
            // Identity comparison against the owner's focused child.
            return this.owner.getFocusedEntry() == this;
        }

        public boolean isMouseOver(final double mouseX, final double mouseY) {
            // Delegates to the owner's hit test, so an entry's hover area follows the list's row
            // band and scroll.
            return Objects.equals(this.owner.getEntryAtPosition(mouseX, mouseY), this);
        }

        /**
         * Hook called before the selection border, so anything drawn here ends up beneath it.
         */
        public void preRenderEntry(final GuiGraphics graphics, final int index, final int top, final int left, final int width, final int height, final int mouseX, final int mouseY, final boolean hovered, final float a) {
        }

        /**
         * Arguments arrive in the same order as preRenderEntry's.
         */
        public abstract void renderContent(final GuiGraphics p0, final int p1, final int p2, final int p3, final int p4, final int p5, final int p6, final int p7, final boolean p8, final float p9);
    }

    /**
     * Adds and sets pass through add(int, E) and set, both of which attach the entry, and
     * AbstractList routes add(E) and addAll through add(int, E). Removal goes through remove(int),
     * which leaves the removed entry's owner as it was.
     */
    class TrackedList extends AbstractList<E>
    {
        private final List<E> delegate;

        public TrackedList() {
            this.delegate = Lists.newArrayList();
        }

        @Override
        public E get(final int index) {
            return this.delegate.get(index);
        }

        @Override
        public int size() {
            return this.delegate.size();
        }

        /**
         * Only the incoming entry is attached; the replaced one keeps its owner.
         */
        @Override
        public E set(final int index, final E entry) {
            final E prev = this.delegate.set(index, entry);
            ScrollableEntryList.this.attachToList(entry);
            return prev;
        }

        @Override
        public void add(final int index, final E entry) {
            this.delegate.add(index, entry);
            ScrollableEntryList.this.attachToList(entry);
        }

        @Override
        public E remove(final int index) {
            return this.delegate.remove(index);
        }
    }
}
