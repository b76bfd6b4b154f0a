// Stand-in for Sodium's GlProgram: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader;

public class GlProgram {
}
