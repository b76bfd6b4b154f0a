/*
 * A selection list widget with narration and keyboard focus navigation, plus an Entry base that
 * lays out an optional left icon, an optional right sprite, right-aligned extra text lines and
 * vertically centred, scaled main text lines that are trimmed to fit. nextFocusPath moves between
 * entries with the arrow keys and leaves the list when no entry exists in the chosen direction.
 * Narration speaks the hovered entry, or else the selected one, and adds a usage hint while the
 * list is focused. Static initialisers fill a translation key for that hint and a suffix for
 * trimmed text before any instance uses them. Whenever text lines are present, Entry rendering
 * casts the graphics object to ExoGraphicsRenderer so it can draw at float positions and scales.
 */
package net.dorrotix.exotelcraft;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.narration.NarrationSupplier;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public abstract class EntryListWidget4<E extends EntryListWidget4.Entry<E>> extends SelectionList<E> {
   /**
    * Single-slot array filled by initStrings; slot 0 holds the translation key for usageHint.
    */
   private static String[] strings4 = new String[1];
   /**
    * Built once in the static block, after strings4 is filled.
    */
   private static final Component usageHint;

   /**
    * The hovered entry takes priority over the selected one. Position narration goes into a nested
    * output so it stays grouped apart from the entry's own title narration.
    */
   public void updateWidgetNarration(NarrationElementOutput narrations) {
      E hovered = this.getHoveredEntry();
      if (hovered != null) {
         this.narrateEntryPosition(narrations.nest(), hovered);
         hovered.updateNarration(narrations);
      } else {
         E selected = this.getSelectedEntry();
         if (selected != null) {
            this.narrateEntryPosition(narrations.nest(), selected);
            selected.updateNarration(narrations);
         }
      }

      // The hint is added even when no entry was narrated.
      if (this.isFocused()) {
         narrations.add(NarratedElementType.USAGE, usageHint);
      }

   }

   @Override
   @Nullable
   public ComponentPath nextFocusPath(FocusNavigationEvent event) {
      // An empty list cannot take focus, so every navigation event passes through it.
      if (this.getItemCount() == 0) {
         return null;
      } else if (this.isFocused() && event instanceof FocusNavigationEvent.ArrowNavigation arrowNavigation) {
         E next = this.getNextEntry(arrowNavigation.direction());
         if (next != null) {
            return ComponentPath.path(this, ComponentPath.leaf(next));
         }

         // No entry lies in that direction, so focus and selection are both cleared and null is
         // returned, letting navigation leave the list.
         this.setFocused(null);
         this.setSelectedEntry(null);
         return null;
      } else if (!this.isFocused()) {
         // Focus is arriving from outside: it resumes at the selected entry, or else at the first
         // entry in the event's initial vertical direction.
         E selected = this.getSelectedEntry();
         if (selected == null) {
            selected = this.getNextEntry(event.getVerticalDirectionForInitialFocus());
         }

         return selected == null ? null : ComponentPath.path(this, ComponentPath.leaf(selected));
      } else {
         // Other events while focused, such as tab navigation, return null so focus moves past the
         // list.
         return null;
      }
   }

   public EntryListWidget4(Minecraft minecraft, int x, int y, int width, int height, int itemHeight) {
      super(minecraft, x, y, width, height, itemHeight);
   }

   static {
      // Must run first, because usageHint reads slot 0 of strings4 on the next line.
      initStrings();
      usageHint = Component.translatable(EntryListWidget4.strings4[0]);
   }

   /**
    * The slot index, seed and key are all computed with bitwise expressions; (a | b) - (a & b)
    * equals a ^ b.
    */
   private static void initStrings() {
      String[] strings = EntryListWidget4.strings4;
      int indexSeed = (int) -376510839L;
      char[] chars = "\u9c20\ub0b0\u6138\ub8c1\uc925\ud331\uca67\u0320\u4d70\ud0f1\ua4ec\u87be\u73d0\u6848\uf4cc\u8e8b\u95d3\ucd7e\u1cd4\ua4d9\ub2ab\u5a6c\ucd96\u1b10\u28b9"
            .toCharArray();
      int keySeed = (int) 1244642449L;
      strings[(indexSeed | 0xe98ee689) - (indexSeed & 0xe98ee689)] = decryptString(chars, 0xaf763fbc7dc9148dL ^ 0xaf763fbc7dc93a24L,
            (keySeed | 0x5c167eeb) - (keySeed & 0x5c167eeb));
   }

   // Decodes an encoded string constant in place.
   private static String decryptString(char[] chars, long seed, int key) {
      // Each step's mask mixes the previous mask with the current seed and index, so the
      // characters have to be processed in order starting from index 0.
      int base = (int) ((long) -1270186201 ^ -1106621764);
      int mask = (base | key) & (~key | ~base);
      for (int index = (int) ((long) -245117611 ^ -245117611); index < chars.length; index++) {
         int seedBits = (int) seed;
         int mixed = (mask | seedBits) - (mask & seedBits);
         int flip = (int) ((long) 338549321 ^ -338549322);
         int flippedIndex = (index | flip) & (~flip | ~index);
         int combined = (mixed | flippedIndex) - (mixed & flippedIndex);
         int offset = key - index * chars.length;
         mask = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * key & ~index);
         char c = chars[index];
         // (c | mask) - (c & mask) equals c ^ mask; the char cast keeps the low 16 bits.
         chars[index] = (char) ((c | mask) - (c & mask));
         int shift = ((int) ((long) -228071956 ^ -228072173) | ~index) - ~index;
         int rotated = key >>> ~shift + 1;
         // Together with the previous line this rotates key left by shift bits, because the
         // shifted and rotated bits never overlap.
         key = rotated + (key << shift & ~rotated);
         seed ^= (long) shift;
      }
      return new String(chars);
   }

   /**
    * Subclasses supply getTitle and getTextLines. The icon texture, right sprite and extra lines
    * are optional hooks that are empty or null by default.
    */
   public abstract static class Entry<E extends EntryListWidget4.Entry<E>> extends SelectionList.Entry<E> implements NarrationSupplier {
      /**
       * Slot 0 holds the suffix appended to text trimmed in renderTextLines.
       */
      private static String[] entryStrings = new String[1];
      public abstract Component getTitle();

      public void updateNarration(NarrationElementOutput narrations) {
         narrations.add(NarratedElementType.TITLE, this.getTitle());
      }

      @Override
      public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean isDoubleClick) {
         // Every click on an entry reports as handled.
         return true;
      }

      @Nullable
      protected Identifier getIconTexture() {
         return null;
      }

      /**
       * Stretches the texture into a height-by-height square with a one-pixel outline around it;
       * draws nothing when there is no texture.
       */
      protected void renderIcon(GuiGraphics graphics, int x, int y, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
         Identifier texture = this.getIconTexture();
         if (texture != null) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, 0.0F, 0.0F, height, height, height, height);
            graphics.renderOutline(x - 1, y - 1, height + 2, height + 2, 0xFF1E1E1F);
         }
      }

      /**
       * Each line takes 8*scale+1 pixels and the final gap is removed. For example, lines at scale
       * 1.0 and 0.5 give 9 + 5 - 1 = 13 pixels, so with totalHeight 20 drawing starts at y + 3.5.
       */
      protected void renderTextLines(GuiGraphics graphics, Font font, int x, int contentWidth, int y, int totalHeight) {
         List<TextLine> textLines = this.getTextLines();
         if (!textLines.isEmpty()) {
            ExoGraphicsRenderer exoGraphics = (ExoGraphicsRenderer)graphics;
            float textHeight = 0.0F;

            for (TextLine line : textLines) {
               textHeight += 8.0F * line.getScale() + 1.0F;
            }

            textHeight -= 1.0F;
            float startY = y + (totalHeight - textHeight) / 2.0F;

            for (TextLine line : textLines) {
               Component text = line.getComponent();
               // The budget is divided by the scale because the line is drawn at that scale; for
               // example, 100 pixels at scale 0.5 allows 200 unscaled pixels.
               int maxWidth = (int)((float)contentWidth / line.getScale());
               if (font.width(text) > maxWidth) {
                  // The cut leaves room for the suffix's width, so trimmed text plus suffix fits
                  // in maxWidth. Only the root style carries over to the new literal.
                  String trimmedString = font.plainSubstrByWidth(text.getString(), maxWidth - font.width(entryStrings[0])) + entryStrings[0];
                  text = Component.literal(trimmedString).withStyle(text.getStyle());
               }

               exoGraphics.drawComponentFloat(font, text, x, startY, line.getColor(), line.getScale(), false);
               startY += 8.0F * line.getScale() + 1.0F;
            }

         }
      }

      @Override
      public void renderContent(GuiGraphics graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
         Minecraft minecraft = Minecraft.getInstance();
         Font font = minecraft.font;
         int entryTop = this.getContentY();
         int entryHeight = this.getInnerHeight();
         // Leaves a 2-pixel margin above and below; for example, an inner height of 24 gives a
         // 20-pixel icon placed at entryTop + 2.
         int iconSize = entryHeight - 4;

         int textLeft = this.getContentX() + 2;
         int textRight = this.getContentRight() - 2;
         if (this.getIconTexture() != null) {
            int iconTop = entryTop + (entryHeight - iconSize) / 2;
            this.renderIcon(graphics, textLeft, iconTop, iconSize, mouseX, mouseY, hovered, partialTick);
            // Main text starts 5 pixels after the icon.
            textLeft += iconSize + 5;
         }

         Identifier icon = this.getIconSprite();
         if (icon != null) {
            // A fixed 10x8 sprite is right-aligned and vertically centred, with a 5-pixel gap
            // before the next element.
            int iconWidth = 10;
            int iconHeight = 8;
            int iconTop = entryTop + (entryHeight - iconHeight) / 2;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, icon, textRight - iconWidth, iconTop, iconWidth, iconHeight);
            textRight -= iconWidth + 5;
         }

         List<TextLine> extraLines = this.getExtraTextLines();
         // The block is centred the same way as in renderTextLines. Each line is right-aligned by
         // its own scaled width, and the widest line decides how much space is reserved.
         if (!extraLines.isEmpty()) {
            ExoGraphicsRenderer exoGraphics = (ExoGraphicsRenderer)graphics;
            float extraHeight = 0.0F;
            float maxWidth = 0.0F;

            for (TextLine line : extraLines) {
               extraHeight += 8.0F * line.getScale() + 1.0F;
               float lineWidth = font.width(line.getComponent()) * line.getScale();
               if (lineWidth > maxWidth) {
                  maxWidth = lineWidth;
               }
            }

            extraHeight -= 1.0F;
            float startY = entryTop + (entryHeight - extraHeight) / 2.0F;

            for (TextLine line : extraLines) {
               float currentWidth = font.width(line.getComponent()) * line.getScale();
               exoGraphics.drawComponentFloat(font, line.getComponent(), textRight - currentWidth, startY, line.getColor(), line.getScale(), false);
               startY += 8.0F * line.getScale() + 1.0F;
            }

            // Reserves the widest extra line plus a 5-pixel gap; the float result is truncated
            // toward zero.
            textRight = (int)((float)textRight - (maxWidth + 5.0F));
         }

         int availableWidth = textRight - textLeft;
         this.renderTextLines(graphics, font, textLeft, availableWidth, entryTop, entryHeight);
      }

      protected List<TextLine> getExtraTextLines() {
         return Collections.emptyList();
      }

      public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
      }

      protected abstract List<TextLine> getTextLines();

      @Nullable
      protected Identifier getIconSprite() {
         return null;
      }

      static {
         initEntryStrings();
      }

      /**
       * Fills the single slot of entryStrings in the Entry static block, before any rendering
       * reads it.
       */
      private static void initEntryStrings() {
         String[] strings = entryStrings;
         int indexSeed = (int) -429616144L;
         char[] chars = "\u6e16\u3c99\u23b0".toCharArray();
         int keySeed = (int) 461421661L;
         strings[(indexSeed | 0xe66493f0) - (indexSeed & 0xe66493f0)] = decryptEntryString(chars, 0x33394936cb2bf177L ^ 0x33394936cb2ac403L,
               (keySeed | 0x5d85ebea) - (keySeed & 0x5d85ebea));
      }

      // Decodes an encoded string constant in place.
      private static String decryptEntryString(char[] chars, long seed, int key) {
         // Uses the same per-character scheme as decryptString. The mask mixes the previous mask,
         // the seed and the index, and the key is rotated left by shift bits at each step.
         int base = (int) -1612494979L;
         int baseMask = (base | 0xdf0da18e) & (~-552754802 | ~base);
         int mask = (baseMask | key) & (~key | ~baseMask);
         int start = (int) 484956151L;
         for (int index = (start | 0x1ce7d7f7) & (~484956151 | ~start); index < chars.length; index++) {
            int seedBits = (int) seed;
            int mixed = mask & ~seedBits | seedBits & ~mask;
            int flipBase = (int) -1744850162L;
            int flip = (flipBase | 0x68004cf1) & (~1744850161 | ~flipBase);
            int flippedIndex = (index | flip) & (~flip | ~index);
            int combined = mixed & ~flippedIndex | flippedIndex & ~mixed;
            int offset = key - index * chars.length;
            mask = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * key & ~index);
            char c = chars[index];
            chars[index] = (char) (c & ~mask | mask & ~c);
            int shiftBase = (int) 451467703L;
            int shift = ((shiftBase | 0x1ae8d948) - (shiftBase & 0x1ae8d948) | ~index) - ~index;
            int rotated = key >>> ~(shift - 1);
            key = rotated + (key << shift & ~rotated);
            seed ^= (long) shift;
         }
         return new String(chars);
      }

      /**
       * The explicit canonical constructor only assigns the fields, and the get methods return the
       * same values as the record's own accessors.
       */
      public record TextLine(Component component, float scale, int color) {
         public TextLine(Component component, float scale, int color) {
            this.component = component;
            this.scale = scale;
            this.color = color;
         }

         public float getScale() {
            return this.scale;
         }

         public Component getComponent() {
            return this.component;
         }

         public int getColor() {
            return this.color;
         }
      }
   }
}
