// Stand-in for Minecraft's CameraEntityRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.level;

public class CameraEntityRenderState {
    public float bob;
}
