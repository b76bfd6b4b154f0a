// Stand-in for Minecraft's AdvancementsScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AdvancementsScreen extends Screen {
    public AdvancementsScreen() { super(Component.translatable("gui.advancements")); }
}
