// Stand-in for Sodium's GlUniformBlock: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

import net.caffeinemc.mods.sodium.client.gl.buffer.GlBuffer;

public class GlUniformBlock {
    private final int binding;

    public GlUniformBlock(int binding) {
        this.binding = binding;
    }

    /**
     * Does nothing here; Sodium binds the buffer to this binding point.
     */
    public void bindBuffer(GlBuffer buffer) {
    }
}
