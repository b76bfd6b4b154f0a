// Stand-in for Minecraft's NoiseColumn: only the members this mod uses.
package net.minecraft.world.level;

public class NoiseColumn {
}
