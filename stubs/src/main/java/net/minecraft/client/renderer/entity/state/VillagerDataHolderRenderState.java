// Stand-in for Minecraft's VillagerDataHolderRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class VillagerDataHolderRenderState {
}
