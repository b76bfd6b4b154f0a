// Stand-in for Minecraft's LivingEntityRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
}
