/*
 * Implements a vertically scrolling list of selectable rows for a Minecraft client screen, generic
 * over its own entry type. Entries live in an inner list that links each inserted entry back to
 * this widget, so an entry's focus check and hit test can ask its owner. On each render call the
 * widget works out the hovered entry and draws any optional background, header and visible rows,
 * with optional edge bands and a scrollbar thumb. Their positions come from top, bottom, left, the
 * row height and a clamped scroll amount. Mouse clicks, drags and wheel input change that scroll
 * amount or go to the entry under the cursor, and focusing an entry also selects it.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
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

/**
 * The self-referential bound lets subclasses get their own entry class back from getters without
 * casts, and lets Entry keep a reference to a list of the same E.
 */
public abstract class EntryListWidget5<E extends EntryListWidget5.Entry<E>>
        extends AbstractContainerEventHandler
        implements Renderable, NarratableEntry {
    /**
     * Built once in the static initializer from the string table; used for the viewport background
     * and for the bands above top and below bottom.
     */
    public static final Identifier BACKGROUND_TEXTURE;
    protected final Minecraft minecraft;
    protected final int itemHeight;
    /**
     * Stored as an EntryList so every add or set links the entry to this widget.
     */
    private final List<E> entries = new EntryListWidget5.EntryList();
    /**
     * width and height span the whole widget area, while top and bottom bound the scrolled
     * viewport; setLeftPos and updateSize keep right equal to left plus width.
     */
    protected int width;
    protected int height;
    public int top;
    public int bottom;
    public int right;
    public int left;
    protected boolean visible = ((int)(0xb4e46422dbe0abaaL ^ 0xffffffffdbe0ababL)) != 0;
    /**
     * Pixels scrolled past the first row. setScrollAmount keeps it between 0 and
     * getMaxScrollPosition, so it must be set again whenever the entry count or bounds change.
     */
    private double scrollAmount;
    private boolean renderSelection = ((int)(0x17f77f46c8c48355L ^ 0xffffffffc8c48354L)) != 0;
    private boolean renderHeader;
    /**
     * Added above the first row by getRowTop and counted in getMaxPosition.
     */
    protected int headerHeight;
    /**
     * Set by updateScrolling on every click, and true only when that click lands in the scrollbar
     * column; mouseDragged drags the list only while it holds.
     */
    private boolean scrolling;
    /**
     * Kept apart from focus: setFocused selects an entry, but clearing focus leaves the selection;
     * clearEntries and removeEntry reset it.
     */
    private @Nullable E selected;
    private boolean renderBackground = ((int)(0x577ed3501e52c2f6L ^ 0x1e52c2f7L)) != 0;
    private boolean renderScrollbar = ((int)(0xf10820609f11cb44L ^ 0xffffffff9f11cb45L)) != 0;
    /**
     * Worked out again at the start of every render and read by renderEntry and narrationPriority,
     * so it reflects the mouse position of the last frame.
     */
    private @Nullable E hovered;
    /**
     * Filled by initStrings in the static initializer; holds the texture path and the narration
     * translation key.
     */
    private static String[] strings;

    static {
        // Must run before the texture identifier is built, because that reads from the table.
        initStrings();
        BACKGROUND_TEXTURE =  Identifier.withDefaultNamespace(strings[((int)(0xa5352d7b9f0068abL ^ 0xffffffff9f0068aaL))]);
    }

    /**
     * Starts with left at zero and right at width; itemHeight is the fixed pitch of every row.
     */
    public EntryListWidget5(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
        this.left = ((0x34ece08d|0x34ece08d)-(0x34ece08d&0x34ece08d));
        this.right = width;
    }

    public void setRenderSelection(boolean renderSelection) {
        this.renderSelection = renderSelection;
    }

    /**
     * When the header is off, the given height is thrown away and reset to zero, so rows start
     * right under the top margin.
     */
    protected void setRenderHeader(boolean renderHeader, int headerHeight) {
        this.renderHeader = renderHeader;
        this.headerHeight = headerHeight;
        if (!renderHeader) {
            this.headerHeight = ((0x64adb310|0x64adb310)&(0x9b524cef|0x9b524cef));
        }
    }

    /**
     * Fixed row width shared by hit testing, row layout and selection boxes; subclasses may
     * override it.
     */
    public int getRowWidth() {
        return ((0xf8eedfae|0xf8eedf72)&(0x711208d|0x7112051));
    }

    public @Nullable E getSelected() {
        return this.selected;
    }

    public void setSelected(@Nullable E selected) {
        this.selected = selected;
    }

    /**
     * Reads index zero directly, so it throws IndexOutOfBoundsException on an empty list.
     */
    public E getFirstEntry() {
        return this.entries.get(((0x130675a0|0x130675a0)-(0x130675a0&0x130675a0)));
    }

    public void setRenderBackground(boolean renderBackground) {
        this.renderBackground = renderBackground;
    }

    public void setRenderScrollbar(boolean renderScrollbar) {
        this.renderScrollbar = renderScrollbar;
    }

    /**
     * Reads the focus kept by the superclass directly, because getFocused in this class delegates
     * here and calling it would recurse.
     */
    public @Nullable E getFocusedEntry() {
        return (E) super.getFocused();
    }

    /**
     * Returns the live list, not a copy; inserts made through it still go through EntryList and
     * link the entry.
     */
    public final List<E> children() {
        return this.entries;
    }

    /**
     * Clears the selection too, so it never points at a removed entry; container focus is not
     * touched.
     */
    protected void clearEntries() {
        this.entries.clear();
        this.selected = null;
    }

    /**
     * Clearing first drops the old selection. AbstractList.addAll then appends in iteration order
     * through EntryList.add, which links each entry.
     */
    protected void replaceEntries(Collection<E> newEntries) {
        this.clearEntries();
        this.entries.addAll(newEntries);
    }

    protected E getEntry(int index) {
        return this.children().get(index);
    }

    /**
     * Returns the index of the new entry, which is the last one: size minus one.
     */
    public int addEntry(E entry) {
        this.entries.add(entry);
        return this.entries.size() - ((int)(0xaa1f620f2acb3c85L ^ 0x2acb3c84L));
    }

    /**
     * Keeps the distance from the bottom of the scroll range, so rows already on screen do not
     * jump. Example: max 100 and scroll 40 give a distance of 60; inserting one row with
     * itemHeight 20 raises max to 120, and scroll becomes 60.
     */
    protected void addEntryAtTop(E entry) {
        double distanceFromBottom = this.getMaxScrollPosition() - this.getScrollAmount();
        this.entries.add(((0x6a213db&0xf95dec24|0x6a213db&0xf95dec24)), entry);
        this.setScrollAmount(this.getMaxScrollPosition() - distanceFromBottom);
    }

    /**
     * Uses the same distance-from-bottom rule as addEntryAtTop. If the entry was not present, max
     * is unchanged and the scroll amount ends up where it was.
     */
    protected boolean removeEntryKeepScroll(E entry) {
        double distanceFromBottom = this.getMaxScrollPosition() - this.getScrollAmount();
        boolean removed = this.removeEntry(entry);
        this.setScrollAmount(this.getMaxScrollPosition() - distanceFromBottom);
        return removed;
    }

    protected int getItemCount() {
        return this.children().size();
    }

    /**
     * Throws for an index outside the list; compares with equals against the current selection.
     */
    protected boolean isSelectedIndex(int index) {
        return Objects.equals(this.getSelected(), this.children().get(index));
    }

    /**
     * The row band is centred on the widget's horizontal middle and is getRowWidth wide. The row
     * index is the pointer's depth below top, less the header, plus the scroll amount, less the
     * same 4-pixel offset getRowTop adds, divided by itemHeight. Example: top 40, header 0, scroll
     * 30, itemHeight 20 and y 75 give (35 + 30 - 4) / 20 = 3.
     */
    protected final @Nullable E getEntryAtPosition(double mouseX, double mouseY) {
        int rowHalf = this.getRowWidth() / ((int)(0x76381a89e29eaf02L ^ 0xffffffffe29eaf00L));
        int centerX;
        int rowLeftEdge = (centerX = this.left + this.width / ((int)(0x5ce1dd6e659e4cf4L ^ 0x659e4cf6L))) - rowHalf;
        int rowRightEdge = centerX + rowHalf;
        int relativeY;
        // relativeY is checked separately below, because integer division truncates toward zero
        // and a small negative value would still give index 0.
        int index = (relativeY = Mth.floor(mouseY - (double)this.top) - this.headerHeight + (int)this.getScrollAmount() - ((0xa8bf906e|0xa8bf906a)&(0x57406f95|0x57406f91))) / this.itemHeight;
        return mouseX < (double)this.getScrollbarPosition() && mouseX >= (double)rowLeftEdge && mouseX <= (double)rowRightEdge && index >= 0 && relativeY >= 0 && index < this.getItemCount()
                ? this.children().get(index)
                : null;
    }

    /**
     * Resets the left edge to zero and drops any earlier setLeftPos; the scroll amount is not
     * clamped again here.
     */
    public void updateSize(int width, int height, int top, int bottom) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.left = ((0xab8c1009|0xab8c1009)-(0xab8c1009&0xab8c1009));
        this.right = width;
    }

    /**
     * Keeps the widget width and moves right along with left.
     */
    public void setLeftPos(int left) {
        this.left = left;
        this.right = left + this.width;
    }

    /**
     * Total content height: every row plus the header. Example: 10 entries at itemHeight 20 with a
     * 12-pixel header give 212.
     */
    protected int getMaxPosition() {
        return this.getItemCount() * this.itemHeight + this.headerHeight;
    }

    /**
     * Called by mouseClicked for a left click that hits no entry. The coordinates are relative to
     * the row band's left edge and to the scrolled content top; does nothing by default.
     */
    protected void clickedHeader(int x, int y) {
    }

    /**
     * Drawn inside the list scissor at the row left, with a y that moves with the scroll.
     */
    protected void renderHeaderContent(GuiGraphicsExtractor extractor, int x, int y) {
    }

    /**
     * Drawn first, before the background, with no scissor.
     */
    protected void renderDecorations(GuiGraphicsExtractor extractor) {
    }

    /**
     * Drawn last, after the scrollbar, so it sits above everything else.
     */
    protected void renderOverlay(GuiGraphicsExtractor extractor, int mouseX, int mouseY) {
    }

    /**
     * Draw order matters. Decorations come first, then the background, header and rows clipped to
     * the viewport, then the unclipped edge bands and gradients, then the scrollbar and finally
     * the overlay. The cast to GuiGraphicsExtension throws ClassCastException if the extractor
     * does not implement it.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        this.renderDecorations(extractor);
        var extension = (GuiGraphicsExtension) extractor;
        int scrollbarLeft;
        // The scrollbar column starts at getScrollbarPosition and has the same width that
        // updateScrolling tests for drag hits.
        int scrollbarRight = (scrollbarLeft = this.getScrollbarPosition()) + ((0xed362647|0xed362641)&(0x12c9d9be|0x12c9d9b8));
        // Hover is found only while the pointer is inside the widget bounds.
        this.hovered = this.isMouseOver(mouseX, mouseY) ? this.getEntryAtPosition(mouseX, mouseY) : null;
        // Each tinted blit is wrapped by two setColor calls, so the tint is set again before any
        // later drawing.
        if (this.renderBackground) {
            extension.setColor(
                    Float.intBitsToFloat((0x76e1b6a1^0x48e1b6a1)),
                    Float.intBitsToFloat((0x9ea96045^0xa0a96045)),
                    Float.intBitsToFloat((0xc5d4701e^0xfbd4701e)),
                    Float.intBitsToFloat((0xcece495^0x336ce495))
            );
            extension.blit(BACKGROUND_TEXTURE, this.left, this.top, this.right, this.bottom + (int) this.getScrollAmount(), this.right - this.left, this.bottom - this.top, (int)(0xed8e5fdf1946a6abL ^ 0x1946a68bL), (int)(0xfc50ad21462f4c5cL ^ 0x462f4c7cL));
            extension.setColor(
                    Float.intBitsToFloat((0x2393563^0x3db93563)),
                    Float.intBitsToFloat((0xbfb0ee8b^0x8030ee8b)),
                    Float.intBitsToFloat((0x886f347c^0xb7ef347c)),
                    Float.intBitsToFloat((0xcfa736d9^0xf02736d9))
            );
        }

        int rowLeft = this.getRowLeft();
        // Uses the same fixed offset as getRowTop, so the header scrolls with the rows.
        int headerY = this.top + ((0xd183564b&0x2e7ca9b0|0xd183564f&0x2e7ca9b4)) - (int)this.getScrollAmount();
        // The scissor limits header and rows to the viewport; it is turned off before the edge
        // bands, which lie outside it.
        this.enableListScissor(extractor);
        if (this.renderHeader) {
            this.renderHeaderContent(extractor, rowLeft, headerY);
        }

        this.renderEntries(extractor, mouseX, mouseY, partialTick);
        extractor.disableScissor();
        // The bands and the edge gradients are drawn only when renderScrollbar is set; the thumb
        // below depends only on there being something to scroll.
        if (this.renderScrollbar) {
            extension.setColor(
                    Float.intBitsToFloat((0x5c146d7e^0x62946d7e)),
                    Float.intBitsToFloat((0xf6afa584^0xc82fa584)),
                    Float.intBitsToFloat((0xf54b93fa^0xcbcb93fa)),
                    Float.intBitsToFloat((0x83b72ab5^0xbc372ab5))
            );
            extension.blit(BACKGROUND_TEXTURE, this.left, ((0xf7e19672|0xf7e19672)-(0xf7e19672&0xf7e19672)), Float.intBitsToFloat((0xe7662ec^0xe7662ec)), Float.intBitsToFloat((0xaf97eda7^0xaf97eda7)), this.width, this.top, (int)(0x48cc8423e3431279L ^ 0xffffffffe3431259L), ((0xd224dcef|0xd224dccf)&(0x2ddb2330|0x2ddb2310)));
            extension.setColor(
                    Float.intBitsToFloat((0xa677aa44^0x98f7aa44)),
                    Float.intBitsToFloat((0x22eddfb2^0x1c6ddfb2)),
                    Float.intBitsToFloat((0xc1afa3ee^0xff2fa3ee)),
                    Float.intBitsToFloat((0xc24bfe01^0xfdcbfe01))
            );
            extension.blit(BACKGROUND_TEXTURE, this.left, this.bottom, Float.intBitsToFloat((0x4a90b0f^0x4a90b0f)), this.bottom, this.width, this.height - this.bottom, ((0xee9be329|0xee9be309)-(0xee9be329&0xee9be309)), ((0x4c905b32|0x4c905b12)&(0xb36fa4ed|0xb36fa4cd)));
            extension.setColor(
                    Float.intBitsToFloat((0x9384beb6^0xac04beb6)),
                    Float.intBitsToFloat((0x2b97725a^0x1417725a)),
                    Float.intBitsToFloat((0x28decf77^0x175ecf77)),
                    Float.intBitsToFloat((0x1de85f42^0x22685f42))
            );
            extractor.fillGradient(this.left, this.top, this.right, this.top + ((0xddd1a0b9&0x222e5f42|0xddd1a0bd&0x222e5f46)), (int)(0x4f2bd1649f95371aL ^ 0x6095371aL), ((0x9644df5c|0x9644df5c)&(0x69bb20a3|0x69bb20a3)));
            extractor.fillGradient(this.left, this.bottom - ((0x4ac5cac1&0xb53a353a|0x4ac5cac5&0xb53a353e)), this.right, this.bottom, (int)(0x4f09c27b525cd184L ^ 0x525cd184L), ((0x15c32759|0xeac32759)&(0x153cd8a6|0xea3cd8a6)));
        }

        int maxScroll;
        // Thumb height is viewport squared over content height, clamped between a fixed minimum
        // and the viewport less a margin. Its top moves from top toward bottom minus thumb height
        // as scroll goes from 0 to max. Example: a 100-pixel viewport over 200 pixels of content
        // gives a 50-pixel thumb, and at half the maximum scroll its top is top + 25.
        if ((maxScroll = this.getMaxScrollPosition()) > 0) {
            int thumbHeight = Mth.clamp((int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / (float)this.getMaxPosition()), ((0x79da4504|0x79da4524)-(0x79da4504&0x79da4524)), this.bottom - this.top - ((0xe5d16545&0x1a2e9ab2|0xe5d1654d&0x1a2e9aba)));
            int scrollTop;
            if ((scrollTop = (int)this.getScrollAmount() * (this.bottom - this.top - thumbHeight) / maxScroll + this.top) < this.top) {
                scrollTop = this.top;
            }
            // Track first, then the thumb, then a fill one pixel short on the right and bottom,
            // which leaves the thumb's lower and right edges in the second colour.
            extractor.fill(scrollbarLeft, this.top, scrollbarRight, this.bottom, ((0x1d221864&0x1ddde79b|0xe2221864&0xe2dde79b)));
            extractor.fill(scrollbarLeft, scrollTop, scrollbarRight, scrollTop + thumbHeight, ((0xebb54648|0x1435c6c8)-(0xebb54648&0x1435c6c8)));
            extractor.fill(scrollbarLeft, scrollTop, scrollbarRight - ((0xeedf67ca&0x11209834|0xeedf67cb&0x11209835)), scrollTop + thumbHeight - ((0x5b3b936d|0x5b3b936c)&(0xa4c46c93|0xa4c46c92)), (int)(0x86ffdaa39fff405dL ^ 0x603f809dL));
        }

        this.renderOverlay(extractor, mouseX, mouseY);
    }

    /**
     * Overridable clip region; by default it matches getRectangle.
     */
    protected void enableListScissor(GuiGraphicsExtractor extractor) {
        extractor.enableScissor(this.left, this.top, this.right, this.bottom);
    }

    /**
     * Aligns the middle of the entry with the middle of the viewport: index times itemHeight, plus
     * half a row, minus half the viewport. Example: index 10, itemHeight 20 and a 100-pixel
     * viewport give 200 + 10 - 50 = 160. An entry that is absent gives index -1, which clamps to
     * 0.
     */
    protected void centerScrollOn(E entry) {
        this.setScrollAmount(this.children().indexOf(entry) * this.itemHeight + this.itemHeight / ((0xa6dcde6b|0xa6dcde69)-(0xa6dcde6b&0xa6dcde69)) - (this.bottom - this.top) / ((int)(0x57a1f31acab3eb31L ^ 0xffffffffcab3eb33L)));
    }

    /**
     * First scrolls up by the shortfall when the row top is less than a margin plus one row below
     * top, then scrolls down when fewer than two row heights remain above bottom. rowTop is taken
     * before the first scroll. Example: top 40, itemHeight 20, rowTop 50 give 50 - 40 - 4 - 20 =
     * -14, so the list scrolls up 14.
     */
    protected void ensureVisible(E entry) {
        int rowTop;
        int scrollDelta;
        if ((scrollDelta = (rowTop = this.getRowTop(this.children().indexOf(entry))) - this.top - ((0x83ee335a&0x7c11cca1|0x83ee335e&0x7c11cca5)) - this.itemHeight) < 0) {
            this.scrollBy(scrollDelta);
        }

        if ((scrollDelta = this.bottom - rowTop - this.itemHeight - this.itemHeight) < 0) {
            this.scrollBy(-scrollDelta);
        }
    }

    /**
     * Goes through setScrollAmount, so the result is clamped.
     */
    private void scrollBy(int amount) {
        this.setScrollAmount(this.getScrollAmount() + (double)amount);
    }

    public double getScrollAmount() {
        return this.scrollAmount;
    }

    /**
     * Clamps into 0 to getMaxScrollPosition; the max is read live each time.
     */
    public void setScrollAmount(double amount) {
        this.scrollAmount = Mth.clamp(amount, Double.longBitsToDouble(0x71245260d5fc1875L ^ 0x71245260d5fc1875L), (double)this.getMaxScrollPosition());
    }

    /**
     * Content height minus the viewport height less a fixed margin, never below zero. Example: 200
     * pixels of content in a 100-pixel viewport give 104.
     */
    public int getMaxScrollPosition() {
        return Math.max(((0xcc07006f|0xcc07006f)-(0xcc07006f&0xcc07006f)), this.getMaxPosition() - (this.bottom - this.top - ((0xf52f1dc4&0xad0e23f|0xf52f1dc0&0xad0e23b))));
    }

    public int getScrollOffset() {
        return (int)this.getScrollAmount() - this.height - this.headerHeight;
    }

    /**
     * Only button 0 inside the scrollbar column's x span arms dragging; y is not checked, and any
     * other click disarms it.
     */
    protected void updateScrolling(double mouseX, double mouseY, int button) {
        this.scrolling = button == 0
                && mouseX >= (double)this.getScrollbarPosition()
                && mouseX < (double)(this.getScrollbarPosition() + ((0x112131ad|0x112131ab)-(0x112131ad&0x112131ab)));
    }

    /**
     * Half the widget width plus a fixed offset, measured without left.
     */
    protected int getScrollbarPosition() {
        return this.width / ((0x735744ad&0x8ca8bb50|0x735744af&0x8ca8bb52)) + ((int)(0xe81d0aae8cee8670L ^ 0xffffffff8cee860cL));
    }

    /**
     * Arms or disarms scrollbar dragging before anything else. Outside the widget it returns
     * false. When an entry consumes the click, focus moves to it, which also selects it. A
     * container entry that was focused before has its inner focus cleared, and dragging is
     * switched on. A left click that hits no entry goes to clickedHeader and returns true.
     */
    @Override
    public boolean mouseClicked(@NotNull MouseButtonEvent event, boolean doubleClick) {
        this.updateScrolling(event.x(), event.y(), event.button());
        if (!this.isMouseOver(event.x(), event.y())) {
            return ((0xdb039ef4&0x24fc610b|0xdb039ef4&0x24fc610b)) != 0;
        } else {
            EntryListWidget5.Entry<E> entry;
            if ((entry = this.getEntryAtPosition(event.x(), event.y())) != null) {
                if (entry.mouseClicked(event, doubleClick)) {
                    EntryListWidget5.Entry<E> previous;
                    if ((previous = this.getFocusedEntry()) != entry
                            && previous instanceof ContainerEventHandler) {
                        ContainerEventHandler x = (ContainerEventHandler) previous;
                        x.setFocused(null);
                    }

                    this.setFocused(entry);
                    this.setDragging(((0x89df767c|0x89df767d)-(0x89df767c&0x89df767d)) != 0);
                    return (((0xb9335e9f|0xb9335e9e)-(0xb9335e9f&0xb9335e9e))) != 0;
                }
            } else if (event.button() == 0) {
                // x is relative to the row band's left edge; y is relative to the content top,
                // plus the scroll amount, less the same offset getRowTop adds.
                this.clickedHeader(
                        (int)(event.x() - (double)(this.left + this.width / ((0x89c2e51b|0x89c2e519)-(0x89c2e51b&0x89c2e519)) - this.getRowWidth() / (((0xde31ae5c&0x21ce51a1|0xde31ae5e&0x21ce51a3))))),
                        (int)(event.y() - (double)this.top) + (int)this.getScrollAmount() - ((0x9d224d6f|0x9d224d6b)-(0x9d224d6f&0x9d224d6b))
                );
                return ((int)(0xbf96215d2f645108L ^ 0x2f645109L)) != 0;
            }

            // Reached when an entry declined the click or a non-left button hit no entry.
            return this.scrolling;
        }
    }

    /**
     * Only the focused entry receives the release, and its result is ignored; this method returns
     * false. The scrolling flag stays as it is until the next click.
     */
    @Override
    public boolean mouseReleased(@NotNull MouseButtonEvent event) {
        if (this.getFocusedEntry() != null) {
            this.getFocusedEntry().mouseReleased(event);
        }

        return ((int)(0x27492ffdaf1dada3L ^ 0xffffffffaf1dada3L)) != 0;
    }

    /**
     * Handling by the focused child comes first. Otherwise, with the left button and the scrollbar
     * armed, dragging above top or below bottom jumps to the ends. Inside, pixel motion is scaled
     * by max scroll over free track length, with a fixed floor on the scale. Example: max 104,
     * viewport 100 and thumb 50 give 104 / 50 = 2.08, so a 10-pixel drag scrolls about 21.
     */
    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (super.mouseDragged(event, dragX, dragY)) {
            return (((0xaa11dbe2&0x55ee241c|0xaa11dbe3&0x55ee241d))) != 0;
        } else if (event.button() == 0 && this.scrolling) {
            if (event.y() < this.top) {
                this.setScrollAmount(Double.longBitsToDouble(0xf6cf23a5de81e269L ^ 0xf6cf23a5de81e269L));
            } else if (event.y() > this.bottom) {
                this.setScrollAmount(this.getMaxScrollPosition());
            } else {
                double maxScroll = Math.max(((0xca3ac68d|0xca3ac68c)-(0xca3ac68d&0xca3ac68c)), this.getMaxScrollPosition());
                int listHeight = this.bottom - this.top;
                int trackHeight = listHeight;
                int thumbHeight = Mth.clamp(
                        (int)((float)(listHeight * listHeight) / (float)this.getMaxPosition()),
                        ((0xde1ac60e&0x21e539d1|0xde1ac62e&0x21e539f1)),
                        trackHeight - ((0x2a3d38aa&0xd5c2c75d|0x2a3d38a2&0xd5c2c755))
                );
                double scale = Math.max(
                        Double.longBitsToDouble(0x8bfc263dbec6df1aL ^ 0xb40c263dbec6df1aL), maxScroll / (double)(trackHeight - thumbHeight)
                );
                this.setScrollAmount(this.getScrollAmount() + dragY * scale);
            }

            return (((0xd9f6f4cf|0xd9f6f4ce)&(0x26090b31|0x26090b30))) != 0;
        } else {
            return (((0x6e336a12|0x6e336a12)&(0x91cc95ed|0x91cc95ed))) != 0;
        }
    }

    /**
     * Moves itemHeight / 2 per unit of scrollY, and positive scrollY moves toward the top; with
     * itemHeight 20, scrollY 1 lowers the amount by 10. scrollX and the pointer position are
     * ignored, and it returns true even at either end.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        this.setScrollAmount(this.getScrollAmount() - scrollY * this.itemHeight / (Double.longBitsToDouble(0xbb515b4f18966749L ^ 0xfb515b4f18966749L)));
        return ((int)(0xda8be37bd5c94943L ^ 0xffffffffd5c94942L)) != 0;
    }

    /**
     * An entry from this list also becomes the selection. It is scrolled into view only when the
     * last input came from the keyboard, so mouse clicks never make the list jump. Passing null or
     * a listener from elsewhere changes focus only.
     */
    @Override
    public void setFocused(@Nullable GuiEventListener listener) {
        super.setFocused(listener);
        int index;
        if ((index = this.entries.indexOf(listener)) >= 0) {
            EntryListWidget5.Entry<E> entry = this.entries.get(index);
            this.setSelected((E) entry);
            if (this.minecraft.getLastInputType().isKeyboard()) {
                this.ensureVisible((E) entry);
            }
        }
    }

    protected @Nullable E getNextEntry(ScreenDirection direction) {
        // Accepts every entry.
        return this.getNextEntry(direction, entry -> ((0x5041b5b2|0x5041b5b3)-(0x5041b5b2&0x5041b5b3)) != 0);
    }

    protected @Nullable E getNextEntry(ScreenDirection direction, Predicate<E> predicate) {
        // The search starts from the current selection.
        return this.getNextEntry(direction, predicate, this.getSelected());
    }

    /**
     * LEFT and RIGHT give a step of zero and so return null. UP steps back by one and DOWN steps
     * forward by one. With no current entry, the walk starts at the last or first index; otherwise
     * it starts one step past the current entry. It returns the first entry that passes the
     * predicate, or null at either end.
     */
    protected @Nullable E getNextEntry(ScreenDirection direction, Predicate<E> predicate, @Nullable E currentEntry) {
        int move;
        switch (direction) {
            case RIGHT:
            case LEFT:
                move = ((0xa85b5f2b|0xa85b5f2b)&(0x57a4a0d4|0x57a4a0d4));
                break;
            case UP:
                move = ((0x192480c8|0xe6db7f37)&(0x192480c8|0xe6db7f37));
                break;
            case DOWN:
                move = ((int)(0x3c3edd1bec5f63e7L ^ 0xffffffffec5f63e6L));
                break;
            default:
                throw new IncompatibleClassChangeError();
        }

        if (!this.children().isEmpty() && move != 0) {
            int i;
            if (currentEntry == null) {
                i = move > 0 ? ((0x9595e663|0x9595e663)-(0x9595e663&0x9595e663)) : this.children().size() - ((0x7265240d&0x8d9adbf3|0x7265240c&0x8d9adbf2));
            } else {
                // If currentEntry is not in the list, indexOf gives -1: DOWN then starts at index
                // 0, while UP starts at -2 and finds nothing.
                i = this.children().indexOf(currentEntry) + move;
            }

            while (i >= 0 && i < this.entries.size()) {
                EntryListWidget5.Entry<E> candidate = (EntryListWidget5.Entry<E>)this.children().get(i);
                if (predicate.test((E) candidate)) {
                    return (E) candidate;
                }

                i += move;
            }
        }

        return null;
    }

    /**
     * Inclusive on all four edges, so a point exactly on bottom or right counts as inside.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseY >= this.top
                && mouseY <= this.bottom
                && mouseX >= this.left
                && mouseX <= this.right ? ((0x4a9efed1|0x4a9efed0)&(0xb561012f|0xb561012e)) != 0 : ((0x9f0fc773|0x9f0fc773)-(0x9f0fc773&0x9f0fc773)) != 0;
    }

    /**
     * Rows are placed by index and drawn only when their span overlaps the viewport. Content
     * height is itemHeight less a fixed gap, which separates the rows.
     */
    protected void renderEntries(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        int relativeX = this.getRowLeft();
        int rowWidth = this.getRowWidth();
        int itemContentHeight = this.itemHeight - ((int)(0x878da39f73383abeL ^ 0x73383abaL));
        int itemCount = this.getItemCount();

        for (int i = ((0x2c437ebc&0xd3bc8143|0x2c437ebc&0xd3bc8143)); i < itemCount; i++) {
            int rowtop = this.getRowTop(i);
            int rowbottom = this.getRowBottom(i);
            if (rowbottom >= this.top && rowtop <= this.bottom) {
                this.renderEntry(extractor, mouseX, mouseY, partialTick, i, relativeX, rowtop, rowWidth, itemContentHeight);
            }
        }
    }

    /**
     * For each row, the entry's background layer is drawn first, then the selection box if enabled
     * and this row is selected, then the entry on top. The outer box colour depends on whether the
     * whole list has focus.
     */
    protected void renderEntry(
            GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick, int index, int left, int top, int width, int height
    ) {
        EntryListWidget5.Entry<E> entry = this.getEntry(index);
        entry.renderBackgroundLayer(extractor, index, top, left, width, height, mouseX, mouseY, Objects.equals(this.hovered, entry), partialTick);
        if (this.renderSelection && this.isSelectedIndex(index)) {
            int colorA = this.isFocused() ? ((0x6d85f4c2&0x6d85f4c2|0x927a0b3d&0x927a0b3d)) : ((0x28e51677|0xd76596f7)-(0x28e51677&0xd76596f7));
            this.renderSelectionBox(extractor, top, width, height, colorA, ((0xfc314770|0x3314770)-(0xfc314770&0x3314770)));
        }

        entry.render(extractor, index, top, left, width, height, mouseX, mouseY, Objects.equals(this.hovered, entry), partialTick);
    }

    /**
     * Ignores the row's left and centres the box on the widget using the given width. It fills an
     * outer rectangle two pixels taller at each end, then an inner one inset by one pixel on every
     * side, leaving a one-pixel frame in outerColor.
     */
    protected void renderSelectionBox(GuiGraphicsExtractor extractor, int top, int width, int height, int outerColor, int innerColor) {
        int x0 = this.left + (this.width - width) / ((0x3d6bf8b|0x3d6bf89)&(0xfc294076|0xfc294074));
        int x1 = this.left + (this.width + width) / ((0xd65768e2&0x29a8971f|0xd65768e0&0x29a8971d));
        extractor.fill(
                x0,
                top - (((0x431efa6c|0x431efa6e)-(0x431efa6c&0x431efa6e))),
                x1,
                top + height + (((0xf20e80c7|0xf20e80c5)-(0xf20e80c7&0xf20e80c5))),
                outerColor
        );
        extractor.fill(
                x0 + ((0x6437e9b0&0x9bc8164e|0x6437e9b1&0x9bc8164f)),
                top - ((int)(0x1b0268d0e162c38eL ^ 0xffffffffe162c38fL)),
                x1 - ((int)(0x7235dc71794dca33L ^ 0x794dca32L)),
                top + height + (((0x410a627f|0x410a627e)&(0xbef59d81|0xbef59d80))),
                innerColor
        );
    }

    /**
     * Centres the row band and shifts it a fixed amount to the right; getEntryAtPosition tests
     * against the unshifted band.
     */
    public int getRowLeft() {
        return this.left + this.width / ((0x7174721|0x7174723)-(0x7174721&0x7174723)) - this.getRowWidth() / (((0xd39f7a57&0x2c6085aa|0xd39f7a55&0x2c6085a8))) + (((0x7395b133|0x7395b131)-(0x7395b133&0x7395b131)));
    }

    public int getRowRight() {
        return this.getRowLeft() + this.getRowWidth();
    }

    /**
     * Example: top 40, scroll 30, header 12, itemHeight 20 and index 3 give 40 + 4 - 30 + 60 + 12
     * = 86.
     */
    protected int getRowTop(int index) {
        return this.top + ((0xf21e30&~0xf21e34|0xf21e34&~0xf21e30)) - (int)this.getScrollAmount() + index * this.itemHeight + this.headerHeight;
    }

    protected int getRowBottom(int index) {
        return this.getRowTop(index) + this.itemHeight;
    }

    /**
     * Focus outranks hover, and hover comes from the last render.
     */
    public NarratableEntry.NarrationPriority narrationPriority() {
        if (this.isFocused()) {
            return NarratableEntry.NarrationPriority.FOCUSED;
        } else {
            return this.hovered != null ? NarratableEntry.NarrationPriority.HOVERED : NarratableEntry.NarrationPriority.NONE;
        }
    }

    /**
     * Throws for a bad index; otherwise returns the removed entry and clears the selection if it
     * pointed there.
     */
    protected @Nullable E removeEntryAt(int index) {
        EntryListWidget5.Entry<E> entry = this.entries.get(index);
        return this.removeEntry(this.entries.get(index)) ? (E) entry : null;
    }

    /**
     * AbstractList removes the first equal element through its iterator, which reaches
     * EntryList.remove(int). Focus is not changed.
     */
    protected boolean removeEntry(E entry) {
        boolean removed;
        if ((removed = this.entries.remove(entry)) && entry == this.getSelected()) {
            this.setSelected(null);
        }

        return removed;
    }

    protected @Nullable E getHovered() {
        return this.hovered;
    }

    /**
     * Used by EntryList so the back-reference is set on every insert.
     */
    void setParent(EntryListWidget5.Entry<E> entry) {
        entry.list = this;
    }

    /**
     * Announces a position only when the list has more than one entry and the given entry is in
     * it. The translatable message gets the index plus one and the total count.
     */
    protected void updateNarration2(NarrationElementOutput output, E entry) {
        List<E> children = this.children();
        if (children.size() > (((0xf4ee1bd4&0xb11e42a|0xf4ee1bd5&0xb11e42b)))) {
            int currentIndex;
            if ((currentIndex = children.indexOf(entry)) != ((0xbc9b85a2|0x43647a5d)&(0xbc9b85a2|0x43647a5d))) {
                output.add(
                        NarratedElementType.POSITION,
                        Component.translatable(strings[((0xc8da99e6&0x37256619|0xc8da99e6&0x37256619))], currentIndex + ((0x9d88b16d|0x9d88b16c)&(0x62774e93|0x62774e92)), children.size())
                );
            }
        }
    }

    /**
     * Built from left and right, like the scissor region.
     */
    public ScreenRectangle getRectangle() {
        return new ScreenRectangle(this.left, this.top, this.right - this.left, this.bottom - this.top);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    /**
     * Narrows the container focus to the entry type; getFocusedEntry reads super, so there is no
     * loop.
     */
    @Override
    public @Nullable GuiEventListener getFocused() {
        return this.getFocusedEntry();
    }

    /**
     * Base class for rows. The owning EntryList sets list on insert, and isFocused and isMouseOver
     * dereference it, so an entry must be inserted before either is called.
     */
    public abstract static class Entry<E extends EntryListWidget5.Entry<E>> implements GuiEventListener {
        @Deprecated
        protected EntryListWidget5<E> list;

        protected Entry() {
        }

        /**
         * Focus is worked out from the owning list instead of being stored, so this setter does
         * nothing.
         */
        @Override
        public void setFocused(boolean focused) {
        }

        public boolean isFocused() {
            return this.list.getFocusedEntry() == this;
        }

        public abstract void render(GuiGraphicsExtractor extractor, int columnIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);

        /**
         * Optional layer drawn under the selection box; empty by default.
         */
        public void renderBackgroundLayer(GuiGraphicsExtractor extractor, int columnIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        }

        /**
         * Uses the list's hit test, so the pointer must be in this row's band and left of the
         * scrollbar.
         */
        public boolean isMouseOver(double mouseX, double mouseY) {
            return Objects.equals(this.list.getEntryAtPosition(mouseX, mouseY), this);
        }
    }

    // Backing list that links every added or replaced entry to this widget.
    final class EntryList extends AbstractList<E> {
        EntryList() {
            owner = EntryListWidget5.this;
        }
        private EntryListWidget5 owner;
        private final List<E> backing = Lists.newArrayList();

        @Override
        public final E get(int i) {
            return backing.get(i);
        }

        @Override
        public final int size() {
            return backing.size();
        }

        @Override
        public final E set(int i, E entry) {
            EntryListWidget5.Entry<E> entry2 = entry;
            entry = backing.set(i, entry);
            this.owner.setParent(entry2);
            return entry;
        }

        @Override
        public final void add(int i, E entry) {
            EntryListWidget5.Entry<E> entry2 = entry;
            backing.add(i, entry);
            this.owner.setParent(entry2);
        }

        @Override
        public final E remove(int i) {
            return backing.remove(i);
        }
    }

    // Decodes an obfuscated string constant in place.
    private static String decryptString(char[] chars, long key, int seed) {
        // Rewrites the given array in place, XORing each char with a rolling state built from the
        // seed, the key and the index, then builds the string from the array.
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long)i;
        }
        return new String(chars);
    }
    private static void initStringsChunk() {
        strings[0] = decryptString("".toCharArray(), 0xc5635dccbc6a17a1L ^ 0xda1afea110bffb4fL, 1480346420);
        strings[1] = decryptString("".toCharArray(), 0x185d0d80ca6e2fb2L ^ 0x83bc72a012e3a0a2L, 1181660835);
        }
    /**
     * Sizes the table for both entries before filling it.
     */
    private static void initStrings() {
        strings = new String[(2)];
        initStringsChunk();
    }

}
