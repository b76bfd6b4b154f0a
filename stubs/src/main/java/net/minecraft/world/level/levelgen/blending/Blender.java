// Stand-in for Minecraft's Blender: only the members this mod uses.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}
