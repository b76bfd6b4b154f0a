// Stand-in for Minecraft's GuiItemRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.gui;

public class GuiItemRenderState {
}
