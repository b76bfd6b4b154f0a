// Stand-in for Minecraft's PigRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class PigRenderState extends LivingEntityRenderState {
}
