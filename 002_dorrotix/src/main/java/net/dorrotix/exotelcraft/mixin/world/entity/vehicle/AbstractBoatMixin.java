/*
 * Lets modded boats built on AbstractBoat pick their own dropped item and their pick-block stack.
 * Both hooks ask ModBoat for the item and leave vanilla boats untouched.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.vehicle;

import net.dorrotix.exotelcraft.ModBoat;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractBoat.class)
public class AbstractBoatMixin {
    @Inject(method = "getDropItem", at = @At("HEAD"), cancellable = true)
    public void getDropItemMixin(CallbackInfoReturnable<Item> cir) {
        // The cast through Object is needed because the mixin class is not itself a ModBoat. For
        // non-mod boats nothing is set and vanilla decides.
        if ((Object)this instanceof ModBoat modBoat)
            cir.setReturnValue(modBoat.getModDropItem());
    }

    @Inject(method = "getPickResult", at = @At("HEAD"), cancellable = true)
    public void getPickResultMixin(CallbackInfoReturnable<ItemStack> cir) {
        // The pick result is a fresh single-item stack of the same item that the boat drops, so
        // picking and breaking stay consistent.
        if ((Object)this instanceof ModBoat modBoat)
            cir.setReturnValue(new ItemStack(modBoat.getModDropItem()));
    }
}
