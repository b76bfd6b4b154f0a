// Stand-in for Minecraft's ArmedEntityRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class ArmedEntityRenderState extends LivingEntityRenderState {
}
