/*
 * Tab geometry and drawing for the unlock screen. drawHover, drawIcon and isMouseOver all compute
 * a tab's square through tabX and tabY, so a tab is drawn and clicked at the same spot.
 */
package net.dorrotix.exotelcraft;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

// Where an unlock tree's tab sits around the panel: a row above it or a row below it.
// Each section holds getWidth() tabs; the panel's width and height place the rows.
public enum WidgetSection {
   ABOVE(5),
   BELOW(6);

   private static final int TAB_SIZE = 28;
   private final int width;
   private final Identifier sprite;
   private final Identifier selectedSprite;

   WidgetSection(int width) {
      this.width = width;
      String name = this.name().toLowerCase(Locale.ROOT);
      // Sprites resolve to exotelcraft:unlocks/tab_above and tab_above_selected, and likewise for
      // below.
      this.sprite = Identifier.fromNamespaceAndPath("exotelcraft", "unlocks/tab_" + name);
      this.selectedSprite = Identifier.fromNamespaceAndPath("exotelcraft", "unlocks/tab_" + name + "_selected");
   }

   public int getWidth() {
      return this.width;
   }

   /**
    * With panelWidth 252 and ABOVE's 5 tabs, (252 - 140) / 2 = 56, so index 2 lands at x + 112;
    * the division rounds toward zero.
    */
   private int tabX(int x, int index, int panelWidth) {
      // The row is centred on the panel.
      return x + (panelWidth - this.width * TAB_SIZE) / 2 + index * TAB_SIZE;
   }

   private int tabY(int y, int panelHeight) {
      // ABOVE ends flush with the panel's top edge; BELOW starts at its bottom edge.
      return this == ABOVE ? y - TAB_SIZE : y + panelHeight;
   }

   public void drawHover(GuiGraphics guiGraphics, int x, int y, boolean selected, int index, int panelWidth, int panelHeight) {
      guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, selected ? this.selectedSprite : this.sprite, this.tabX(x, index, panelWidth), this.tabY(y, panelHeight), TAB_SIZE, TAB_SIZE);
   }

   public void drawIcon(GuiGraphics guiGraphics, int x, int y, int index, ItemStack icon, int panelWidth, int panelHeight) {
      // Offset 6 centres a 16-pixel item in the 28-pixel tab: (28 - 16) / 2 = 6.
      guiGraphics.renderFakeItem(icon, this.tabX(x, index, panelWidth) + 6, this.tabY(y, panelHeight) + 6);
   }

   public boolean isMouseOver(int x, int y, int index, double mouseX, double mouseY, int panelWidth, int panelHeight) {
      int left = this.tabX(x, index, panelWidth);
      int top = this.tabY(y, panelHeight);
      // Strict comparisons leave out the edge pixels, so mouseX equal to left does not count.
      return mouseX > left && mouseX < left + TAB_SIZE && mouseY > top && mouseY < top + TAB_SIZE;
   }
}
