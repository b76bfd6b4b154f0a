// Stand-in for Minecraft's LinearInterpolationHandler: only the members this mod uses.
package net.minecraft.world.entity;

public class LinearInterpolationHandler {
}
