// Stand-in for Minecraft's BeeRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class BeeRenderState extends LivingEntityRenderState {
}
