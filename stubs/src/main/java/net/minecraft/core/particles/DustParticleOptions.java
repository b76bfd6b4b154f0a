// Stand-in for Minecraft's DustParticleOptions: only the members this mod uses.
package net.minecraft.core.particles;

public class DustParticleOptions {
}
