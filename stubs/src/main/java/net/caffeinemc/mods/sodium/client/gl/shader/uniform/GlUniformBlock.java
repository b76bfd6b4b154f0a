// Stand-in for Sodium's GlUniformBlock: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniformBlock {
}
