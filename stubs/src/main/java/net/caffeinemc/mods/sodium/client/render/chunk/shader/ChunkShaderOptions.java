// Stand-in for Sodium's ChunkShaderOptions: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.shader;

import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;

public record ChunkShaderOptions(ChunkFogMode fog, TerrainRenderPass pass) {
}
