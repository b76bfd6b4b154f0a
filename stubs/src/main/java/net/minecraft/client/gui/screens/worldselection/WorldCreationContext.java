// Stand-in for Minecraft's WorldCreationContext: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class WorldCreationContext {
}
