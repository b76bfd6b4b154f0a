/*
 * Provides an abstract, vertically scrolling list widget whose rows are entries of a self-typed
 * Entry subclass, all one item height tall. Entries are stored in a ChildList that stamps each
 * added entry with this widget as owner, and entries call back into the owner to learn whether
 * they are focused or under the pointer. Each frame, extractWidgetRenderState recomputes the
 * hovered row and draws the background, then the clipped header and visible rows, then separators,
 * scrollbar and overlay. Focus changes update the shared selection, clearEntries and removeEntry
 * reset it, and findEntryFrom searches for navigation targets starting from it.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractContainerWidget;
import net.minecraft.client.gui.components.AbstractScrollArea;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.ScreenDirection;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jspecify.annotations.Nullable;

/**
 * E is the concrete entry type, which binds each Entry's owner back-reference and every list
 * operation to the same subclass.
 */
public abstract class EntryListWidget<E extends EntryListWidget.Entry<E>> extends AbstractContainerWidget {
    private static final Identifier MENU_BACKGROUND;
    private static final Identifier INWORLD_BACKGROUND;
    protected final Minecraft minecraft;
    protected final int itemHeight;
    /**
     * Every insertion passes through ChildList.add(int, E), which sets the owner, because
     * AbstractList routes add(E) and addAll through that method. Removals and clear pass through
     * remove(int).
     */
    private final List<E> entries = new ChildList();
    protected boolean renderBackground = ((int) (0X36B4B001AECC08D8L ^ 0XAECC08D9) != 0);
    /**
     * Only the six-argument constructor assigns this. It decides whether extractHeader runs.
     */
    private boolean renderHeader;
    /**
     * Shifts every row down in getRowTop and getEntryAtPosition, and adds to contentHeight. With
     * the five-argument constructor it stays at the int default of zero.
     */
    protected int headerHeight;
    /**
     * Set when an entry gains focus. Cleared by clearEntries, and by removeEntry when the removed
     * entry is the selected one.
     */
    private @Nullable E selected;
    /**
     * Recomputed at the start of every frame. It is null when the pointer is outside the widget or
     * not over a row.
     */
    private @Nullable E hovered;

    static {
        // Must run first because it allocates the array that decodedString reads. DECODED_STRINGS
        // is declared at the bottom with no initializer, so nothing resets it after this block
        // runs.
        initStrings();
        // extractBackground picks between these two by whether a level is loaded.
        MENU_BACKGROUND = Identifier.withDefaultNamespace(decodedString(0));
        INWORLD_BACKGROUND = Identifier.withDefaultNamespace(decodedString(1));
    }

    public EntryListWidget(Minecraft client, int width, int height, int y, int itemHeight) {
        // The x position given here is a fixed value that updateSizeAndPosition later replaces.
        // The scroll settings are derived from itemHeight divided by a fixed factor.
        super((int) (0X7A7C802ABA74E994L ^ 0xBA74E994), y, width, height, CommonComponents.EMPTY, AbstractScrollArea.defaultSettings(itemHeight / ((0xa6d7dc93 | 0xa6d7dc91) - (0xa6d7dc93 & 0xa6d7dc91))));
        this.minecraft = client;
        this.itemHeight = itemHeight;
    }

    public EntryListWidget(Minecraft client, int width, int height, int y, int itemHeight, int headerHeight) {
        this(client, width, height, y, itemHeight);
        // headerHeight also feeds hit testing and contentHeight, not only header drawing.
        this.renderHeader = (0x9e952f9b & 0x616ad065 | 0x9e952f9a & 0x616ad064) != 0;
        this.headerHeight = headerHeight;
    }

    @Nullable
    public E getSelected() {
        return this.selected;
    }

    public void setSelectedIndex(int index) {
        // One sentinel index clears the selection. Any other index is only applied to a non-empty
        // list, and an index outside the list throws IndexOutOfBoundsException from the backing
        // ArrayList.
        if (index == (0x8359e222 | 0x7ca61ddd) - (0x8359e222 & 0x7ca61ddd)) {
            setSelected(null);
            return;
        }
        if (getItemCount() != 0) {
            setSelected(getEntry(index));
        }
    }

