// Stand-in for Minecraft's CowRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.animal.cow.CowVariant;

public class CowRenderState extends LivingEntityRenderState {
    public CowVariant variant;
}
