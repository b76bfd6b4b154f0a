// Stand-in for Minecraft's SlimeRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class SlimeRenderState {
}
