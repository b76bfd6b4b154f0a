/*
 * Options sub-screen with a scrolling list of three config entries (high contrast, invert mouse,
 * narrator) and a Done button. init builds the list from the options passed to the constructor and
 * registers it for input. render draws it through the parent's basicListRender, and Done saves the
 * options and returns to the parent screen. The narrator group gets a different second argument
 * depending on whether the platform name matches strings[0].
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.client.gui.screens.options.ModOptionsSubScreen;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class PackSelectionScreen extends ModOptionsSubScreen {
    private WidgetRowList packList;
    /**
     * Slot 0 is compared with the platform name in init; slot 1 is the translation key of the
     * screen title.
     */
    private static String[] strings = new String[2];

    static {
        // Runs at class initialisation, so strings[1] is set before the constructor passes it to
        // Component.translatable.
        initStrings();
    }

    private static ConfigEntry<?>[] createTopWidgets(ModOptions config) {
        return new ConfigEntry[] {
                config.getHighContrast(),
                config.getInvertMouse()
        };
    }

    private static ConfigEntry<?>[] createBottomWidgets(ModOptions config) {
        return new ConfigEntry[] {
                config.getNarrator()
        };
    }

    @Override
    public void render(GuiGraphics guiGraphics, int i, int j, float f) {
        super.basicListRender(guiGraphics, packList, i, j, f);
    }

    @Override
    protected void init() {
        // Full-width list whose height is the screen height minus 64. On a 480-high screen the
        // list gets 416, which keeps it clear of the Done button placed at height - 27.
        this.packList = new WidgetRowList(Minecraft.getInstance(), this.width, this.height - 64, 32, 25);
        this.packList.addRowPairs(createTopWidgets(options), true, true);
        this.packList.addRowPairs(
                createBottomWidgets(options),
                !Objects.equals(PlatformBridge.PLATFORM_IMPL.getName2(), strings[0]),
                true
        );
        // addWidget gives the list input handling but not automatic drawing; render draws it
        // explicitly.
        this.addWidget(this.packList);
        Button.Builder buttonBuilder = Button.builder(
                CommonComponents.GUI_DONE, button -> {
                    // Saves before switching screens, so the parent opens with the options already
                    // written.
                    options.save();
                    Minecraft.getInstance().setScreen(lastScreen);
                }
        );
        // Centred 200-wide button: on a 400×300 screen it spans x 100 to 300 and y 273 to 293.
        this.addRenderableWidget(buttonBuilder.bounds(this.width / 2 - 100, this.height - 27, 200, 20).build());
    }

    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x9945L, 1220803003 ^ -505510163);
        strings[1] = decryptString("".toCharArray(), 0x10426L, -1779397801 ^ -1517133204);
    }

    // Decodes an obfuscated string literal in place.
    private static String decryptString(char[] encrypted, long key, int primeSeed) {
        int state = (599874849 ^ 642963138) ^ primeSeed;
        int index = 0;

        while(index < encrypted.length) {
            int keyByte = (int)key;
            int mixed = state ^ keyByte ^ ~index;
            state = index + (-(mixed ^ (primeSeed - index * encrypted.length)) * primeSeed & ~index);
            encrypted[index] = (char)(encrypted[index] ^ state);
            int shift = index & 0xff;
            primeSeed = Integer.rotateLeft(primeSeed, shift);
            key ^= shift;

            index++;
        }

        return new String(encrypted);
    }

    public PackSelectionScreen(Screen parent, ModOptions config) {
        super(parent, config, Component.translatable(strings[1]));
    }
}