    public void setSelected(@Nullable E entry) {
        // The entry is not checked against the list, so the selection can point at an entry that
        // is not a child.
        this.selected = entry;
    }

    public E getFirstEntry() {
        // Reads a fixed position, so it throws on an empty list instead of returning null.
        return this.entries.get((0xd7ec9a65 | 0xd7ec9a65) - (0xd7ec9a65 & 0xd7ec9a65));
    }

    @Nullable
    public E getFocusedEntry() {
        // Unchecked cast. A focused listener that is not an E would only fail where the result is
        // used as E.
        return (E) super.getFocused();
    }

    public final List<E> children() {
        // Returns the live list, not a copy. Callers that change it still get owners set, but they
        // bypass the selection clearing done by removeEntry and clearEntries.
        return this.entries;
    }

    public void clearEntries() {
        this.entries.clear();
        this.selected = null;
    }

    public void replaceEntries(Collection<E> newEntries) {
        // Clearing first also drops the selection. The scroll amount is not adjusted here.
        clearEntries();
        this.entries.addAll(newEntries);
    }

    protected E getEntry(int index) {
        return children().get(index);
    }

    protected int addEntry(E entry) {
        this.entries.add(entry);
        // Computed from the size after appending, so it describes the new entry's position only if
        // nothing else changes the list.
        return this.entries.size() - ((0xcb7be354 | 0xcb7be355) - (0xcb7be354 & 0xcb7be355));
    }

    protected void addEntryToTop(E entry) {
        // Records the distance from the bottom of the scroll range and restores it after
        // inserting, so content near the bottom keeps its place on screen. For example, with max
        // 200 and scroll 150, d is 50; if max grows to 220, scroll is set to 170.
        double d = maxScrollAmount() - scrollAmount();
        this.entries.add((int) (0X19F7C88122BEF8FAL ^ 0x22BEF8FAL), entry);
        setScrollAmount(maxScrollAmount() - d);
    }

    protected boolean removeEntryKeepScroll(E entry) {
        // Same bottom-anchored scroll preservation as addEntryToTop, applied to a removal.
        double d = maxScrollAmount() - scrollAmount();
        boolean bl = removeEntry(entry);
        setScrollAmount(maxScrollAmount() - d);
        return bl;
    }

    protected int getItemCount() {
        return children().size();
    }

    protected boolean isSelectedIndex(int index) {
        // Objects.equals means a null selection never matches a real entry. The index must be
        // valid.
        return Objects.equals(getSelected(), children().get(index));
    }

    @Nullable
    protected final E getEntryAtPosition(double x, double y) {
        int k;
        int m;
        // Hit testing accepts a horizontal band of half-width i on each side of the point j, which
        // is derived from the widget's x and width.
        int i = getRowWidth() / (0x2a9b2615 & 0xd564d9e8 | 0x2a9b2617 & 0xd564d9ea);
        int j = getX() + this.width / (0x60c8a2a4 & 0x9f375d59 | 0x60c8a2a6 & 0x9f375d5b);
        int l = j - i;
        // m is the pixel offset into the rows after removing the header and adding the scroll. The
        // separate m < 0 test is needed because integer division truncates toward zero: with
        // itemHeight 20 and m = -5, i2 is still 0, yet the point lies above the first row.
        int i2 = (m = Mth.floor(y - (double) getY()) - this.headerHeight + (int) scrollAmount() - (0xc039f9e4 & 0x3fc6061f | 0xc039f9e0 & 0x3fc6061b)) / this.itemHeight;
        if (x < (double) l || x > (double) (k = j + i) || i2 < 0 || m < 0 || i2 >= getItemCount()) {
            return null;
        }
        return children().get(i2);
    }

