/*
 * Widens the furnace's anonymous ContainerData to five entries and maps index 4 to the
 * super-charge level of the enclosing furnace through SuperChargeable. Anything that reads or
 * writes the data by index therefore reaches that level.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.entity;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.dorrotix.exotelcraft.SuperChargeable;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity$1")
public abstract class AbstractFurnaceDataMixin {
    /**
     * The enclosing furnace; the cast to SuperChargeable depends on the furnace mixin adding that
     * interface.
     */
    @Shadow(aliases = "this$0") @Final private AbstractFurnaceBlockEntity outer;

    @ModifyReturnValue(method = "getCount", at = @At("RETURN"))
    private int getCount(int original) {
        return 5;
    }

    @ModifyReturnValue(method = "get", at = @At("RETURN"))
    private int get(int original, int i) {
        // Other indices keep the vanilla value.
        if (i == 4) return ((SuperChargeable)this.outer).getSuperChargeLevel();
        return original;
    }

    @Inject(method = "set", at = @At("HEAD"), cancellable = true)
    private void set(int i, int j, CallbackInfo ci) {
        if (i == 4) {
            ((SuperChargeable)this.outer).setSuperChargeLevel(j);
            // Cancelling keeps index 4 away from the vanilla setter.
            ci.cancel();
        }
    }
}
