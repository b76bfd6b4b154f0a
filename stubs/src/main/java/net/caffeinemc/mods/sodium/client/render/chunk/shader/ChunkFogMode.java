// Stand-in for Sodium's ChunkFogMode: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.shader;

import java.util.function.Function;

public enum ChunkFogMode {
    NONE,
    SMOOTH;

    public Function<ShaderBindingContext, ChunkShaderFogComponent> getFactory() {
        return context -> new ChunkShaderFogComponent();
    }
}
