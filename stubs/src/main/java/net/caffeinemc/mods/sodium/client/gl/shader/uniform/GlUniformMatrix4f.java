// Stand-in for Sodium's GlUniformMatrix4f: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

import org.joml.Matrix4fc;

public class GlUniformMatrix4f extends GlUniform<Matrix4fc> {
    public GlUniformMatrix4f(int index) {
        super(index);
    }
}
