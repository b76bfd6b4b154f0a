/*
 * Gives items that carry the boolSwitch data component a custom foil type when a special model is
 * rendered. The code runs just before update asks the special renderer for its argument. It picks
 * WON for a true value and LOST otherwise, and sets that on the current layer. It then marks the
 * stack state animated and records the foil type in the model identity.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.item;

import com.llamalad7.mixinextras.sugar.Local;

import net.dorrotix.exotelcraft.DataComponents2;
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
public class SpecialModelWrapperMixin
{

    @Inject(method="update",at=@At(value="INVOKE",target="Lnet/minecraft/client/renderer/special/SpecialModelRenderer;extractArgument(Lnet/minecraft/world/item/ItemStack;)Ljava/lang/Object;",shift=At.Shift.BEFORE))
    private void injectCustomFoilLogic(final ItemStackRenderState itemStackRenderState, final ItemStack itemStack, final ItemModelResolver itemModelResolver, final ItemDisplayContext itemDisplayContext, @Nullable final ClientLevel clientLevel, @Nullable final ItemOwner itemOwner, final int seed, final CallbackInfo ci, @Local final ItemStackRenderState.LayerRenderState layerRenderState){
        if(itemStack.has(DataComponents2.boolSwitch)){
            final ItemStackRenderState.FoilType foilType;
            // Boolean.TRUE.equals treats a false or null component value as LOST.
            if(Boolean.TRUE.equals(itemStack.get(DataComponents2.boolSwitch)))
                foilType = ItemStackRenderState.FoilType.valueOf("WON");
            else
                foilType = ItemStackRenderState.FoilType.valueOf("LOST");

            layerRenderState.setFoilType(foilType);
            itemStackRenderState.setAnimated();
            // Adding the foil type to the identity keeps stacks that differ only in WON versus
            // LOST from counting as the same model.
            itemStackRenderState.appendModelIdentityElement(foilType);
        }
    }

}
