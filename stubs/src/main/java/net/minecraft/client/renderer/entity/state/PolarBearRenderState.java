// Stand-in for Minecraft's PolarBearRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class PolarBearRenderState extends LivingEntityRenderState {
    public float standScale;
}
