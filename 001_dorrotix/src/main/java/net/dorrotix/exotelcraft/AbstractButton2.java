/*
 * Abstract clickable widget that draws a nine-sliced button background from one texture and picks
 * its texture row by state. It also draws a scrolling label whose colour follows the widget's
 * alpha, and sets the cursor while hovered. Mouse clicks and selection key presses both end in the
 * subclass's onPress. The static block decodes the string table before TEXTURE is built, because
 * the identifier reads two entries from it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractButton2 extends ScrollingTextWidget {
   public static final Identifier TEXTURE;
   protected static final int WIDTH = 46;
   protected static final int DEFAULT_WIDTH = 200;
   protected static final int HEIGHT = 20;
   protected static final int ICON_SIZE = 20;
   protected static final int PADDING = 4;
   protected static final int BORDER = 2;
   public int scrollPos = (int)(0x6b10c2bc5e40cb64L ^ 0x5e40cb64L);
   /**
    * String table filled once by initStrings during class initialization; TEXTURE reads from it,
    * so it must be populated first.
    */
   private static String[] encodedStrings;

   static {
      initStrings();
      // Must stay after initStrings: before that call encodedStrings is null and indexing it would
      // throw during class initialization.
      TEXTURE = Identifier.fromNamespaceAndPath(encodedStrings[(0x6da07d69 | 0x6da07d69) & (0x925f8296 | 0x925f8296)], encodedStrings[(0x7b19217e | 0x7b19217f) & (0x84e6de80 | 0x84e6de81)]);
   }

   public AbstractButton2(int x, int y, int width, int height, Component message) {
      super(x, y, width, height, message);
   }

   public abstract void onPress(InputWithModifiers input);

   @Override
   public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
      // The cast assumes every graphics object passed in also implements GuiGraphicsExtension; any
      // other implementation fails here with ClassCastException.
      var extension = (GuiGraphicsExtension)graphics;
      Font font = Minecraft.getInstance().font;
      extension.setColor(Float.intBitsToFloat(0x50eef963 ^ 0x6f6ef963), Float.intBitsToFloat(0x1f750315 ^ 0x20f50315), Float.intBitsToFloat(0x7507eb90 ^ 0x4a87eb90), this.alpha);
      // The last argument picks which row of the texture is sliced, so the disabled, normal and
      // hovered looks all come from the same TEXTURE.
      extension.blitNineSliced(TEXTURE, this.getX(), this.getY(), this.getWidth(), this.getHeight(), (0xc05dd6d | 0xc05dd79) & (0xf3fa2286 | 0xf3fa2292), 0x7bda1274 & 0x8425ed8f | 0x7bda1270 & 0x8425ed8b, (int)(0x71fad4b8b566403aL ^ 0xffffffffb56640f2L), (0x15e71165 | 0x15e71171) & (0xea18ee8e | 0xea18ee9a), (0x35e0face | 0x35e0face) & (0xca1f0531 | 0xca1f0531), this.getVariantOffset());
      // The base colour from getLabelColor is ORed with this.alpha scaled, rounded up by Mth.ceil
      // and shifted left, so the label's colour tracks the widget's current alpha.
      this.renderLabel(graphics, font, this.getLabelColor() | Mth.ceil(this.alpha * Float.intBitsToFloat(0x8beeb125 ^ 0xc891b125)) << (0x492aaac8 | 0x492aaad0) - (0x492aaac8 & 0x492aaad0));
      if (this.isHovered()) {
         // A cursor is requested only while hovered: a pointing hand when active, a not-allowed
         // cursor otherwise.
         graphics.requestCursor(this.isActive() ? CursorTypes.POINTING_HAND : CursorTypes.NOT_ALLOWED);
      }
   }

   public void renderLabel(GuiGraphicsExtractor graphics, Font font, int color) {
      this.renderScrollingStringLegacy(graphics, font, 0xba1368eb & 0x45ec9716 | 0xba1368e9 & 0x45ec9714, color);
   }

   // Vertical offset into the texture for the disabled, normal or hovered look.
   private int getVariantOffset() {
      // The inactive check is tested before hover or focus, so a focused but inactive button still
      // gets the disabled row.
      int variant = (int)(0xd7bee27bef379e88L ^ 0xffffffffef379e89L);
      if (!this.active) {
         variant = (0xfff62db5 | 0xfff62db5) & (0x9d24a | 0x9d24a);
      } else if (this.isHoveredOrFocused()) {
         variant = (0x2b715b7 | 0x2b715b5) & (0xfd48ea4a | 0xfd48ea48);
      }

      // The offset is a base plus variant times a fixed row step, so each variant selects the next
      // row down in the texture.
      return (int)(0xb2e01c0659b8d4d3L ^ 0x59b8d4fdL) + variant * ((0x99e81464 | 0x99e81470) - (0x99e81464 & 0x99e81470));
   }

   private int getLabelColor() {
      return this.active ? (int)(0xcc00d62afc4ebcddL ^ 0x3b14322L) : 0x9a3c7e65 & 0x65c3819a | 0x9a3c7e65 & 0x65c3819a;
   }

   @Override
   public void onClick(@NotNull MouseButtonEvent event, boolean doubleClick) {
      // Forwards the mouse event straight to onPress, with no active check or sound of its own
      // here.
      this.onPress(event);
   }

   @Override
   public boolean keyPressed(@NotNull KeyEvent event) {
      // An inactive button returns at once and never presses.
      if (!this.isActive()) {
         return (0xbdb23ac2 | 0xbdb23ac2) - (0xbdb23ac2 & 0xbdb23ac2) != 0;
      } else if (event.isSelection()) {
         this.playDownSound(Minecraft.getInstance().getSoundManager());
         this.onPress(event);
         return (int)(0x206e738ff867b1abL ^ 0xfffffffff867b1aaL) != 0;
      } else {
         return (0x717d2a35 & 0x8e82d5ca | 0x717d2a35 & 0x8e82d5ca) != 0;
      }
   }

   // Decodes an encoded string constant in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = seed;

      for (int index = 0; index < chars.length; index++) {
         // Each char is XORed with the rolling state, the low 32 bits of key and the bitwise
         // complement of its index; the array passed in is overwritten.
         chars[index] = (char)(chars[index] ^ state ^ (int)key ^ ~index);
         // The state is advanced per character by a left rotation of 3 and an XOR with the index
         // times a fixed multiplier, so each output char depends on all earlier steps.
         state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
         key ^= index;
      }

      return new String(chars);
   }

   private static void fillStrings() {
      encodedStrings[0] = decode("".toCharArray(), 0x9b50cee55b785c40L ^ 0x431d8c21185dfd82L, -285104406);
      encodedStrings[1] = decode("".toCharArray(), 0xeedaf19e33eded3dL ^ 0x81d68cbf65b5b587L, -577443721);
   }

   private static void initStrings() {
      // Sized to match the indices that fillStrings writes; adding an entry there needs a larger
      // array.
      encodedStrings = new String[2];
      fillStrings();
   }
}
