// Stand-in for Minecraft's CatRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;

public class CatRenderState extends LivingEntityRenderState {
    public Identifier texture;
    public DyeColor collarColor;
}
