// Stand-in for Sodium's GlUniformInt: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniformInt extends GlUniform<Integer> {
    public GlUniformInt(int index) {
        super(index);
    }

    public void set(int value) {
    }

    /**
     * Does nothing here; Sodium uploads the value to the program.
     */
    public void setInt(int value) {
    }
}
