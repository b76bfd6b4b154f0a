// Stand-in for Sodium's TerrainRenderPass: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.terrain;

public class TerrainRenderPass {
}
