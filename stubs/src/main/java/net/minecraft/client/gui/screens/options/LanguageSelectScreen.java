// Stand-in for Minecraft's LanguageSelectScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.options;

public class LanguageSelectScreen {
}
