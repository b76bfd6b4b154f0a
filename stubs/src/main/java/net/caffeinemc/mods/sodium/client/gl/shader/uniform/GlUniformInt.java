// Stand-in for Sodium's GlUniformInt: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniformInt {
}
