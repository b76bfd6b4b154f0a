// Stand-in for Minecraft's BuiltinDimensionTypes: only the members this mod uses.
package net.minecraft.world.level.dimension;

public class BuiltinDimensionTypes {
}
