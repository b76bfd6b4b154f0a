// Stand-in for Minecraft's CompoundContainer: only the members this mod uses.
package net.minecraft.world;

public class CompoundContainer {
}
