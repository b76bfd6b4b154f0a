// Stand-in for Sodium's GlBuffer: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.buffer;

public class GlBuffer {
}
