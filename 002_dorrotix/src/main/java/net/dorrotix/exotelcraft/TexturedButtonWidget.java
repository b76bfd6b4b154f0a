/*
 * Draws a button from a shared texture, picking one of three vertical strips by its state, and
 * overlays its label as scrolling text. Subclasses supply onPress, which is reached by both a
 * mouse click and a selection key press. The texture identifier is built once when the class
 * loads, from two strings that the static initializer fills before TEXTURE is assigned. Active
 * state and hover or focus drive the texture strip, the text colour and the cursor shape.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public abstract class TexturedButtonWidget extends ScrollingTextWidget {
   public abstract void onPress(InputWithModifiers input);

   private static String[] strings = new String[2];

   static {
      // This block must stay above the TEXTURE declaration. Static initialisers run in source
      // order, so TEXTURE would otherwise be built from null array entries.
      initStrings();
   }

   protected static final int BORDER_WIDTH = 20;
   protected static final int ICON_WIDTH = 4;
   protected static final int ICON_SPACING = 46;
   protected static final int ICON_MARGIN = 20;
   protected static final int MAX_WIDTH = 2;
   protected static final int ICON_HEIGHT = 200;
   public static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
   public int variant = 0;

   public void renderWidget(GuiGraphics guigraphics, int int2, int k, float float5) {
      // Because of this cast, the GuiGraphics passed in must actually be an ExoGraphicsRenderer,
      // or a ClassCastException is thrown every time the button is drawn.
      ExoGraphicsRenderer fRenderer = (ExoGraphicsRenderer) guigraphics;
      Minecraft minecraft = Minecraft.getInstance();
      Font font = minecraft.font;
      fRenderer.fillColor(1.0F, 1.0F, 1.0F, alpha);
      Identifier minecraftidentifier = TEXTURE;
      int i = this.getX();
      int j = this.getY();
      int l = this.getWidth();
      int i1 = this.getHeight();
      fRenderer.blitTextureFull(minecraftidentifier,
            i,
            j,
            l,
            i1,
            20,
            4,
            200,
            20,
            0,
            this.getTextureYOffset());
      int j1 = this.getTextColor();
      // alpha goes into the top byte of the text colour
      int duplicationAlpha = Mth.ceil(this.alpha * 255.0F) << 24;
      // At full alpha the shift gives 0xFF000000. An active colour 0xFFFFFFFF is masked to
      // 0x00FFFFFF and the alpha added back, giving opaque white. An inactive colour 0 gives
      // opaque black.
      this.renderLabel(guigraphics, font, duplicationAlpha + (j1 & ~duplicationAlpha));
      if (this.isHovered()) {
         // Hovering shows a pointing hand on an active button and a not-allowed cursor on an
         // inactive one.
         guigraphics.requestCursor(this.isActive() ? CursorTypes.POINTING_HAND : CursorTypes.NOT_ALLOWED);
      }
   }

   @Override
   public void onClick(@NotNull MouseButtonEvent mouseButtonEvent, boolean bl) {
      // Passes the mouse event straight to onPress; the boolean argument is not used here.
      this.onPress(mouseButtonEvent);
   }

   @Override
   public boolean keyPressed(@NotNull KeyEvent keyEvent) {
      // Returning false for an inactive button, or for a key that is not a selection key, leaves
      // the event for other handlers. Only a handled press plays the click sound, and it plays
      // before onPress runs.
      if (!this.isActive()) return false;
      if (!keyEvent.isSelection()) return false;
      this.playDownSound(Minecraft.getInstance().getSoundManager());
      this.onPress(keyEvent);
      return true;
   }

   public void renderLabel(GuiGraphics guigraphics1, Font font2, int i) {
      // The label is clipped to the button's full height and inset 2 pixels from each side, so
      // long text scrolls instead of running over the border.
      renderScrollingString(guigraphics1, font2, this.getMessage(), this.getX() + 2, this.getY(), this.getX() + this.getWidth() - 2, this.getY() + this.getHeight(), i, this.textScale, this.textShadow);
   }

   public TexturedButtonWidget(int int1, int i, int j, int k, Component component) {
      super(int1, i, j, k, component);
   }

   private int getTextColor() {
      // Inactive buttons get colour 0, which becomes opaque black once renderWidget adds the alpha
      // byte.
      return this.active ? 0xFFFFFFFF : 0;
   }

   private static void initStrings() {
      strings[0] = decrypt("".toCharArray(), 0xA378L, 0x0F04CB41);
      strings[1] = decrypt("".toCharArray(), 0x18055L, 0x57929D58);
   }

   // Decodes an obfuscated string in place
   private static String decrypt(char[] decrypt, long key, int length) {
      char final_array[] = decrypt;
      int loopCount = 0;
      int keycountLength = 0xD03F7783 ^ length;
      while (loopCount < final_array.length) {
         int keyed = keycountLength ^ (int) key ^ ~loopCount;
         int totalLength = length - loopCount * final_array.length;
         keycountLength = loopCount + (-(keyed ^ totalLength) * length & ~loopCount);
         final_array[loopCount] = (char) (final_array[loopCount] ^ keycountLength);
         int repetitionCount = loopCount & 0xFF;
         int rotated = length >>> -repetitionCount;
         length = rotated + (length << repetitionCount & ~rotated);
         key ^= repetitionCount;
         ++loopCount;
      }
      return new String(final_array);
   }

   private int getTextureYOffset() {
      int i = 1;
      if (!this.active) {
         i = 0;
      } else if (this.isHoveredOrFocused()) {
         i = 2;
      }
      // Strips are 20 apart from a base of 46: inactive gives 46, idle active gives 66, and
      // hovered or focused active gives 86. An inactive button never shows the hover strip.
      return 46 + i * 20;
   }
}
