// Stand-in for Sodium's ChunkShaderFogComponent: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.shader;

public class ChunkShaderFogComponent {
}
