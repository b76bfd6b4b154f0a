/*
 * Lets an item stack carrying the ModDataComponents.FOIL_DATA component choose its own foil type
 * while SpecialModelWrapper.update fills its layer, by injecting just before the special
 * renderer's extractArgument call.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.item;

import com.llamalad7.mixinextras.sugar.Local;

import net.dorrotix.exotelcraft.ModDataComponents;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.item.SpecialModelWrapper;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SpecialModelWrapper.class)
public class SpecialModelWrapperMixin {
    @Inject(
            method = "update",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/special/SpecialModelRenderer;extractArgument(Lnet/minecraft/world/item/ItemStack;)Ljava/lang/Object;",
                    shift = At.Shift.BEFORE
            )
    )
    private void injectCustomFoilLogic(ItemStackRenderState itemStackRenderState, ItemStack itemStack, ItemModelResolver itemModelResolver, ItemDisplayContext itemDisplayContext, @Nullable ClientLevel clientLevel, @Nullable ItemOwner itemOwner, int i, CallbackInfo ci, @Local ItemStackRenderState.LayerRenderState layerRenderState) {
        if (itemStack.has(ModDataComponents.FOIL_DATA)) {
            // Boolean.TRUE picks WON, and false or any other value picks LOST; valueOf throws
            // IllegalArgumentException unless FoilType has a constant of that name. Stacks lacking
            // the component are left as update handles them.
            ItemStackRenderState.FoilType f = Boolean.TRUE.equals(itemStack.get(ModDataComponents.FOIL_DATA)) ? ItemStackRenderState.FoilType.valueOf("WON") : ItemStackRenderState.FoilType.valueOf("LOST");
            layerRenderState.setFoilType(f);
            // The stack state is then marked animated, and the chosen foil type is added to its
            // model identity elements.
            itemStackRenderState.setAnimated();
            itemStackRenderState.appendModelIdentityElement(f);
        }
    }
}
