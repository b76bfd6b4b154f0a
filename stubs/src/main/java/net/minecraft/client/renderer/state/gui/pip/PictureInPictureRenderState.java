// Stand-in for Minecraft's PictureInPictureRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.gui.pip;

public class PictureInPictureRenderState {
}
