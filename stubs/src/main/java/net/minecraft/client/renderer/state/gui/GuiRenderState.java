// Stand-in for Minecraft's GuiRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.gui;

public class GuiRenderState {
}
