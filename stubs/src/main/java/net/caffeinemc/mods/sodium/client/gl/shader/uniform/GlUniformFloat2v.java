// Stand-in for Sodium's GlUniformFloat2v: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniformFloat2v extends GlUniform<float[]> {
    public GlUniformFloat2v(int index) {
        super(index);
    }

    public void set(float x, float y) {
    }
}
