// Stand-in for Minecraft's WolfRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;

public class WolfRenderState extends LivingEntityRenderState {
    public float headRollAngle;
    public DyeColor collarColor;
    public Identifier texture;
}
