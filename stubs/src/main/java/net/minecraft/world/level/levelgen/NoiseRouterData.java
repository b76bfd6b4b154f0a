// Stand-in for Minecraft's NoiseRouterData: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class NoiseRouterData {
}
