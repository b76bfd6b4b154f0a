// Stand-in for Minecraft's CameraRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
