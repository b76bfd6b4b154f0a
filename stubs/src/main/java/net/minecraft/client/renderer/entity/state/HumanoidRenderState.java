// Stand-in for Minecraft's HumanoidRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.item.ItemStack;

public class HumanoidRenderState extends ArmedEntityRenderState {
    public float attackTime;
    public ItemStack chestEquipment;
}
