// Stand-in for Minecraft's AbstractInterpolationHandler: only the members this mod uses.
package net.minecraft.world.entity;

public class AbstractInterpolationHandler {
}