    public void updateSize(int width, HeaderAndFooterLayout layoutWidget) {
        // Sizes the list to the layout's content area and places its top at the header height,
        // between header and footer.
        updateSizeAndPosition(width, layoutWidget.getContentHeight(), layoutWidget.getHeaderHeight());
    }

    public void updateSizeAndPosition(int width, int height, int y) {
        setSize(width, height);
        setPosition((0xfefd6b3f | 0xfefd6b3f) - (0xfefd6b3f & 0xfefd6b3f), y);
        // Runs after the size and position change so the scroll amount is re-applied against the
        // new height.
        refreshScrollAmount();
    }

    protected int contentHeight() {
        // For example, 10 rows of height 20 with no header give 200 plus fixed padding.
        return getItemCount() * this.itemHeight + this.headerHeight + (0x29b9ac81 & 0xd646537a | 0x29b9ac85 & 0xd646537e);
    }

    /**
     * Empty hook. It is called only when renderHeader is set, with a y that moves with the scroll.
     */
    protected void extractHeader(GuiGraphicsExtractor graphics, int x, int y) {

    }

    /**
     * Empty hook, drawn last so anything here sits above rows, separators and scrollbar.
     */
    protected void extractOverlay(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {

    }

    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
        // Hover is refreshed before anything is drawn so entries and narration see this frame's
        // value.
        this.hovered = (isMouseOver(mouseX, mouseY)) ? getEntryAtPosition(mouseX, mouseY) : null;
        extractBackground(graphics);
        // The header and rows are clipped to the widget bounds. Separators, scrollbar and overlay
        // come after disableScissor because they may extend past those bounds.
        enableListScissor(graphics);
        if (this.renderHeader)
            extractHeader(graphics, getRowLeft(), getY() + ((0x1c534dd4 | 0x1c534dd0) - (0x1c534dd4 & 0x1c534dd0)) - (int) scrollAmount());
        extractEntries(graphics, mouseX, mouseY, deltaTicks);
        graphics.disableScissor();
        extractHeaderAndFooterSeparators(graphics);
        extractScrollbar(graphics, mouseX, mouseY);
        extractOverlay(graphics, mouseX, mouseY);
    }

    protected void extractHeaderAndFooterSeparators(GuiGraphicsExtractor graphics) {
        // The mod's hide-GUI setting suppresses both the separators and the background.
        if (!ExotelMod.getInstance().config.getHideGui().get()) {
            // With no level loaded, the menu textures are used; otherwise the in-world ones.
            Identifier identifier = this.minecraft.level == null ? Screen.HEADER_SEPARATOR : Screen.INWORLD_HEADER_SEPARATOR;
            Identifier identifier2 = this.minecraft.level == null ? Screen.FOOTER_SEPARATOR : Screen.INWORLD_FOOTER_SEPARATOR;
            // The header separator is drawn just above the top edge and the footer separator at
            // getBottom, outside the scissor area.
            graphics.blit(RenderPipelines.GUI_TEXTURED, identifier, getX(), getY() - (int) (0X897D9A0C83840BC1L ^ 0x83840BC3), Float.intBitsToFloat(0x62e2ead9 ^ 0x62e2ead9), Float.intBitsToFloat(0xf35820dd ^ 0xf35820dd), getWidth(), (0xe9cb5ac0 | 0xe9cb5ac2) - (0xe9cb5ac0 & 0xe9cb5ac2), (0xc006c1b2 | 0xc006c192) - (0xc006c1b2 & 0xc006c192), (0xbf635e9a | 0xbf635e98) & (0x409ca167 | 0x409ca165));
            graphics.blit(RenderPipelines.GUI_TEXTURED, identifier2, getX(), getBottom(), Float.intBitsToFloat(0xa4aee503 ^ 0xa4aee503), Float.intBitsToFloat(0xd3a141ba ^ 0xd3a141ba), getWidth(), (int) (0X19ADD65D245C31AEL ^ 0x245C31AC), 0x9e6b5b4b & 0x6194a494 | 0x9e6b5b6b & 0x6194a4b4, (int) (0X31EAABEA695E9CFCL ^ 0x695E9CFE));
        }
    }

