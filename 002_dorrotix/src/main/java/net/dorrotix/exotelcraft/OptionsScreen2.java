/*
 * An options sub-screen that shows the touchscreen entry from the mod's options in a row list,
 * with a Done button that saves and returns to the previous screen. The title is a translation key
 * taken from decodedStrings, which the static initializer fills before any constructor can read
 * it. init rebuilds the list and the button each time the screen is laid out, and render hands
 * drawing of that list to the parent class.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.client.gui.screens.options.ModOptionsSubScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class OptionsScreen2 extends ModOptionsSubScreen {
    private WidgetRowList optionsList;

    public OptionsScreen2(Screen parent, ModOptions config) {
        super(parent, config, Component.translatable(decodedStrings[0]));
    }

    private static void initStrings() {
        decodedStrings[0] = decryptString(("").toCharArray(), 0x17DB2L, -845417571 ^ 316034317);
    }

    private static String[] decodedStrings = new String[1];

    // Decodes an obfuscated string constant.
    private static String decryptString(char[] charArray, long j, int i) {
        // Same rolling-XOR routine as decryptString in the bee renderer, with its own starting
        // constant. The result is used as a translation key.
        int k = (308778066 ^ 1568873999) ^ i;
        for (int l = 0; l < charArray.length; l++) {
            int mixed = k ^ (int) j ^ ~l;
            k = l + (-(mixed ^ (i - l * charArray.length)) * i & ~l);
            charArray[l] = (char) (charArray[l] ^ k);
            int shift = l & 0xFF;
            i = Integer.rotateLeft(i, shift);
            j ^= shift;
        }
        return new String(charArray);
    }

    static {
        initStrings();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int i, int j, float f) {
        this.basicListRender(guiGraphics, this.optionsList, i, j, f);
    }

    @Override
    protected void init() {
        this.optionsList = new WidgetRowList(Minecraft.getInstance(), this.width, this.height - 64, 32, 25);
        this.optionsList.addRows(createEntries(this.options));
        this.addWidget(this.optionsList);
        Button.Builder builder = Button.builder(CommonComponents.GUI_DONE, (button) -> {
            this.options.save();
            Minecraft.getInstance().setScreen(this.lastScreen);
        });
        // The 200-wide button is centred at x = width / 2 - 100 and placed 27 pixels above the
        // bottom edge. For example, on a 854 by 480 screen it sits at x 327, y 453.
        this.addRenderableWidget(builder.bounds(this.width / 2 - 100, this.height - 27, 200, 20).build());
    }

    private static ConfigEntry<?>[] createEntries(ModOptions options) {
        // Only the touchscreen entry is listed. Any further option must be added to this array to
        // appear on the screen.
        return new ConfigEntry[]{options.getTouchscreen()};
    }
}
