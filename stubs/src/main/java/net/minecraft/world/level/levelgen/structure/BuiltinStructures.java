// Stand-in for Minecraft's BuiltinStructures: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

public class BuiltinStructures {
}
