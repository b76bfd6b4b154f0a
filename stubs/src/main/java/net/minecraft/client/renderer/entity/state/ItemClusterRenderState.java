// Stand-in for Minecraft's ItemClusterRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemStackRenderState;

public class ItemClusterRenderState extends EntityRenderState {
    public final ItemStackRenderState item = new ItemStackRenderState();
    public int count;
    public int seed;

    /**
     * Empty; Minecraft fills item, count and seed from the stack.
     */
    public void extractItemGroupRenderState(net.minecraft.world.entity.Entity entity, net.minecraft.world.item.ItemStack stack, net.minecraft.client.renderer.item.ItemModelResolver itemModelResolver) {
    }
}
