// Stand-in for Minecraft's BlendingData: only the members this mod uses.
package net.minecraft.world.level.levelgen.blending;

public class BlendingData {
}
