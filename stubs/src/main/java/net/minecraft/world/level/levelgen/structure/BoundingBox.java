// Stand-in for Minecraft's BoundingBox: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

public class BoundingBox {
}
