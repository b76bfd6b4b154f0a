// Stand-in for Sodium's GlUniformFloat3v: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniformFloat3v extends GlUniform<float[]> {
    public GlUniformFloat3v(int index) {
        super(index);
    }

    /**
     * Does nothing here; Sodium uploads the three values to the program.
     */
    public void set(float x, float y, float z) {
    }
}
