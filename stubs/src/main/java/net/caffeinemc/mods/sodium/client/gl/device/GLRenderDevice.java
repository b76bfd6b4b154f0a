// Stand-in for Sodium's GLRenderDevice: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.device;

public class GLRenderDevice {
    public static final GLRenderDevice INSTANCE = new GLRenderDevice();

    public int getSubTexelPrecisionBits() {
        return 0;
    }
}
