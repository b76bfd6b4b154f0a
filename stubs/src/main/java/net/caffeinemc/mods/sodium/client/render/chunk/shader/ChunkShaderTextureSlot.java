// Stand-in for Sodium's ChunkShaderTextureSlot: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.shader;

public enum ChunkShaderTextureSlot {
    BLOCK,
    LIGHT
}
