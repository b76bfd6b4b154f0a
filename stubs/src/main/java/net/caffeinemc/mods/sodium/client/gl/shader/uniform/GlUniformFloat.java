// Stand-in for Sodium's GlUniformFloat: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniformFloat extends GlUniform<Float> {
    public GlUniformFloat(int index) {
        super(index);
    }

    /**
     * Does nothing here; Sodium uploads the value to the program.
     */
    public void setFloat(float value) {
    }
}
