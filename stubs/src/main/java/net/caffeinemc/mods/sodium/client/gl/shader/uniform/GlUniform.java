// Stand-in for Sodium's GlUniform: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniform<T> {
    protected final int index;

    protected GlUniform(int index) {
        this.index = index;
    }

    public void set(T value) {
    }
}
