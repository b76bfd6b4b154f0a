// Stand-in for Minecraft's GhastRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class GhastRenderState extends LivingEntityRenderState {
    public boolean isCharging;
}
