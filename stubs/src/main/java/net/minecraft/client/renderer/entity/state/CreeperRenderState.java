// Stand-in for Minecraft's CreeperRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class CreeperRenderState extends LivingEntityRenderState {
    public float swelling;
    public boolean isPowered;
}
