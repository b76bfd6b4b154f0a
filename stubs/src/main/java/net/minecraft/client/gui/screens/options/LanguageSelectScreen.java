// Stand-in for Minecraft's LanguageSelectScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.network.chat.Component;

public class LanguageSelectScreen extends Screen {
    public LanguageSelectScreen(Screen lastScreen, Options options, LanguageManager languageManager) {
        super(Component.empty());
    }
}
