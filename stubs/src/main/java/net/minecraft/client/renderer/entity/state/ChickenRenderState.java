// Stand-in for Minecraft's ChickenRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.chicken.ChickenVariant;

public class ChickenRenderState extends LivingEntityRenderState {
    public float flap;
    public float flapSpeed;
    public ChickenVariant variant;
}
