// Stand-in for Minecraft's WinScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class WinScreen extends Screen {
    public WinScreen() { super(Component.translatable("credits_and_attribution.button.credits")); }
}
