// Stand-in for Sodium's GlUniformBool: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniformBool extends GlUniform<Boolean> {
    public GlUniformBool(int index) {
        super(index);
    }

    public void setBool(boolean value) {
    }
}
