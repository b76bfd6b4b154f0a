// Stand-in for Sodium's ChunkShaderInterface: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.shader;

public interface ChunkShaderInterface {
}
