// Stand-in for Minecraft's UniformHeight: only the members this mod uses.
package net.minecraft.world.level.levelgen.heightproviders;

public class UniformHeight {
}
