// Stand-in for Sodium's GLRenderDevice: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.device;

public class GLRenderDevice {
}
