// Stand-in for Sodium's ChunkShaderOptions: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.shader;

public class ChunkShaderOptions {
}
