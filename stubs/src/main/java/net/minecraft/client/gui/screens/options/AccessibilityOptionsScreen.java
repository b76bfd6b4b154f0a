// Stand-in for Minecraft's AccessibilityOptionsScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AccessibilityOptionsScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;

    /**
     * No option buttons are built here, unlike Minecraft's screen.
     */
    public AccessibilityOptionsScreen(Screen lastScreen, Options options) {
        super(Component.translatable("options.accessibility.title"));
        this.lastScreen = lastScreen;
        this.options = options;
    }
}
