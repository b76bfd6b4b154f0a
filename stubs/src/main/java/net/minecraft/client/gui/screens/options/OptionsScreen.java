// Stand-in for Minecraft's OptionsScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;

    /**
     * No option buttons are built here, unlike Minecraft's screen.
     */
    public OptionsScreen(Screen lastScreen, Options options) {
        super(Component.translatable("options.title"));
        this.lastScreen = lastScreen;
        this.options = options;
    }
}
