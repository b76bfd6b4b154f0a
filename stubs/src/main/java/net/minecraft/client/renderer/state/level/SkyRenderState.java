// Stand-in for Minecraft's SkyRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.level;

public class SkyRenderState {
}