    protected void extractBackground(GuiGraphicsExtractor graphics) {
        if (!ExotelMod.getInstance().config.getHideGui().get()) {
            Identifier identifier = (this.minecraft.level == null) ? MENU_BACKGROUND : INWORLD_BACKGROUND;
            // The texture offset includes the scroll amount, so the tiled background moves with
            // the rows.
            graphics.blit(RenderPipelines.GUI_TEXTURED, identifier, getX(), getY(), getRight(), getBottom() + (int) scrollAmount(), getWidth(), getHeight(), (int) (0X137B12ADAD597BEDL ^ 0xAD597BCDL), (0xfbebfeb9 | 0xfbebfe99) - (0xfbebfeb9 & 0xfbebfe99));
        }
    }

    protected void enableListScissor(GuiGraphicsExtractor graphics) {
        graphics.enableScissor(getX(), getY(), getRight(), getBottom());
    }

    protected void centerScrollOn(E entry) {
        // Target is the row's offset plus a fraction of itemHeight, minus a fraction of the widget
        // height. An entry not in the list gives index -1, placing the target before the first
        // row.
        setScrollAmount(children().indexOf(entry) * this.itemHeight + this.itemHeight / (int) (0XEC57B643DCDFDD8CL ^ 0xDCDFDD8E) - this.height / ((0x7212b504 | 0x7212b506) - (0x7212b504 & 0x7212b506)));
    }

    protected void ensureVisible(E entry) {
        // Keeps a one-row margin. For example, with getBottom 300, rowTop 280 and itemHeight 20, k
        // is 300 - 280 - 40 = -20, so the list scrolls down by 20. j works the same way against
        // the top edge.
        int rowTop = getRowTop(children().indexOf(entry));
        int j = rowTop - getY() - (int) (0X1FE010AD90F57493L ^ 0x90F57497) - this.itemHeight;
        if (j < 0)
            scrollBy(j);
        int k = getBottom() - rowTop - this.itemHeight - this.itemHeight;
        if (k < 0)
            scrollBy(-k);
    }

    private void scrollBy(int offset) {
        setScrollAmount(scrollAmount() + offset);
    }

    protected double scrollRate() {
        return this.itemHeight / Double.longBitsToDouble(0XBEC4E8EBF8E921FDL ^ 0xfec4e8ebf8e921fdL);
    }

    protected int scrollBarX() {
        // Places the scrollbar a fixed gap to the right of the rows, so it follows getRowWidth.
        return getRowRight() + (0x63a35b6 & 0xf9c5ca4f | 0x63a35b0 & 0xf9c5ca49) + ((0xaeb9c059 | 0xaeb9c05b) - (0xaeb9c059 & 0xaeb9c05b));
    }

    public Optional<GuiEventListener> getChildAt(double mouseX, double mouseY) {
        // Only entries are reported as children, and only when the point falls in a row's band.
        return Optional.ofNullable(getEntryAtPosition(mouseX, mouseY));
    }

    @Override
    public void setFocused(@Nullable GuiEventListener listener) {
        // When focus leaves an entry that is itself a container, its inner focus is cleared first
        // so it does not keep a focused child.
        E entry = getFocusedEntry();
        if (entry != listener && entry instanceof ContainerEventHandler containerEventHandler)
            containerEventHandler.setFocused(null);
        super.setFocused(listener);
        // Focusing an entry also selects it. Non-entries and null give -1 and leave the selection
        // unchanged. Only keyboard input scrolls the row into view.
        int i = this.entries.indexOf(listener);
        if (i >= 0) {
            E entry2 = this.entries.get(i);
            setSelected(entry2);
            if (this.minecraft.getLastInputType().isKeyboard())
                ensureVisible(entry2);
        }
    }

