// Stand-in for Minecraft's CameraRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state;

import net.minecraft.world.phys.Vec3;

public class CameraRenderState {
    public Vec3 pos;
}
