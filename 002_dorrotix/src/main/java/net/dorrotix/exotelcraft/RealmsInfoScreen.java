/*
 * Builds a screen from a title and background identifier that a static block resolves once,
 * holding a one-column grid with a single widget that leads to a Realms main screen built from the
 * screen passed in. The static block must fill the string table before it builds TITLE and
 * BACKGROUND_TEXTURE from it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.realmsclient.RealmsMainScreen;

import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class RealmsInfoScreen extends GridScreenLayout {
    /**
     * initStrings fills this table: entry 0 is the background namespace, entry 1 its path and
     * entry 2 the title translation key.
     */
    private static String[] strings = new String[3];
   private static final Component TITLE;
   private static final Identifier BACKGROUND_TEXTURE;

    static {
        // This must run first, because the next two assignments read table entries that are null
        // until it is called.
        initStrings();
      TITLE = Component.translatable(strings[2]);
      BACKGROUND_TEXTURE = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
   }

   public RealmsInfoScreen(Screen screen) {
      super(TITLE, BACKGROUND_TEXTURE);
      GridLayout.RowHelper rowHelper = this.layout.createRowHelper(1);
      // The widget has zero position and size and an empty message; it carries a new
      // RealmsMainScreen built from the screen passed to this constructor.
      rowHelper.addChild(new ScreenRedirectWidget(0, 0, 0, 0, Component.empty(), new RealmsMainScreen(screen)));
   }

   private static void initStrings() {
       strings[0] = decodeString("".toCharArray(), 0xa31af8bd45705496L ^ 0xa31af8bd457022d9L, 41221832 ^ -1798139268);
       strings[1] = decodeString("".toCharArray(), 0x7c307df0f47b7627L ^ 0x7c307df0f47b1ee2L, -371090479 ^ -1250472163);
       strings[2] = decodeString("".toCharArray(), 0x961df8b7834d8af2L ^ 0x961df8b7834d1d2eL, 1321372794 ^ -2135823152);
   }

   // Decodes an obfuscated string in place from its seed and key.
   private static String decodeString(char[] arr, long seed, int key) {
      int mask = (1474097955 ^ -148670128) ^ key;

      for (int i = 0; i < arr.length; i++) {
         int mixed = mask ^ (int) seed ^ ~i;
         int step = key - i * arr.length;
         mask = i + (-(mixed ^ step) * key & ~i);
         arr[i] = (char) (arr[i] ^ mask);
         // Java uses only the low 5 bits of an int shift count, so this rotation repeats every 32
         // characters.
         int shift = i & 255;
         // Rotate the key left by the shift amount.
         int high = key >>> -shift;
         key = high + (key << shift & ~high);
         seed ^= (long) shift;
      }

      return new String(arr);
   }
}
