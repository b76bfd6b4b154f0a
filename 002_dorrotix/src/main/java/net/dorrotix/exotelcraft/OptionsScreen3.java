/*
 * An options sub-screen that lists two ModOptions entries, hide-GUI and show-subtitles, in a row
 * list with a Done button. init builds the list to fit the screen and registers it for input,
 * render draws it through basicListRender, and Done saves the options before returning to the
 * previous screen. The title is read from decodedStrings[0], which the static block fills before
 * any constructor can run.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.client.gui.screens.options.ModOptionsSubScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class OptionsScreen3 extends ModOptionsSubScreen {
   private WidgetRowList configList;
   private static String[] decodedStrings;

   static {
      decodedStrings = new String[1];
      initStrings();
   }

   /**
    * The array order is the display order; a new array is built on each init.
    */
   private static ConfigEntry<?>[] buildEntries(ModOptions options) {
      return new ConfigEntry[]{options.getHideGui(), options.getShowSubtitles()};
   }

   private static void initStrings() {
      decodedStrings[0] = decodeString("".toCharArray(), 0xf61065b6685af8adL ^ 0xf61065b6685a5ad2L, -969559981 ^ 752309293);
   }

   @Override
   public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      this.basicListRender(graphics, this.configList, mouseX, mouseY, partialTick);
   }

   @Override
   protected void init() {
      // Passes the full width and the height minus 64 (176 on a 240-pixel-high screen), plus 32
      // and 25. init runs again on resize, so each time a new list replaces the old one.
      this.configList = new WidgetRowList(Minecraft.getInstance(), this.width, this.height - 64, 32, 25);
      this.configList.addRows(buildEntries(this.options));
      // addWidget registers the list for input events only, not for automatic drawing, which is
      // why render draws it explicitly.
      this.addWidget(this.configList);
      Button.Builder doneButton = Button.builder(CommonComponents.GUI_DONE, (button) -> {
         // The options are saved before the screen switches, so the previous screen sees the saved
         // values.
         this.options.save();
         Minecraft.getInstance().setScreen(this.lastScreen);
      });
      // A 200-wide button centred at width/2 - 100, 27 pixels above the bottom edge; on a 320×240
      // screen it sits at (60, 213).
      this.addRenderableWidget(doneButton.bounds(this.width / 2 - 100, this.height - 27, 200, 20).build());
   }

   // Decodes an obfuscated string in place using a rolling key.
   private static String decodeString(char[] chars, long key, int seed) {
      int state = 0x0116ADCA ^ seed;

      for (int index = 0; index < chars.length; index++) {
         int mixed = state ^ (int) key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char) (chars[index] ^ state);
         int shift = index & 255;
         int high = seed >>> -shift;
         seed = high + (seed << shift & ~high);
         key ^= (long) shift;
      }

      return new String(chars);
   }

   public OptionsScreen3(Screen parent, ModOptions config) {
      super(parent, config, Component.translatable(decodedStrings[0]));
   }
}