    @Nullable
    protected E getNextEntry(ScreenDirection direction) {
        // The filter ignores its argument, so the result depends only on the direction and the
        // current selection.
        return findEntry(direction, entry -> ((0x3e73dddf | 0x3e73ddde) - (0x3e73dddf & 0x3e73ddde) != 0));
    }

    @Nullable
    protected E findEntry(ScreenDirection direction, Predicate<E> filter) {
        return findEntryFrom(direction, filter, getSelected());
    }

    @Nullable
    protected E findEntryFrom(ScreenDirection direction, Predicate<E> filter, @Nullable E start) {
        // Each direction maps to a fixed step. A zero step skips the search.
        int d = (switch (direction)

        {
            case RIGHT, LEFT -> (int) (0xce5f9603e0ef0253L ^ 0xffffffffe0ef0253L);
            case UP -> (0xA8C6E0C0 | 0x57391F3F) - (0xA8C6E0C0 & 0x57391F3F);
            case DOWN -> (0x7a7c967e | 0x7a7c967f) - (0x7a7c967e & 0x7a7c967f);
        });
        if (children().isEmpty() || d == 0)
            return null;
        int j = 0;
        // With no start, the search begins at one end of the list chosen by the step's sign. A
        // start not in the list gives indexOf -1 plus the step.
        if (start == null) {
            j = (d > 0) ? (0x7026aebb & 0x8fd95144 | 0x7026aebb & 0x8fd95144) : children().size() - ((0x854405c5 | 0x854405c4) - (0x854405c5 & 0x854405c4));
        } else {
            j = children().indexOf(start) + d;
        }
        // Walks in steps of d until either end. It does not wrap around.
        for (int k = j; k >= 0 && k < this.entries.size(); k += d) {
            E entry2 = children().get(k);
            if (filter.test(entry2))
                return entry2;
        }
        return null;
    }

    protected void extractEntries(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks) {
        int i = getRowLeft();
        int j = getRowWidth();
        // Entries are given slightly less than itemHeight, leaving a gap between rows.
        int k = this.itemHeight - ((0xf4d80fa6 | 0xf4d80fa2) & (0xb27f05d | 0xb27f059));
        int l = getItemCount();
        for (int m = (0xa0a4b4cb | 0xa0a4b4cb) - (0xa0a4b4cb & 0xa0a4b4cb); m < l; m++) {
            int n = getRowTop(m);
            int o = getRowBottom(m);
            // Culls rows whose span does not overlap the widget's vertical bounds. Partly visible
            // rows are still drawn and the scissor clips them.
            if (o >= getY() && n <= getBottom())
                extractEntry(graphics, mouseX, mouseY, deltaTicks, m, i, n, j, k);
        }
    }

    protected void extractEntry(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float deltaTicks, int index, int x, int y, int entryWidth, int entryHeight) {
        E entry = getEntry(index);
        // Extras are drawn before the selection box and renderEntry after it, so the box sits
        // between the two layers.
        entry.extractExtras(graphics, index, y, x, entryWidth, entryHeight, mouseX, mouseY, Objects.equals(this.hovered, entry), deltaTicks);
        if (isSelectedIndex(index)) {
            boolean bl = isFocused();
            // The border colour depends on whether the list itself has focus.
            int i = bl ? (0x7a176dfb | 0x85e89204) & (0x7a176dfb | 0x85e89204) : (int) (0X02E491D4BF9B2BED3L ^ 0x6323E53);
            extractSelectionBox(graphics, y, entryWidth, entryHeight, i, -16777216 | 0xa701804e & 0xa7fe7fb1 | 0x5801804e & 0x58fe7fb1);
        }
        entry.renderEntry(graphics, index, y, x, entryWidth, entryHeight, mouseX, mouseY, Objects.equals(this.hovered, entry), deltaTicks);
    }

