// Stand-in for Minecraft's AdvancementsScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.advancements;

public class AdvancementsScreen {
}
