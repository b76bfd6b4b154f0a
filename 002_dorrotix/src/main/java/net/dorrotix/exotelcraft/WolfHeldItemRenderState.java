/*
 * Wolf render state that also carries render data for the item in a living entity's main hand.
 * extractHoldingEntityRenderState fills heldItemState by resolving that item's model with the
 * ground display context.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;

public class WolfHeldItemRenderState extends WolfRenderState {
    public final ItemStackRenderState heldItemState = new ItemStackRenderState();

    public static void extractHoldingEntityRenderState(LivingEntity livingEntity, WolfHeldItemRenderState wolfRenderState, ItemModelResolver itemModelResolver) {
        // heldItemState is final, so each call updates the same object in place. The entity is
        // passed again as the owner for model resolution.
        itemModelResolver.updateForLiving(wolfRenderState.heldItemState, livingEntity.getMainHandItem(), ItemDisplayContext.GROUND, livingEntity);
    }
}