    protected void extractSelectionBox(GuiGraphicsExtractor graphics, int y, int entryWidth, int entryHeight, int borderColor, int fillColor) {
        // i and j are symmetric offsets about the same point, so the box is centred like the rows.
        int i = getX() + (this.width - entryWidth) / (0x36e21daf & 0xc91de252 | 0x36e21dad & 0xc91de250);
        int j = getX() + (this.width + entryWidth) / ((0x9a84f647 | 0x9a84f645) & (0x657b09ba | 0x657b09b8));
        // The outer fill paints the border colour. The second fill is inset horizontally and
        // paints the fill colour, leaving a border on each side.
        graphics.fill(i, y - ((0x11e952be | 0x11e952bc) & (0xee16ad43 | 0xee16ad41)), j, y + entryHeight + ((0x65a66969 | 0x65a6696b) - (0x65a66969 & 0x65a6696b)), borderColor);
        graphics.fill(i + ((0xa31aac5c | 0xa31aac5d) - (0xa31aac5c & 0xa31aac5d)), y - (0xa3dd0a5e & 0x5c22f5a0 | 0xa3dd0a5f & 0x5c22f5a1), j - ((0xb1f0406d | 0xb1f0406c) - (0xb1f0406d & 0xb1f0406c)), y + entryHeight + ((0x787b76ba | 0x787b76bb) & (0x87848944 | 0x87848945)), fillColor);
    }

    public int getRowLeft() {
        // Centres the row width in the widget and then shifts it by a fixed offset. Hit testing,
        // the scrollbar and the selection box all depend on this.
        return getX() + this.width / ((0xccf1bc5c | 0xccf1bc5e) & (0x330e43a1 | 0x330e43a3)) - getRowWidth() / (int) (0XE4B641E511DFF4C9L ^ 0x11DFF4CB) + (0x1298cc55 & 0xed6733a8 | 0x1298cc57 & 0xed6733aa);
    }

    public int getRowRight() {
        return getRowLeft() + getRowWidth();
    }

    public int getRowTop(int index) {
        // For example, with getY 32, no scroll and no header, itemHeight 20 and index 3, the row
        // top is 32 plus a fixed offset plus 60. Scrolling past a row makes its top fall below
        // getY.
        return getY() + ((0x84b96562 | 0x84b96566) - (0x84b96562 & 0x84b96566)) - (int) scrollAmount() + index * this.itemHeight + this.headerHeight;
    }

    public int getRowBottom(int index) {
        return getRowTop(index) + this.itemHeight;
    }

    public int getRowWidth() {
        // Fixed, independent of this.width. Subclasses overriding it change hit testing, drawing
        // and scrollbar placement together.
        return 0xc5c56c1b & 0x3a3a9338 | 0xc5c56cc7 & 0x3a3a93e4;
    }

    public NarratableEntry.NarrationPriority narrationPriority() {
        // Focus outranks hover, and hover is the previous frame's value.
        if (isFocused())
            return NarratableEntry.NarrationPriority.FOCUSED;
        if (this.hovered != null)
            return NarratableEntry.NarrationPriority.HOVERED;
        return NarratableEntry.NarrationPriority.NONE;
    }

    @Nullable
    protected E removeEntryAt(int index) {
        E entry = this.entries.get(index);
        // Removal goes by value, so with duplicate entries the first equal element is removed.
        // Like removeEntry, it clears the selection when needed.
        return removeEntry(this.entries.get(index)) ? entry : null;
    }

    protected boolean removeEntry(E entry) {
        // Selection is compared by identity. The scroll is not adjusted, unlike
        // removeEntryKeepScroll.
        boolean bl = this.entries.remove(entry);
        if (bl && entry == getSelected())
            setSelected(null);
        return bl;
    }

    @Nullable
    protected E getHovered() {
        return this.hovered;
    }

    void setOwner(Entry<E> entry) {
        // Package-private so only ChildList attaches owners, on add and set.
        entry.owner = this;
    }

