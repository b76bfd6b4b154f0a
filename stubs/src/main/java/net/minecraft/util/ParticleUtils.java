// Stand-in for Minecraft's ParticleUtils: only the members this mod uses.
package net.minecraft.util;

public class ParticleUtils {
}
