// Stand-in for Minecraft's WolfRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class WolfRenderState {
}
