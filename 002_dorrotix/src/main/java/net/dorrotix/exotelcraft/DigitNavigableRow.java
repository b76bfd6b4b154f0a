/*
 * Shows a row of selectable tabs, one ScrollingTitleWidget per choice, in a single-row GridLayout,
 * and keeps the selection in a TabManager rather than in the row. Control+digit jumps to a tab,
 * and control with the focus-cycle key steps to the next or previous active tab. Focus changes on
 * a child are sent back to the model as tab selections. layoutEntries must run before rendering so
 * the widgets get their width and the row is centred. Narration reports the hovered or selected
 * tab and its 1-based position.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

public class DigitNavigableRow extends AbstractContainerEventHandler implements Renderable, GuiEventListener, NarratableEntry {
    private static final Component USAGE_TEXT;
    private static final int DEFAULT_CAPACITY = 8;
    private static final int NO_INDEX = -1;
    private final TabManager model;
    private final ImmutableList<ScrollingTitleWidget> entries;
    private final ImmutableList<NarratableWidgetHost> choices;
    private final GridLayout layout;
    private int totalWidth;
    private int top;

    /**
     * Each choice becomes the widget in column i of row 0, so entries and choices share indices
     * and Builder order decides which digit reaches which tab.
     */
    DigitNavigableRow(int pTotalWidth, int pTop, TabManager pModel, Iterable<NarratableWidgetHost> pChoices) {
        this.totalWidth = pTotalWidth;
        this.top = pTop;
        this.model = pModel;
        this.choices = ImmutableList.copyOf(pChoices);
        this.layout = new GridLayout(0, 0);
        this.layout.defaultCellSetting().alignHorizontallyCenter();
        ImmutableList.Builder<ScrollingTitleWidget> builder = ImmutableList.builder();
        int i = 0;

        for(NarratableWidgetHost entry : pChoices) {
            builder.add(this.layout.addChild(new ScrollingTitleWidget(pModel, entry, 0, 24, 10, 10), 0, i++));
        }

        this.entries = builder.build();
    }

    public ScreenRectangle getRectangle() {
        return this.layout.getRectangle();
    }

    private @Nullable ScrollingTitleWidget getSelectedWidget() {
        int i = this.getSelectedIndex();
        return i != NO_INDEX ? this.entries.get(i) : null;
    }

    public List<? extends GuiEventListener> children() {
        return this.entries;
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        for(ScrollingTitleWidget scrollingtitlewidget : this.entries) {
            scrollingtitlewidget.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        }

    }

    private int getDigitTargetIndex(KeyEvent pEvent) {
        int i = this.getSelectedIndex();
        return this.findIndexForKey(i, pEvent);
    }

    /**
     * Half-open bounds: the right and bottom edges of the layout rectangle count as outside.
     */
    public boolean isMouseOver(double pMouseX, double pMouseY) {
        return pMouseX >= (double)this.layout.getX() && pMouseY >= (double)this.layout.getY() && pMouseX < (double)(this.layout.getX() + this.layout.getWidth()) && pMouseY < (double)(this.layout.getY() + this.layout.getHeight());
    }

    // Reverses the XOR masking applied to the stored string data
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = 0x4dac54f9 ^ seed;

        for(int index = 0; index < chars.length; ++index) {
            int mixed = mask ^ (int)key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char)(chars[index] ^ mask);
            int shift = index & 255;
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            key ^= (long)shift;
        }

        return new String(chars);
    }

    public NarratableEntry.NarrationPriority narrationPriority() {
        // Reports the highest priority among the entries, or NONE when the row has no entries.
        return this.entries.stream().map(AbstractWidget::narrationPriority).max(Comparator.naturalOrder()).orElse(NarratableEntry.NarrationPriority.NONE);
    }

    protected void narratePosition(NarrationElementOutput pOutput, ScrollingTitleWidget pWidget) {
        // Position is narrated only when there is more than one choice; the index is shown
        // 1-based, so the first of three reads as 1 of 3.
        if (this.choices.size() > 1) {
            int i = this.entries.indexOf(pWidget);
            if (i != NO_INDEX) {
                pOutput.add(NarratedElementType.POSITION, Component.translatable(decodedStrings[1], i + 1, this.choices.size()));
            }
        }

    }

    private static void initStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0xf3e4L, 0xe3131420);
        decodedStrings[1] = decodeString("".toCharArray(), 0xeaa7L, 0x3c92d945);
    }

    /**
     * This initializer comes before the static block in source order, so the array exists when
     * initStrings fills it.
     */
    private static String[] decodedStrings = new String[2];

    static {
        initStrings();
        // USAGE_TEXT is built only after initStrings has filled decodedStrings.
        USAGE_TEXT = Component.translatable(decodedStrings[0]);
    }

    @Override
    public @Nullable ComponentPath nextFocusPath(FocusNavigationEvent pEvent) {
        // Entering an unfocused row lands directly on the widget of the selected tab, if there is
        // one.
        if (!this.isFocused()) {
            ScrollingTitleWidget scrollingtitlewidget = this.getSelectedWidget();
            if (scrollingtitlewidget != null) {
                return ComponentPath.path(this, ComponentPath.leaf(scrollingtitlewidget));
            }
        }

        // Once inside, Tab navigation returns null so focus leaves the row, while arrow navigation
        // goes to the default container handling between children.
        return pEvent instanceof FocusNavigationEvent.TabNavigation ? null : super.nextFocusPath(pEvent);
    }

    public void updateNarration(NarrationElementOutput pOutput) {
        // A hovered widget wins over the selected one, so the pointer decides what is read out.
        Optional<ScrollingTitleWidget> optional = this.entries.stream().filter(AbstractWidget::isHovered).findFirst().or(() -> {
            return Optional.ofNullable(this.getSelectedWidget());
        });
        optional.ifPresent((widget) -> {
            this.narratePosition(pOutput.nest(), widget);
            widget.updateNarration(pOutput);
        });
        if (this.isFocused()) {
            pOutput.add(NarratedElementType.USAGE, USAGE_TEXT);
        }

    }

    public void setTotalWidth(int pWidth) {
        this.totalWidth = pWidth;
    }

    public static DigitNavigableRow.Builder builder(TabManager pModel, int pWidth, int pTop) {
        return new DigitNavigableRow.Builder(pModel, pWidth, pTop);
    }

    /**
     * Focusing a tab widget also selects its entry in the model as an intermediary selection,
     * which is how selectIndex works while the row has focus.
     */
    @Override
    public void setFocused(@Nullable GuiEventListener pListener) {
        super.setFocused(pListener);
        if (pListener instanceof ScrollingTitleWidget scrollingTitleWidget) {
            this.model.selectTab(scrollingTitleWidget.getEntry(), true);
        }

    }

    /**
     * Passes the focus flag down to the focused child, so the child's highlight follows the row's
     * focus.
     */
    @Override
    public void setFocused(boolean pFocused) {
        super.setFocused(pFocused);
        if (this.getFocused() != null) {
            this.getFocused().setFocused(pFocused);
        }

    }

    /**
     * Returns the position of the model's selected tab among the choices, or NO_INDEX when that
     * tab is not in this row.
     */
    public int getSelectedIndex() {
        NarratableWidgetHost preference = this.model.getSelectedTab();
        int i = this.choices.indexOf(preference);
        return i != NO_INDEX ? i : NO_INDEX;
    }

    /**
     * A digit d gives floorMod(d - 1, 10): key 1 gives 0, key 9 gives 8 and key 0 gives 9;
     * keyPressed clamps the result to the row's size.
     */
    private int findIndexForKey(int pIndex, KeyEvent pEvent) {
        int i = pEvent.getDigit();
        if (i != -1) {
            return Math.floorMod(i - 1, 10);
        } else if (pEvent.isCycleFocus() && pIndex != NO_INDEX) {
            // Shift steps backwards, and floorMod wraps both ends: with 4 choices, back from 0
            // gives 3.
            int j = pEvent.hasShiftDown() ? pIndex - 1 : pIndex + 1;
            j = Math.floorMod(j, this.choices.size());
            // Inactive entries are skipped by recursing from the new index in the same direction.
            return this.entries.get(j).active ? j : this.findIndexForKey(j, pEvent);
        } else {
            return NO_INDEX;
        }
    }

    /**
     * While focused, selection goes through setFocused so focus and selection stay together;
     * otherwise the model is told directly and pIsIntermediary is passed on.
     */
    public void selectIndex(int pSelectionHint, boolean pIsIntermediary) {
        if (this.isFocused()) {
            this.setFocused(this.entries.get(pSelectionHint));
        } else {
            this.model.selectTab(this.choices.get(pSelectionHint), pIsIntermediary);
        }

    }

    /**
     * setTotalWidth does not relayout, so this must be called again after a width change.
     */
    public void layoutEntries() {
        int i = this.totalWidth - 16;
        // 16 pixels are kept out of the total, and the share per tab is rounded to a multiple of
        // 2: total 310 with 2 choices gives 294 / 2 = 147, rounded to 148.
        int j = Mth.roundToward(i / this.choices.size(), 2);

        for(ScrollingTitleWidget scrollingtitlewidget : this.entries) {
            scrollingtitlewidget.setWidth(j);
        }

        this.layout.arrangeElements();
        // The row is centred on the GUI-scaled window width and not on totalWidth.
        int k = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        this.layout.setX((k - this.layout.getWidth()) / 2);
        this.layout.setY(this.top);
    }

    @Override
    public boolean keyPressed(KeyEvent pEvent) {
        // Only control-modified keys are handled, so plain digits and Tab are left to other
        // listeners.
        if (pEvent.hasControlDown()) {
            int i = this.getDigitTargetIndex(pEvent);
            if (i != NO_INDEX) {
                // Clamping sends out-of-range digits to the last tab: with 3 choices, control+9
                // gives index 8, clamped to 2.
                int j = Mth.clamp(i, 0, this.choices.size() - 1);
                this.selectIndex(j, true);
                return true;
            }
        }

        return false;
    }

    /**
     * Collects choices in insertion order for a DigitNavigableRow; that order becomes column order
     * and digit mapping.
     */
    public static class Builder {
        private final TabManager model;
        private final int width;
        private final int top;
        private final List<NarratableWidgetHost> choices = new ArrayList<>();

        Builder(TabManager pModel, int pWidth, int pTop) {
            this.model = pModel;
            this.width = pWidth;
            this.top = pTop;
        }

        public DigitNavigableRow.Builder addChoices(NarratableWidgetHost... pChoices) {
            Collections.addAll(this.choices, pChoices);
            return this;
        }

        public DigitNavigableRow build() {
            return new DigitNavigableRow(this.width, this.top, this.model, this.choices);
        }
    }
}
