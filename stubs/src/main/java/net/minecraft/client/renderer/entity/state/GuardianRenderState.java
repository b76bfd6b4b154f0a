// Stand-in for Minecraft's GuardianRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class GuardianRenderState extends LivingEntityRenderState {
}
