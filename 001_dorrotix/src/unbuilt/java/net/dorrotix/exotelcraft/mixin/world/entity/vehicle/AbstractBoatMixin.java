/*
 * Makes boats that are DriftingSpiritEntity instances report their own boat item, both as the item
 * they drop and as the picked item; every other boat keeps the vanilla result.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.vehicle;

import net.dorrotix.exotelcraft.DriftingSpiritEntity;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractBoat.class)
public class AbstractBoatMixin {

    /**
     * Runs at the head and sets the return value only for spirit entities, which skips the vanilla
     * body for them alone.
     */
    @Inject(method = "getDropItem", at = @At("HEAD"), cancellable = true)
    public void getDropItemMixin(CallbackInfoReturnable<Item> cir){
        AbstractBoat abstractBoat = (AbstractBoat) (Object) this;
        if (abstractBoat instanceof DriftingSpiritEntity spiritEntity){
            cir.setReturnValue(spiritEntity.getBoatItem());
        }
    }

    @Inject(method = "getPickResult", at = @At("HEAD"), cancellable = true)
    public void getPickResultMixin(CallbackInfoReturnable<ItemStack> cir){
        AbstractBoat abstractBoat = (AbstractBoat) (Object) this;
        if (abstractBoat instanceof DriftingSpiritEntity spiritEntity){
            // Builds a new one-item stack from the spirit's boat item on every call.
            cir.setReturnValue(new ItemStack(spiritEntity.getBoatItem()));
        }
    }

}
