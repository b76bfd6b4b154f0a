// Stand-in for Minecraft's AxolotlRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class AxolotlRenderState {
}
