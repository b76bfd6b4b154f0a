// Stand-in for Minecraft's CameraRenderState (level package): only the members this mod uses.
package net.minecraft.client.renderer.state.level;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public class CameraRenderState {
    public Vec3 pos;
    public Frustum cullFrustum;
    public final Matrix4f viewRotationMatrix = new Matrix4f();
    public final CameraEntityRenderState entityRenderState = new CameraEntityRenderState();
}
