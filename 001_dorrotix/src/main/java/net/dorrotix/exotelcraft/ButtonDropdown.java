/*
 * Drawing, clicking and releasing each call shown() first. That call rebuilds the visible list and
 * moves and resizes those buttons, so positions follow changes to the entries, scroll or expanded
 * flag with no separate layout step. A click on the toggle flips expanded. A click elsewhere goes
 * to the first shown button under the pointer. A release reaches every shown button.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jspecify.annotations.Nullable;

/**
 * A column of DetailedButtons: an optional header, a toggle button that opens and closes the list and,
 * while open, at most visibleEntries entries (scrolled with the mouse wheel) and an optional footer.
 * The buttons are stacked at this widget's x and width; its height follows what is shown.
 */
public class ButtonDropdown extends AbstractWidget {
    private final List<DetailedButton> entries = new ArrayList<>();
    private @Nullable DetailedButton header, toggle, footer;
    private boolean expanded;
    /**
     * MAX_VALUE means no limit until setVisibleEntries is called, which keeps at least one.
     */
    private int visibleEntries = Integer.MAX_VALUE;
    /**
     * This is the index of the first shown entry. mouseScrolled changes it without bounds; only
     * shown() clamps it.
     */
    private int scroll;

    public ButtonDropdown(int x, int y, int width, int height) {
        super(x, y, width, height, Component.empty());
    }

    public ButtonDropdown setHeaderButton(DetailedButton button) { this.header = button; return this; }
    public ButtonDropdown setToggleButton(DetailedButton button) { this.toggle = button; return this; }
    public ButtonDropdown setFooterButton(DetailedButton button) { this.footer = button; return this; }
    public ButtonDropdown addEntry(DetailedButton button) { this.entries.add(button); return this; }
    public ButtonDropdown setExpanded(boolean expanded) { this.expanded = expanded; return this; }
    public ButtonDropdown setVisibleEntries(int count) { this.visibleEntries = Math.max(1, count); return this; }

    /** The buttons shown now, top to bottom, placed below each other. */
    private List<DetailedButton> shown() {
        List<DetailedButton> list = new ArrayList<>();
        if (header != null) list.add(header);
        if (toggle != null) list.add(toggle);
        if (expanded) {
            int count = Math.min(visibleEntries, entries.size());
            // With 10 entries and 4 visible, scroll stays in 0..6, so subList(6, 10) gives the
            // last four. With 3 entries, count is 3 and scroll is forced to 0.
            scroll = Mth.clamp(scroll, 0, entries.size() - count);
            list.addAll(entries.subList(scroll, scroll + count));
            if (footer != null) list.add(footer);
        }
        int y = getY();
        for (DetailedButton button : list) {
            button.setX(getX());
            button.setY(y);
            button.setWidth(getWidth());
            y += button.getHeight();
        }
        // With nothing shown, the height keeps its last value.
        if (!list.isEmpty()) this.height = y - getY();
        return list;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (DetailedButton button : shown()) button.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (DetailedButton button : shown()) {
            if (!button.isMouseOver(event.x(), event.y())) continue;
            if (button == toggle) {
                expanded = !expanded;
                // The toggle's own click handler never runs; the dropdown consumes the click.
                return true;
            }
            // Only this button is tried. Its result is returned even when false, so buttons lower
            // in the list never see the click.
            return button.mouseClicked(event, doubleClick);
        }
        return false;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        boolean handled = false;
        // Using |= rather than || makes every shown button receive the release.
        for (DetailedButton button : shown()) handled |= button.mouseReleased(event);
        return handled;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!expanded || entries.size() <= visibleEntries || !isMouseOver(mouseX, mouseY)) return false;
        // One notch moves one entry. Positive scrollY lowers scroll and shows earlier entries, and
        // the next shown() clamps the value.
        scroll -= (int) Math.signum(scrollY);
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Only the toggle is narrated.
        if (toggle != null) toggle.updateNarration(output);
    }
}
