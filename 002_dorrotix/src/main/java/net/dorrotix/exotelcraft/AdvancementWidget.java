/*
 * Builds and runs one tab of the unlock screen: a tree of RecipeEntryState nodes rooted at a
 * single unlock holder. create maps a global tab index onto a WidgetSection, and the constructor
 * registers the root node. addAdvancement and refreshUnlocks register more nodes, and each
 * registration widens a shared bounding box. draw uses that box to center the view on its first
 * call, and scroll uses it to clamp dragging. The floored offsetX/offsetY pair places nodes the
 * same way in draw, render and mouseClicked, so hit tests match what is drawn.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.ClientAsset;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class AdvancementWidget {
   private final RecipeUnlockScreen screen;
   private final ItemTooltipInfo displayInfo;
   private final ItemStack icon;
   private final Component title;
   private final RecipeEntryState rootNode;
   private final WidgetSection widgetType;
   private final Minecraft minecraft;
   private final int index;
   private final Holder<Unlock> advancementHolder;
   /**
    * Linked map, so click and hover checks walk nodes in insertion order and the first match wins;
    * keyed by holder, so a holder maps to at most one node.
    */
   private final Map<Holder<Unlock>, RecipeEntryState> widgets = Maps.newLinkedHashMap();
   private double offsetX;
   private double offsetY;
   /**
    * Starts at the extreme values so the first addNode replaces them; the constructor always adds
    * the root, so the box is real before any draw or scroll.
    */
   private int minX = Integer.MAX_VALUE;
   private int minY = Integer.MAX_VALUE;
   private int maxX = Integer.MIN_VALUE;
   private int maxY = Integer.MIN_VALUE;
   /**
    * Alpha factor of the hover overlay, kept between 0 and 0.3 by render.
    */
   private float fadeProgress;
   /**
    * Set by the first draw, so centering happens once and later scroll offsets are kept.
    */
   private boolean initialized;

   public int getIndex() {
      return this.index;
   }

   public RecipeUnlockScreen getScreen() {
      return this.screen;
   }

   public void refreshUnlocks() {
      ClientAdvancements clientadvancements = ((ModVoteProvider)this.minecraft.getConnection()).getUnlocks();
      DependencyGraph dependencygraph = clientadvancements.getTree();
      // Children that already have a node are skipped, so repeated refreshes add no duplicates;
      // layout and repositioning then run even when nothing was added.
      Iterator iterator = dependencygraph.getChildren(this.advancementHolder).iterator();

      while(iterator.hasNext()) {
         Holder<Unlock> advancementholder = (Holder)iterator.next();
         RecipeEntryState advancementwidget1 = this.getNode(advancementholder);
         if (advancementwidget1 == null) {
            this.addAdvancement(advancementholder);
         }
      }

      AdvancementTreeNode.layout(this.advancementHolder, clientadvancements);
      this.screen.repositionElements();
   }

   public void drawIcon(GuiGraphics guiGraphics, int x, int y) {
      this.widgetType.drawIcon(guiGraphics, x, y, this.index, this.icon, this.screen.getScrollX(), this.screen.getScrollY());
   }

   public void draw(GuiGraphics guiGraphics, int x, int y, int width, int height) {
      // For example, width 200 with minX 0 and maxX 128 gives offsetX = 100 - 64 = 36.
      if (!this.initialized) {
         // Center the tree in the view on the first draw
         this.offsetX = width / 2.0 - (this.maxX + this.minX) / 2.0;
         this.offsetY = height / 2.0 - (this.maxY + this.minY) / 2.0;
         this.initialized = true;
      }

      guiGraphics.enableScissor(x, y, x + width, y + height);
      guiGraphics.pose().pushMatrix();
      guiGraphics.pose().translate((float)x, (float)y);
      // Falls back to the intentional missing texture when the display info has no texture.
      Identifier resourcelocation = (Identifier)this.displayInfo.getTexture().map(ClientAsset::id).orElse(TextureManager.INTENTIONAL_MISSING_TEXTURE);
      // Offsets are floored to whole pixels the same way as in mouseClicked and render.
      int i = Mth.floor(this.offsetX);
      int j = Mth.floor(this.offsetY);
      // Drawn at 0,0 because the pose was already translated to x,y; the scissor clips everything
      // to the view.
      guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, resourcelocation, 0, 0, width, height);
      // Connectors are drawn with true and then false before the nodes, so the nodes paint over
      // the lines.
      this.rootNode.renderConnectors(guiGraphics, i, j, true);
      this.rootNode.renderConnectors(guiGraphics, i, j, false);
      this.rootNode.render(guiGraphics, i, j);
      guiGraphics.pose().popMatrix();
      guiGraphics.disableScissor();
   }

   public ItemTooltipInfo getDisplayInfo() {
      return this.displayInfo;
   }

   public void scroll(double dragX, double dragY, int width, int height) {
      // Only scrolls an axis whose content is larger than the view. With maxX 400 and width 234,
      // offsetX stays between -166 and 0.
      if (this.maxX - this.minX > width) {
         this.offsetX = Mth.clamp(this.offsetX + dragX, (double)(-(this.maxX - width)), 0.0);
      }

      if (this.maxY - this.minY > height) {
         this.offsetY = Mth.clamp(this.offsetY + dragY, (double)(-(this.maxY - height)), 0.0);
      }
   }

   @Nullable
   public static AdvancementWidget create(Minecraft minecraft, RecipeUnlockScreen screen, ClientAdvancements clientAdvancements, int index, Holder<Unlock> holder) {
      // The tree is laid out before its root node is built, so the node reads positions after
      // layout.
      AdvancementTreeNode.layout(holder, clientAdvancements);
      ItemTooltipInfo displayinfo = holder.value().getDisplayInfo();
      int n = index;
      WidgetSection[] sections = WidgetSection.values();
      int length = sections.length;

      // Each section holds getWidth slots; the index is reduced section by section. With widths 8
      // and 8, index 10 lands in the second section as index 2. Past the last section the result
      // is null.
      for(int i = 0; i < length; ++i) {
         WidgetSection widgettype = sections[i];
         if (n < widgettype.getWidth()) {
            return new AdvancementWidget(minecraft, screen, widgettype, n, holder, displayinfo);
         }

         n -= widgettype.getWidth();
      }

      return null;
   }

   public void mouseClicked(double mouseX, double mouseY, int button) {
      // Only button 0 acts, and at most one node is purchased per click.
      if (button == 0) {
         int i = Mth.floor(this.offsetX);
         int j = Mth.floor(this.offsetY);
         Iterator iterator = this.widgets.values().iterator();

         while(iterator.hasNext()) {
            RecipeEntryState advancementwidget = (RecipeEntryState)iterator.next();
            if (advancementwidget.isMouseOver(i, j, (int)mouseX, (int)mouseY)) {
               advancementwidget.purchase();
               return;
            }
         }
      }

   }

   public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, int width, int height) {
      // fadeProgress becomes the alpha byte of a black fill: 0.3 gives 76.
      int i = Mth.floor(this.fadeProgress * 255.0F);
      guiGraphics.fill(0, 0, width, height, i << 24);
      boolean flag = false;
      int j = Mth.floor(this.offsetX);
      int k = Mth.floor(this.offsetY);
      // Strict bounds, so a cursor on the view's edge shows no tooltip.
      if (mouseX > 0 && mouseX < width && mouseY > 0 && mouseY < height) {
         Iterator iterator = this.widgets.values().iterator();

         while(iterator.hasNext()) {
            RecipeEntryState advancementwidget = (RecipeEntryState)iterator.next();
            if (advancementwidget.isMouseOver(j, k, mouseX, mouseY)) {
               flag = true;
               advancementwidget.renderTooltip(guiGraphics, j, k, this.fadeProgress, x, y, width, height);
               break;
            }
         }
      }

      // Hovering raises the fade by 0.02 per frame up to 0.3 (15 frames from zero); otherwise it
      // drops by 0.04 toward 0.
      if (flag) {
         this.fadeProgress = Mth.clamp(this.fadeProgress + 0.02F, 0.0F, 0.3F);
      } else {
         this.fadeProgress = Mth.clamp(this.fadeProgress - 0.04F, 0.0F, 1.0F);
      }

   }

   public Component getTitle() {
      return this.title;
   }

   @Nullable
   public RecipeEntryState getNode(Holder<Unlock> holder) {
      return this.widgets.get(holder);
   }

   private void addNode(RecipeEntryState advancementWidget, Holder<Unlock> holder) {
      this.widgets.put(holder, advancementWidget);
      // Each node counts as 28 wide and 27 tall when the bounding box is widened.
      int i = advancementWidget.getX();
      int j = i + 28;
      int k = advancementWidget.getY();
      int l = k + 27;
      this.minX = Math.min(this.minX, i);
      this.maxX = Math.max(this.maxX, j);
      this.minY = Math.min(this.minY, k);
      this.maxY = Math.max(this.maxY, l);
      // Every stored node re-runs attachToParent after each insert, so the cost grows with the
      // node count; the new node then runs it once more.
      Iterator iterator = this.widgets.values().iterator();

      while(iterator.hasNext()) {
         RecipeEntryState advancementwidget1 = (RecipeEntryState)iterator.next();
         advancementwidget1.attachToParent();
      }

      advancementWidget.attachToParent();
   }

   public void addAdvancement(Holder<Unlock> holder) {
      ItemTooltipInfo displayinfo = holder.value().getDisplayInfo();
      // State is read from the screen when the node is added; it is not updated by this class
      // afterwards.
      RecipeEntryState advancementwidget = new RecipeEntryState(this, this.minecraft, holder, displayinfo, this.screen.getAdvancementVisibility(holder), this.screen.hasProgress(holder), holder.value().getRequiredLevel(), !holder.value().getExclusiveGroup().isEmpty(), this.screen.isAdvancementDone(holder));
      this.addNode(advancementwidget, holder);
   }

   public AdvancementWidget(Minecraft minecraft, RecipeUnlockScreen screen, WidgetSection widgetType, int index, Holder<Unlock> holder, ItemTooltipInfo displayInfo) {
      this.minecraft = minecraft;
      this.screen = screen;
      this.widgetType = widgetType;
      this.index = index;
      this.advancementHolder = holder;
      this.displayInfo = displayInfo;
      this.icon = displayInfo.getStack();
      this.title = displayInfo.getTitle();
      // The root is built and registered here, so widgets and the bounding box are never empty
      // after construction.
      this.rootNode = new RecipeEntryState(this, minecraft, holder, displayInfo, screen.getAdvancementVisibility(holder), screen.hasProgress(holder), holder.value().getRequiredLevel(), !holder.value().getExclusiveGroup().isEmpty(), screen.isAdvancementDone(holder));
      this.addNode(this.rootNode, holder);
   }

   public WidgetSection getWidgetType() {
      return this.widgetType;
   }

   public void drawHover(GuiGraphics guiGraphics, int x, int y, boolean selected) {
      // The section draws the tab using this tab's index within the section and the screen's
      // current scroll.
      this.widgetType.drawHover(guiGraphics, x, y, selected, this.index, this.screen.getScrollX(), this.screen.getScrollY());
   }

   public Holder<Unlock> getAdvancementHolder() {
      return this.advancementHolder;
   }

   public boolean isMouseOver(int x, int y, double mouseX, double mouseY) {
      // Hit testing is delegated to the section with the same index and scroll values used for
      // drawing.
      return this.widgetType.isMouseOver(x, y, this.index, mouseX, mouseY, this.screen.getScrollX(), this.screen.getScrollY());
   }
}
