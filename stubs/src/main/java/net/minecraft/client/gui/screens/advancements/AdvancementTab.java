// Stand-in for Minecraft's AdvancementTab: only the members this mod uses.
package net.minecraft.client.gui.screens.advancements;

public class AdvancementTab {
}
