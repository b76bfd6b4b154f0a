// Stand-in for Minecraft's PlayerRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.level;

public class PlayerRenderState {
}
