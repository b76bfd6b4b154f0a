/*
 * Makes IntProviders.validate report success for every provider, whatever minValue and maxValue
 * are, by supplying the return value at the method head.
 */
package net.dorrotix.exotelcraft.mixin.util.valueproviders;

import com.mojang.serialization.DataResult;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.IntProviders;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(IntProviders.class)
public class IntProvidersMixin {
    @Inject(method = "validate",
            at = @At(value = "HEAD"),
            cancellable = true)
    private static <T extends IntProvider> void validateMixin(int minValue, int maxValue, T provider, CallbackInfoReturnable<DataResult<T>> cir) {
        // Setting the return value on a cancellable callback cancels the method, so the vanilla
        // bounds check never runs and out-of-range providers decode without error.
        cir.setReturnValue(DataResult.success(provider));
    }
}
