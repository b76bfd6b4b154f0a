// Stand-in for Sodium's ChunkShaderFogComponent: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.shader;

import net.caffeinemc.mods.sodium.client.util.FogParameters;

public class ChunkShaderFogComponent {
    public void setup(FogParameters parameters) {
    }
}
