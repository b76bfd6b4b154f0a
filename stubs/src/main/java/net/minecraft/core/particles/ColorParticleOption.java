// Stand-in for Minecraft's ColorParticleOption: only the members this mod uses.
package net.minecraft.core.particles;

public class ColorParticleOption {
}
