/*
 * Client screen for a stonecutter-style menu that draws a background, a scrollbar and a grid of
 * four columns by three rows of recipe buttons, starting at recipeIndexOffset. Clicks on a button
 * are checked by the menu and then sent to the server as an inventory button click with the recipe
 * index. Dragging the knob and turning the wheel both set scrollOffset, a fraction from 0 to 1,
 * and derive recipeIndexOffset from it. hasInputItem is refreshed by a listener registered with
 * the menu, and it gates tooltips, clicks and scrolling. The sprite identifiers are built in the
 * static initializer from the strings table, which must be filled first.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.SelectableRecipe;
import net.minecraft.world.item.crafting.StonecutterRecipe;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;

public class StonecutterScreen extends AbstractContainerScreen<StonecutterMenu> {
   private static final Identifier SCROLLER_SPRITE;
   private static final Identifier SCROLLER_DISABLED_SPRITE;
   private static final Identifier RECIPE_SELECTED_SPRITE;
   private static final Identifier RECIPE_HIGHLIGHTED_SPRITE;
   private static final Identifier RECIPE_SPRITE;
   private static final Identifier BACKGROUND_TEXTURE;
   private static final int SCROLLER_WIDTH = 12;
   private static final int SCROLLER_HEIGHT = 15;
   private static final int RECIPE_COLUMNS = 4;
   private static final int RECIPE_ROWS = 3;
   private static final int RECIPE_SIZE = 16;
   private static final int RECIPE_LIST_TOP_OFFSET = 18;
   private static final int LIST_BACKGROUND_HEIGHT = 54;
   private static final int VISIBLE_AREA_HEIGHT = 52;
   private static final int SCROLLER_OFFSET_X = 14;
   /**
    * Scroll position as a fraction from 0 (top) to 1 (bottom), clamped by every writer.
    */
   private float scrollOffset;
   private boolean isDragging;
   /**
    * Index of the first visible recipe, always a whole number of rows, so a multiple of 4.
    */
   private int recipeIndexOffset;
   /**
    * Cached copy of menu.hasInputItem(), updated only by updateInputState.
    */
   private boolean hasInputItem;
   private static String[] strings;

   static {
      // This must run before the lines below, because they read entries of the table it creates.
      initStrings();
      SCROLLER_SPRITE = Identifier.withDefaultNamespace(strings[0]);
      SCROLLER_DISABLED_SPRITE = Identifier.withDefaultNamespace(strings[1]);
      RECIPE_SELECTED_SPRITE = Identifier.withDefaultNamespace(strings[2]);
      RECIPE_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace(strings[3]);
      RECIPE_SPRITE = Identifier.withDefaultNamespace(strings[4]);
      BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(strings[5]);
   }

   public StonecutterScreen(StonecutterMenu menu, Inventory inventory, Component title) {
      super(menu, inventory, title);
      // Keeps hasInputItem and the scroll state in step with the menu's input slot.
      menu.registerUpdateListener(this::updateInputState);
      // Moves the title up by one pixel.
      this.titleLabelY -= 1;
   }

   /**
    * Renders the graphical user interface (GUI) element.
    */
   @Override
   public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
      super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);
      int i = this.leftPos;
      int j = this.topPos;
      guiGraphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND_TEXTURE, i, j, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
      // The knob travels 41 pixels, so it sits at offset 0 when scrollOffset is 0 and at offset 41
      // when it is 1.
      int k = (int)(41.0F * this.scrollOffset);
      Identifier resourcelocation = this.canScroll() ? SCROLLER_SPRITE : SCROLLER_DISABLED_SPRITE;
      guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, resourcelocation, i + 119, j + 15 + k, 12, 15);
      int l = this.leftPos + 52;
      int i1 = this.topPos + 14;
      // One past the last visible index: 12 cells, which is 4 columns times 3 rows.
      int j1 = this.recipeIndexOffset + 12;
      this.renderRecipeButtons(guiGraphics, mouseX, mouseY, l, i1, j1);
      this.renderRecipeItems(guiGraphics, l, i1, j1);
   }

   @Override
   protected void extractTooltip(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
      super.extractTooltip(guiGraphics, mouseX, mouseY);
      // With no input item, no recipe tooltip is shown.
      if (this.hasInputItem) {
         int i = this.leftPos + 52;
         int j = this.topPos + 14;
         int k = this.recipeIndexOffset + 12;
         SelectableRecipe.SingleInputSet<StonecutterRecipe> singleinputset = this.menu.getRecipeSet();

         for(int l = this.recipeIndexOffset; l < k && l < singleinputset.size(); ++l) {
            int i1 = l - this.recipeIndexOffset;
            // Cell position from the relative index: column is index mod 4 times 16, row is index
            // div 4 times 18, plus 2. For example, relative index 5 lands at x+16, y+20.
            int j1 = i + i1 % 4 * 16;
            int k1 = j + i1 / 4 * 18 + 2;
            if (mouseX >= j1 && mouseX < j1 + 16 && mouseY >= k1 && mouseY < k1 + 18) {
               ContextMap contextmap = SlotDisplayContext.fromLevel(this.minecraft.level);
               SelectableRecipe.SingleInputEntry<StonecutterRecipe> singleinputentry = singleinputset.entries().get(l);
               SlotDisplay slotdisplay = singleinputentry.recipe().optionDisplay();
               guiGraphics.setTooltipForNextFrame(this.font, slotdisplay.resolveForFirstStack(contextmap), mouseX, mouseY);
            }
         }

      }
   }

   private void renderRecipeButtons(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, int x, int y, int lastVisibleIndex) {
      // Bounded by both the visible page and the recipe count, so a partial last row draws only
      // the cells that exist.
      for(int i = this.recipeIndexOffset; i < lastVisibleIndex && i < this.menu.getRecipeCount(); ++i) {
         int j = i - this.recipeIndexOffset;
         int k = x + j % 4 * 16;
         int l = y + j / 4 * 18 + 2;
         Identifier resourcelocation;
         // The selected state takes priority over hover, so a hovered selected recipe still shows
         // the selected sprite.
         if (i == this.menu.getSelectedRecipeIndex()) {
            resourcelocation = RECIPE_SELECTED_SPRITE;
         } else if (mouseX >= k && mouseY >= l && mouseX < k + 16 && mouseY < l + 18) {
            resourcelocation = RECIPE_HIGHLIGHTED_SPRITE;
         } else {
            resourcelocation = RECIPE_SPRITE;
         }

         // The sprite is drawn one pixel above the item row, and the cursor check below uses this
         // shifted rectangle.
         --l;
         guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, resourcelocation, k, l, 16, 18);
         if (mouseX >= k && mouseY >= l && mouseX < k + 16 && mouseY < l + 18) {
            guiGraphics.requestCursor(CursorTypes.POINTING_HAND);
         }
      }

   }

   private void renderRecipeItems(GuiGraphicsExtractor guiGraphics, int x, int y, int lastVisibleIndex) {
      SelectableRecipe.SingleInputSet<StonecutterRecipe> singleinputset = this.menu.getRecipeSet();
      ContextMap contextmap = SlotDisplayContext.fromLevel(this.minecraft.level);

      for(int i = this.recipeIndexOffset; i < lastVisibleIndex && i < singleinputset.size(); ++i) {
         int j = i - this.recipeIndexOffset;
         int k = x + j % (0 | 4) * 16;
         int l = j / 4;
         int i1 = y + l * 18 + 2;
         SelectableRecipe.SingleInputEntry<StonecutterRecipe> singleinputentry = singleinputset.entries().get(i);
         SlotDisplay slotdisplay = singleinputentry.recipe().optionDisplay();
         // Items use the same cell layout as the buttons, without the one-pixel shift.
         guiGraphics.item(slotdisplay.resolveForFirstStack(contextmap), k, i1);
      }

   }

   @Override
   public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
      // The expression is false, so every click starts by clearing any drag.
      this.isDragging = false & true;
      if (this.hasInputItem) {
         int i = this.leftPos + 52;
         int j = this.topPos + 14;
         int k = this.recipeIndexOffset + 12;

         // The hit rectangle here starts at the row top, without the 2-pixel offset used when
         // drawing.
         for(int l = this.recipeIndexOffset; l < k; ++l) {
            int i1 = l - this.recipeIndexOffset;
            double d0 = event.x() - (double)(i + i1 % 4 * 16);
            double d1 = event.y() - (double)(j + i1 / 4 * 18);
            // The client menu must accept the index before anything else happens. The server is
            // told only when it does, using the same index.
            if (d0 >= 0.0D && d1 >= 0.0D && d0 < 16.0D && d1 < 18.0D && this.menu.clickMenuButton(this.minecraft.player, l)) {
               Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_STONECUTTER_SELECT_RECIPE, 1.0F));
               this.minecraft.gameMode.handleInventoryButtonClick((this.menu).containerId, l);
               return true;
            }
         }

         int j1 = this.leftPos + 119;
         int k1 = this.topPos + 9;
         // Scrollbar hit area: 12 pixels wide from x 119, and 54 pixels tall from y 9, relative to
         // the screen origin.
         if (event.x() >= (double)j1 && event.x() < (double)(j1 + 12) && event.y() >= (double)k1 && event.y() < (double)(k1 + 54)) {
            this.isDragging = true;
         }
      }

      return super.mouseClicked(event, doubleClick);
   }

   @Override
   public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
      if (this.isDragging && this.canScroll()) {
         int i = this.topPos + 14;
         int j = i + 54;
         // Subtracting half the knob height (7.5) makes the knob's centre follow the cursor over a
         // 39-pixel track (54 minus 15). For example, a mouse at top+7.5 gives 0 and a mouse at
         // top+46.5 gives 1.
         this.scrollOffset = ((float)event.y() - (float)i - 7.5F) / ((float)(j - i) - 15.0F);
         this.scrollOffset = Mth.clamp(this.scrollOffset, 0.0F, 1.0F);
         // Rounds the fraction of hidden rows to the nearest row, then shifts left by 2 to
         // multiply by 4. With 20 recipes there are 2 hidden rows, so 0.6 gives 1.2+0.5, truncated
         // to 1, which gives offset 4.
         this.recipeIndexOffset = (int)((double)(this.scrollOffset * (float)this.getHiddenRowCount()) + 0.5D) << 2;
         return true;
      } else {
         return super.mouseDragged(event, dragX, dragY);
      }
   }

   @Override
   public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
      if (super.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) {
         return true;
      } else {
         if (this.canScroll()) {
            int i = this.getHiddenRowCount();
            // Dividing by the hidden row count makes one wheel step move exactly one row.
            this.scrollOffset = Mth.clamp(this.scrollOffset - (float)scrollY / (float)i, 0.0F, 1.0F);
            this.recipeIndexOffset = (int)((double)(this.scrollOffset * (float)i) + 0.5D) << 2;
         }

         // Always true here, so the wheel event counts as handled even when the list cannot
         // scroll.
         return (1 & 1) != 0;
      }
   }

   private boolean canScroll() {
      // Scrolling needs more than one full page of 12 recipes.
      return this.hasInputItem && this.menu.getRecipeCount() > 12;
   }

   protected int getHiddenRowCount() {
      // Rows needed (count divided by 4, rounded up) minus the 3 visible rows. For example, 13
      // recipes give 4 minus 3, which is 1. Callers in this class reach it only after canScroll is
      // true, so they see at least 1.
      return (this.menu.getRecipeCount() + 4 - 1) / 4 - 3;
   }

   private void updateInputState() {
      this.hasInputItem = this.menu.hasInputItem();
      if (!this.hasInputItem) {
         this.scrollOffset = 0.0F;
         // This evaluates to 0, so removing the input jumps back to the first row along with
         // scrollOffset.
         this.recipeIndexOffset = 84 >> 7;
      }

   }

   // Decodes an obfuscated string constant.
   private static String decrypt(char[] chars, long key, int seed) {
      int rolling = seed;
      for (int index = 0; index < chars.length; index++) {
         // Each char is XORed with the rolling value, the low 32 bits of key, and the bitwise
         // complement of its index. The array passed in is changed in place.
         chars[index] ^= rolling ^ (int) key ^ ~index;
         // Rolling and key change after every char, so each position uses a different mask.
         rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
         key ^= (long) index;
      }
      return new String(chars);
   }

   private static void initStringsPart0() {
      strings[0] = decrypt(""
              .toCharArray(), 0xc687fa5083d9a1efL ^ 0x3999c8f0e18f5270L, -1501303363);
      strings[1] = decrypt(""
              .toCharArray(), 0x2ff4f829ac8fa4f6L ^ 0xfcfa3e8a346bd839L, -71858021);
      strings[2] = decrypt(""
              .toCharArray(), 0x326ca94946109498L ^ 0xcada0651586e1878L, 1945526583);
      strings[3] = decrypt(""
              .toCharArray(), 0x1c95b0923f0b3e25L ^ 0xeb8cfc17dda1eb41L, -1991144425);
      strings[4] = decrypt(""
              .toCharArray(), 0xc8ea7994f8df1698L ^ 0xb73b428822fcd07aL, -1333004206);
      strings[5] = decrypt(""
              .toCharArray(), 0x42950e0763ea27fbL ^ 0x24d9a4368b771c40L, -1406577818);
   }

   private static void initStrings() {
      // Six slots, one for each identifier read by the static initializer.
      strings = new String[6];
      initStringsPart0();
   }
}