    protected void narrateEntryPosition(NarrationElementOutput narrationElementOutput, E entry) {
        List<E> list = children();
        // Position is narrated only when the list exceeds a size threshold and the entry is found.
        // The spoken index is shifted by a fixed offset and paired with the total count.
        if (list.size() > (int) (0X9528F6769C5AFA5EL ^ 0x9C5AFA5FL)) {
            int i = list.indexOf(entry);
            if (i != (int) (0X5F6329FC0FEFF2BFL ^ 0xF0100D40L))
                narrationElementOutput.add(NarratedElementType.POSITION, (Component) Component.translatable(decodedString(2), new Object[]{Integer.valueOf(i + ((0x9ba5862b | 0x9ba5862a) & (0x645a79d5 | 0x645a79d4))), Integer.valueOf(list.size())}));
        }
    }

    @Override
    @Nullable
    public E getFocused() {
        // Narrows the inherited result to E through getFocusedEntry.
        return getFocusedEntry();
    }

    /**
     * Focus is not stored per entry, so setFocused does nothing. isFocused and isMouseOver read
     * owner, so calling them on an entry never added to a list throws NullPointerException.
     */
    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        @Deprecated
        EntryListWidget<E> owner;

        protected Entry() {
        }

        @Override
        public void setFocused(boolean focused) {
        }

        public boolean isFocused() {
            return (this.owner.getFocusedEntry() == this);
        }

        public abstract void renderEntry(GuiGraphicsExtractor graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float deltaTicks);

        public void extractExtras(GuiGraphicsExtractor graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
        }

        public boolean isMouseOver(double mouseX, double mouseY) {
            // Hover for an entry comes from the owner's row hit test, not from the entry's own
            // bounds.
            return Objects.equals(this.owner.getEntryAtPosition(mouseX, mouseY), this);
        }
    }

    /**
     * Wraps an ArrayList and stamps owners on add and set. Removing an entry does not reset its
     * owner field.
     */
    final class ChildList extends AbstractList<E> {
        private final List<E> items = Lists.newArrayList();
        ChildList(){
            super();
            this.owner = EntryListWidget.this;
        }

        private EntryListWidget owner;

        @Override
        public final int size() {
            return items.size();
        }

        @Override
        public final E remove(int index) {
            return items.remove(index);
        }

        @Override
        public final void add(int index, E element) {
            items.add(index, element);
            // Cast needed because owner is held as a raw EntryListWidget.
            owner.setOwner((Entry<E>) element);
        }

        @Override
        public final E set(int index, E element) {
            E previous = items.set(index, element);
            owner.setOwner((Entry<E>) element);
            return previous;
        }

        @Override
        public final E get(int index) {
            return items.get(index);
        }
    }

    private static String decodedString(int index) {
        // Valid only after initStrings, and only for indices 0 through 2.
        return DECODED_STRINGS[index];
    }

    // Reverses the XOR obfuscation applied to the embedded string literals.
    private static String decode(char[] chars, long key, int seed) {
        // Each character is XORed with the running state, the low 32 bits of key and the
        // complement of its index. The state is then rotated and mixed with the index, and key is
        // XORed with the index. The input array is modified in place.
        int state = seed;
        int index = 0;
        while (index < chars.length) {
            chars[index] = (char)(chars[index] ^ state ^ (int)key ^ ~index);
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long)index;
            ++index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // Each slot uses its own key and seed pair. The array must already exist.
        DECODED_STRINGS[0] = EntryListWidget.decode("".toCharArray(), 0xcce15404125a98aaL ^ 0x3A3032BBC0B6340EL, -205833637);
        DECODED_STRINGS[1] = EntryListWidget.decode("".toCharArray(), 0xe8fe3101021befd7L ^ 0xB40743576B60D810L, -1158139047);
        DECODED_STRINGS[2] = EntryListWidget.decode("".toCharArray(), 0x9b4078b1e33fc7b7L ^ 0X348DF400BB8431FEL, 1911743232);
    }

    private static void initStrings() {
        // Three slots, matching the three fills and the indices read in the static block and in
        // narrateEntryPosition.
        DECODED_STRINGS = new String[3];
        EntryListWidget.fillStrings();
    }

    private static String[] DECODED_STRINGS;
}
