// Stand-in for Minecraft's CampfireRenderState: only the members this mod uses.
package net.minecraft.client.renderer.blockentity.state;

public interface CampfireRenderState {
}
