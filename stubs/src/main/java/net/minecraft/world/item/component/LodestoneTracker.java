// Stand-in for Minecraft's LodestoneTracker: only the members this mod uses.
package net.minecraft.world.item.component;

public class LodestoneTracker {
}
