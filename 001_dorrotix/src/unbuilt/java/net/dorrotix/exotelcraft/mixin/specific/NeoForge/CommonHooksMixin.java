/*
 * Adjusts two NeoForge common hooks. getVanillaFluidType returns the mod's fluid types for the
 * still and flowing forms of ExoFluids' water, lava and murky water; other fluids fall through to
 * NeoForge's original lookup. verifyEntityDataAccessorRegistration is cancelled outright, so its
 * check never runs.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge;

import net.dorrotix.exotelcraft.ExoFluids;
import net.dorrotix.exotelcraft.ModFluids;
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
    @Inject(method = "getVanillaFluidType",at = @At("HEAD"),remap = false,cancellable = true)
    private static void getFabricVanillaFluidType(Fluid fluid, CallbackInfoReturnable<FluidType> cir) {
        // setReturnValue cancels the original, but this method keeps running, so a later matching
        // check would overwrite an earlier value.
        if ((fluid == ExoFluids.flowingWater || fluid == ExoFluids.water)) {
            cir.setReturnValue(ModFluids.waterFluidType.value());
        }

        if ((fluid == ExoFluids.flowingLava || fluid == ExoFluids.lava)) {
            cir.setReturnValue(ModFluids.lavaFluidType.value());
        }

        if ((fluid == ExoFluids.flowingMurkyWater || fluid == ExoFluids.murkyWater)) {
            cir.setReturnValue(ModFluids.murkyWaterFluidType.value());
        }
    }

    @Inject(method = "verifyEntityDataAccessorRegistration(Ljava/lang/Class;Ljava/lang/Class;)V",at = @At("HEAD"),cancellable = true)
    private static void onVerifyEntityDataAccessorRegistration(Class<?> accessorOwnerClass, Class<? extends SyncedDataHolder> entityDataHolderClass, CallbackInfo cir) {
        // Cancelling at HEAD of this void method skips the verification for every owner and holder
        // class pair.
        cir.cancel();
    }
}
