// Stand-in for Sodium's GlUniformFloat2v: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniformFloat2v {
}
