// Stand-in for Sodium's GlUniformMatrix4f: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader.uniform;

public class GlUniformMatrix4f {
}
