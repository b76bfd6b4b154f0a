// Stand-in for Sodium's ChunkRenderMatrices: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk;

public class ChunkRenderMatrices {
}
