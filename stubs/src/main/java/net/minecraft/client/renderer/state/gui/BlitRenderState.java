// Stand-in for Minecraft's BlitRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.gui;

public class BlitRenderState {
}
