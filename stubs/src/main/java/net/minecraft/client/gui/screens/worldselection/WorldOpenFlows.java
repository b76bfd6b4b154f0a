// Stand-in for Minecraft's WorldOpenFlows: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class WorldOpenFlows {
}
