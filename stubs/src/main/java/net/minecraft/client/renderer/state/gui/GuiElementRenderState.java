// Stand-in for Minecraft's GuiElementRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.gui;

public interface GuiElementRenderState {
}
