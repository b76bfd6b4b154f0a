// Stand-in for Minecraft's LightningBoltRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

public class LightningBoltRenderState extends EntityRenderState {
    public long seed;
}
