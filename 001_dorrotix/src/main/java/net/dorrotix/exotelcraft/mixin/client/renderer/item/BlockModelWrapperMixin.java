/*
 * Lets an item stack carrying the DataComponents2.boolSwitch component pick its own foil type
 * while CuboidItemModelWrapper.update builds its layer, by injecting just before the stack's
 * hasFoil call.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.item;

import com.llamalad7.mixinextras.sugar.Local;

import net.dorrotix.exotelcraft.DataComponents2;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.CuboidItemModelWrapper;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CuboidItemModelWrapper.class)
public class BlockModelWrapperMixin {
    @Inject(
            method = "update",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;hasFoil()Z",
                    shift = At.Shift.BEFORE
            )
    )
    private void injectCustomFoilLogic(ItemStackRenderState itemStackRenderState, ItemStack itemStack, ItemModelResolver itemModelResolver, ItemDisplayContext itemDisplayContext, ClientLevel clientLevel, ItemOwner itemOwner, int i, CallbackInfo ci, @Local ItemStackRenderState.LayerRenderState layerRenderState) {
        if (itemStack.has(DataComponents2.boolSwitch)) {
            // Boolean.TRUE selects WON; false or any other value selects LOST. valueOf throws
            // IllegalArgumentException unless FoilType holds a constant of that name, such as
            // those ItemStackRenderState_FoilTypeMixin adds. Stacks without the component are
            // untouched.
            ItemStackRenderState.FoilType f = Boolean.TRUE.equals(itemStack.get(DataComponents2.boolSwitch)) ? ItemStackRenderState.FoilType.valueOf("WON") : ItemStackRenderState.FoilType.valueOf("LOST");
            layerRenderState.setFoilType(f);
            itemStackRenderState.setAnimated();
            itemStackRenderState.appendModelIdentityElement(f);
        }
    }
}
