/*
 * Scrollable settings list whose rows each hold one or two widgets built from ConfigEntry objects
 * against the mod's shared config. The add methods build an Entry through its factory methods and
 * append it. Lookups scan rows in list order, either by mouse position or by config key. Widgets
 * are created with a y of zero, so the y each widget holds is the one its row set on its last
 * render.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

import org.jspecify.annotations.Nullable;

public class WidgetRowList extends ContainerObjectSelectionList<WidgetRowList.Entry> {

    /**
     * Fixed at 400, which covers the 310-pixel span of either row layout.
     */
    public int getRowWidth() {
        return 400;
    }

    public int addRow(ConfigEntry<?> entry) {
        return addEntry(Entry.createSingleRow(ExotelMod.getInstance().config, this.width, entry));
    }

    public void addRowPair(ConfigEntry<?> first, @Nullable ConfigEntry<?> second, boolean enabled, boolean visible) {
        addEntry(Entry.createPairRow(ExotelMod.getInstance().config, this.width, first, second, enabled, visible));
    }

    /**
     * Lays the fields out two per row, with every widget enabled and not visible.
     */
    public void addRows(ConfigEntry<?>[] fields) {
        addRowPairs(fields, true, false);
    }

    /**
     * Returns the first widget under the cursor, taking rows in list order and widgets in their
     * row's order.
     */
    public Optional<AbstractWidget> getWidgetAt(double mouseX, double mouseY) {
        for (WidgetRowList.Entry rowEntry : this.children()) {
            for (AbstractWidget widget : rowEntry.widgets) {
                if (widget.isMouseOver(mouseX, mouseY)) {
                    return Optional.of(widget);
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Returns null when no row was built for this key.
     */
    public @Nullable AbstractWidget getWidget(ConfigEntry<?> key) {
        for (WidgetRowList.Entry rowEntry : this.children()) {
            AbstractWidget widget = rowEntry.widgetsByKey.get(key);
            if (widget != null) {
                return widget;
            }
        }
        return null;
    }

    /**
     * An odd-length array leaves the last row with a null second entry. For example, five fields
     * give the rows (0,1), (2,3) and (4, null).
     */
    public void addRowPairs(ConfigEntry<?>[] fields, boolean enabled, boolean visible) {
        for(int i = 0; i < fields.length; i += 2) {
            ConfigEntry first = fields[i];
            ConfigEntry second = null;
            if (i < fields.length - 1) {
                second = fields[i + 1];
            }
            this.addRowPair(first, second, enabled, visible);
        }
    }

    public WidgetRowList(Minecraft minecraft, int width, int height, int y, int spacing) {
        super(minecraft, width, height, y, spacing);
        // Rows stack from the top instead of being centred when they don't fill the list height.
        this.centerListVertically = false;
    }

    @Override
    protected int scrollBarX() {
        // Shifts the scroll bar 32 pixels right of where the superclass places it.
        return super.scrollBarX() + 32;
    }

    protected static class Entry extends ContainerObjectSelectionList.Entry<WidgetRowList.Entry> {
        final Map<ConfigEntry<?>, AbstractWidget> widgetsByKey;
        final List<AbstractWidget> widgets;

        /**
         * A single 310-wide widget spans centerX-155 to centerX+155. With width 400 that is x 45
         * to 355.
         */
        public static WidgetRowList.Entry createSingleRow(ModOptions options, int width, ConfigEntry<?> entry) {
            final int centerX = width / 2;
            final AbstractWidget widget = entry.createWidget(options, centerX - 155, 0, 310);
            return new WidgetRowList.Entry(ImmutableMap.of(entry, widget));
        }

        /**
         * The two 150-wide widgets start 160 apart, which leaves a 10-pixel gap between them. With
         * width 400 the left one covers 45 to 195 and the right one 205 to 355, the same span as a
         * single row.
         */
        public static WidgetRowList.Entry createPairRow(ModOptions options, int width, ConfigEntry<?> first, @Nullable ConfigEntry<?> second, boolean enabled, boolean visible) {
            int leftX = width / 2 - 155;
            AbstractWidget widget = first.createConfiguredWidget(options, leftX, 0, 150, enabled, visible);
            if (second == null) {
                return new WidgetRowList.Entry(ImmutableMap.of(first, widget));
            }
            int rightX = width / 2 - 155 + 160;
            AbstractWidget widget2 = second.createConfiguredWidget(options, rightX, 0, 150, enabled, visible);
            // ImmutableMap.of throws IllegalArgumentException if first and second are the same
            // key.
            return new WidgetRowList.Entry(ImmutableMap.of(first, widget, second, widget2));
        }

        private Entry(Map<ConfigEntry<?>, AbstractWidget> widgetsByKey) {
            this.widgetsByKey = widgetsByKey;
            // The widget list keeps the map's insertion order, left before right, and that order
            // is used for narration, input and hit testing.
            this.widgets = ImmutableList.copyOf(widgetsByKey.values());
        }

        public List<? extends NarratableEntry> narratables() {
            return this.widgets;
        }

        public List<? extends GuiEventListener> children() {
            return this.widgets;
        }

        public void renderContent(GuiGraphics graphics, int mouseX, int mouseY, boolean isHovering, float partialTick) {
            this.widgets.forEach((widget) -> {
                // The row's y is applied to every widget on every frame, because the factories
                // build the widgets at y 0.
                widget.setY(this.getContentY());
                widget.render(graphics, mouseX, mouseY, partialTick);
            });
        }
    }
}
