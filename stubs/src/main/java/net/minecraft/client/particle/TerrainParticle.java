// Stand-in for Minecraft's TerrainParticle: only the members this mod uses.
package net.minecraft.client.particle;

public class TerrainParticle {
}
