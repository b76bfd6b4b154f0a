/*
 * Adjusts two NeoForge common hooks for the mod's fluids and entity data. getVanillaFluidType is
 * answered early with one of the mod's FluidTypes when the fluid is one of its source or flowing
 * fluids; otherwise the original lookup runs. The entity-data accessor registration check is
 * cancelled outright on every call.
 */
package net.dorrotix.exotelcraft.mixin.neoforge;

import net.dorrotix.exotelcraft.ModFluids;
import net.dorrotix.exotelcraft.FluidTypes;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CommonHooks.class)
public abstract class CommonHooksMixin {

    @Inject(method = "getVanillaFluidType", at = @At("HEAD"), remap = false, cancellable = true)
    private static void getFabricVanillaFluidType(Fluid fluid, CallbackInfoReturnable<FluidType> ci) {
        // The three checks are independent, and source and flowing variants map to the same type.
        // A fluid that matches none leaves the return value unset, so NeoForge's own mapping
        // handles it.
        if (fluid == ModFluids.WATER_SOURCE || fluid == ModFluids.WATER_FLOWING) ci.setReturnValue(FluidTypes.WATER.value());
        if (fluid == ModFluids.LAVA_SOURCE || fluid == ModFluids.LAVA_FLOWING) ci.setReturnValue(FluidTypes.LAVA.value());
        if (fluid == ModFluids.OTHER_SOURCE || fluid == ModFluids.OTHER_FLOWING) ci.setReturnValue(FluidTypes.OTHER.value());
    }
    /**
     * The full descriptor picks the overload taking two Class arguments. Cancelling at the head
     * means the verification never executes for any caller.
     */
    @Inject(
            method = "verifyEntityDataAccessorRegistration(Ljava/lang/Class;Ljava/lang/Class;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void onVerifyEntityDataAccessorRegistration(
            Class<?> callerClass,
            Class<? extends SyncedDataHolder> holderClass,
            CallbackInfo ci
    ) {
        ci.cancel();
    }
}
