// Stand-in for Minecraft's SheepRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.DyeColor;

public class SheepRenderState extends LivingEntityRenderState {
    public boolean isSheared;
    public DyeColor woolColor;
}
