// Stand-in for Minecraft's VillagerRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class VillagerRenderState {
}
