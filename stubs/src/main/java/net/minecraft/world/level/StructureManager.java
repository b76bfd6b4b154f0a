// Stand-in for Minecraft's StructureManager: only the members this mod uses.
package net.minecraft.world.level;

public class StructureManager {
}
