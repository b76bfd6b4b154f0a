/*
 * A base screen that paints a fixed header band, draws its widgets, adds a back button that
 * returns to the parent screen, and writes the title centred in bold upper case. The back button
 * is added from render, guarded by widgetsAdded, which clearWidgets resets so the button is
 * recreated after any rebuild. Subclasses can move the header's lower edge through footerTop and
 * reuse the centred-text helpers. The string table must be filled before buttonTexture is built,
 * which the static block at the end guarantees.
 */
package net.dorrotix.exotelcraft;

import java.util.Locale;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.Nullable;

public class ParentedScreen extends Screen {
   private static String[] strings = new String[3];
   public static final Identifier buttonTexture;
   public boolean widgetsAdded;
   @Nullable
   public final Screen parent;
   protected int footerTop;
   public boolean dirty;

   protected ParentedScreen(Component title, Screen parent) {
      super(title);
      this.widgetsAdded = false;
      this.dirty = false;
      // With 22, the last fill in drawPanels covers one row, from 21 to 22.
      this.footerTop = 22;
      this.parent = parent;
   }

   public void addBackButton() {
      CustomButton.OnPress onPress = (button) -> {
         Minecraft.getInstance().setScreen(this.parent);
      };
      // Sits at (1, 2) with a size of 15 by 15, inside the 18-row top band. Pressing it passes
      // parent to setScreen, and parent may be null.
      this.addRenderableWidget(new TexturedButton(1, 2, 15, 15, 0, 0, 15, buttonTexture, 24, 48, onPress, Component.translatable(strings[2])));
   }

   // Clearing the widgets drops the back button too, so the next frame adds it again
   @Override
   protected void clearWidgets() {
      super.clearWidgets();
      this.widgetsAdded = false;
   }

   private static void initStrings() {
      strings[0] = decodeChars("".toCharArray(), 0x3894L, 0xA7CF8C3B);
      strings[1] = decodeChars("".toCharArray(), 0x2687L, 0xA01F8985);
      strings[2] = decodeChars("".toCharArray(), 0x16DFFL, 0xF95FCC5D);
   }

   @Override
   public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      this.drawPanels(graphics);

      // The back button is added after this loop, so it is first drawn on the frame after it is
      // created.
      for (Renderable renderable : this.renderables) {
         renderable.render(graphics, mouseX, mouseY, partialTick);
      }

      if (!this.widgetsAdded) {
         this.addBackButton();
         this.widgetsAdded = true;
      }

      // Throws NullPointerException if render runs while font is still unset.
      Objects.requireNonNull(this.font);
      this.drawUppercaseTitle(graphics, this.font, this.title, this.width / 2, 6, 0xFF000000);
   }

   protected void drawPanels(GuiGraphics graphics) {
      // Bands from top to bottom: rows 0 to 17 light grey, row 18 lighter, rows 19 and 20 darker
      // grey, then a translucent black strip (alpha 0x49) down to footerTop.
      graphics.fill(0, 0, this.width, 18, 0xFFE6E8EB);
      graphics.fill(0, 18, this.width, 19, 0xFFEBEDEF);
      graphics.fill(0, 19, this.width, 21, 0xFFB1B2B5);
      graphics.fill(0, 21, this.width, this.footerTop, 0x49000000);
   }

   // Decodes an entry of the obfuscated string table.
   private static String decodeChars(char[] chars, long key, int seed) {
      // Each char is XORed with a running state that mixes the previous state, key, index and
      // seed. Seed is then rotated left by the index, so every position uses a different mask.
      int state = 0x48404192 ^ seed;

      for(int index = 0; index < chars.length; ++index) {
         int mixed = state ^ (int)key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char)(chars[index] ^ state);
         int shift = 255 & index;
         int high = seed >>> -shift;
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   public void drawUppercaseTitle(GuiGraphics graphics, Font font, Component text, int centerX, int y, int color) {
      // Locale.ROOT keeps the upper-casing independent of the player's locale. For centring, half
      // the measured width is subtracted: centerX 100 and width 40 give x 80.
      MutableComponent upper = Component.literal(text.getString().toUpperCase(Locale.ROOT)).copy();
      graphics.drawString(font, upper.withStyle(ChatFormatting.BOLD), centerX - font.width(upper) / 2, y, color, false);
   }

   @Override
   public void renderTransparentBackground(GuiGraphics graphics) {
      // A dark vertical gradient whose alpha rises from 0xC0 at the top to 0xD0 at the bottom.
      graphics.fillGradient(0, 0, this.width, this.height, 0xC0101010, 0xD0101010);
   }

   protected static int scale(int value) {
      // Linear mapping, for example scale(0) is 40 and scale(2) is 66.
      return 40 + value * 13;
   }

   public void drawCenteredText(GuiGraphics graphics, Font font, Component text, int centerX, int y, int color) {
      // Measures and draws the visual-order sequence, so bidirectional text is centred as it is
      // displayed.
      FormattedCharSequence sequence = text.getVisualOrderText();
      graphics.drawString(font, sequence, centerX - font.width(sequence) / 2, y, color, false);
   }

   static {
      initStrings();
      // The identifier is built from table entries 1 and 0, so initStrings must already have run.
      buttonTexture = Identifier.fromNamespaceAndPath(strings[1], strings[0]);
   }
}
