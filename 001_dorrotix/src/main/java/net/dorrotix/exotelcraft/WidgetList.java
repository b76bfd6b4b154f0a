/*
 * A scrolling list of config rows, each holding one full-width widget or two half-width widgets
 * built from ConfigEntry options against ExotelMod's shared config. Rows are built with widgets at
 * y 0 and repositioned on every draw. The list can find a widget by its option or by the mouse
 * position.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

import org.jspecify.annotations.Nullable;

public class WidgetList extends ContainerObjectSelectionList<WidgetList.Row> {
   public WidgetList(final Minecraft minecraft, final int width, final int height, final int y, final int itemHeight) {
      super(minecraft, width, height, y, itemHeight);
      this.centerListVertically = false;
   }

   /**
    * Returns the index from addEntry, which addOptionPair discards.
    */
   public int addSingleOption(final ConfigEntry<?> option) {
      return this.addEntry(Row.createSingle(ExotelMod.getInstance().config, this.width, option));
   }

   public void addOptionPair(final ConfigEntry<?> option, final @Nullable ConfigEntry<?> secondOption, final boolean enabled, final boolean visible) {
      this.addEntry(Row.createPair(ExotelMod.getInstance().config, this.width, option, secondOption, enabled, visible));
   }

   public void addOptions(final ConfigEntry<?>[] options) {
      // Widgets added through addOptions are enabled but get visible false.
      this.addOptionsInPairs(options, true, false);
   }

   public void addOptionsInPairs(final ConfigEntry<?>[] options, final boolean enabled, final boolean visible) {
      // Walks two options at a time. For length 5 the rows are (0,1), (2,3) and (4, null), and the
      // last row holds a single 150-wide widget.
      for (int i = 0; i < options.length; i += 2) {
         ConfigEntry<?> secondOption = i < options.length - 1 ? options[i + 1] : null;
         this.addOptionPair(options[i], secondOption, enabled, visible);
      }
   }

   public int getRowWidth() {
      return 400;
   }

   @Override
   protected int scrollBarX() {
      // Moves the scroll bar 32 pixels right of where the parent places it.
      return super.scrollBarX() + 32;
   }

   public @Nullable AbstractWidget getWidget(final ConfigEntry<?> option) {
      // The first row holding the option wins, and null is returned if no row has it.
      for (Row row : this.children()) {
         AbstractWidget widget = row.widgetsByOption.get(option);
         if (widget != null) {
            return widget;
         }
      }

      return null;
   }

   public Optional<AbstractWidget> getWidgetAt(final double mouseX, final double mouseY) {
      // Scans rows and then their widgets in order, and returns the first widget under the cursor.
      for (Row row : this.children()) {
         for (AbstractWidget widget : row.widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
               return Optional.of(widget);
            }
         }
      }

      return Optional.empty();
   }

   protected static class Row extends ContainerObjectSelectionList.Entry<Row> {
      final Map<ConfigEntry<?>, AbstractWidget> widgetsByOption;
      final List<AbstractWidget> widgets;

      private Row(final Map<ConfigEntry<?>, AbstractWidget> widgetsByOption) {
         this.widgetsByOption = widgetsByOption;
         // The list follows the map's insertion order, so the first option's widget comes first
         // for drawing, input and narration.
         this.widgets = ImmutableList.copyOf(widgetsByOption.values());
      }

      public static Row createSingle(final ModOptions config, final int width, final ConfigEntry<?> option) {
         // Centers a 310-wide widget. With width 400, x is 200 - 155 = 45 and the widget ends at
         // 355.
         return new Row(ImmutableMap.of(option, option.createWidget(config, width / 2 - 155, 0, 310)));
      }

      public static Row createPair(
         final ModOptions config,
         final int width,
         final ConfigEntry<?> option1,
         final @Nullable ConfigEntry<?> option2,
         final boolean enabled,
         final boolean visible
      ) {
         // Two 150-wide widgets at x and x + 160 leave a 10-pixel gap and fill the same 310-pixel
         // span as a single row. ImmutableMap.of rejects equal keys, so the two options must
         // differ.
         AbstractWidget widget1 = option1.createConfiguredWidget(config, width / 2 - 155, 0, 150, enabled, visible);
         return option2 == null
            ? new Row(ImmutableMap.of(option1, widget1))
            : new Row(ImmutableMap.of(option1, widget1, option2, option2.createConfiguredWidget(config, width / 2 - 155 + 160, 0, 150, enabled, visible)));
      }

      public void extractContent(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final boolean hovered, final float a) {
         this.widgets.forEach(widget -> {
            // The y is reapplied each frame from getContentY, because rows were built at 0 and
            // move when the list scrolls.
            widget.setY(this.getContentY());
            widget.extractRenderState(graphics, mouseX, mouseY, a);
         });
      }

      public List<? extends GuiEventListener> children() {
         return this.widgets;
      }

      public List<? extends NarratableEntry> narratables() {
         return this.widgets;
      }
   }
}
