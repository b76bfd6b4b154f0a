// Stand-in for Minecraft's ParticleTypes: only the members this mod uses.
package net.minecraft.core.particles;

public class ParticleTypes {
}
