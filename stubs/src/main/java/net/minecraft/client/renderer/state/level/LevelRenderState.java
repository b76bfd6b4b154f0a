// Stand-in for Minecraft's LevelRenderState (level package): only the members this mod uses.
package net.minecraft.client.renderer.state.level;

public class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();
    public final SkyRenderState skyRenderState = new SkyRenderState();
    public BlockOutlineRenderState blockOutlineRenderState;
    public float worldPartialTicks;
    public boolean renderWireframeTerrain;
}
