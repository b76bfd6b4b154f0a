// Stand-in for Minecraft's NoiseRouter: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class NoiseRouter {
}
