/*
 * Changes two NeoForge common hooks. getVanillaFluidType is answered early for the mod's source
 * and flowing fluids: each pair maps to one of three fluid types held in ModRegistries2. Any other
 * fluid goes on to the normal lookup. The entity data accessor registration check is cancelled
 * every time, so its body never runs.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge;

import net.dorrotix.exotelcraft.ModFluids;
import net.dorrotix.exotelcraft.ModRegistries2;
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

    /**
     * remap is false because CommonHooks is a NeoForge class, not a game class with remapped
     * names.
     */
    @Inject(method = "getVanillaFluidType", at = @At("HEAD"), remap = false, cancellable = true)
    private static void getFabricVanillaFluidType(Fluid fluid, CallbackInfoReturnable<FluidType> cir) {
        // A return value is set only for a matching fluid. If none matches, cir stays unset and
        // the original method continues.
        if (fluid == ModFluids.waterSource || fluid == ModFluids.waterFlowing) {
            cir.setReturnValue(ModRegistries2.waterFluidType.value());
        }
        if (fluid == ModFluids.altSource || fluid == ModFluids.altFlowing) {
            cir.setReturnValue(ModRegistries2.murkyWaterFluidType.value());
        }
        if (fluid == ModFluids.lavaSource || fluid == ModFluids.lavaFlowing) {
            cir.setReturnValue(ModRegistries2.lavaFluidType.value());
        }
    }

    /**
     * The full descriptor selects the overload that takes two Class arguments.
     */
    @Inject(method = "verifyEntityDataAccessorRegistration(Ljava/lang/Class;Ljava/lang/Class;)V", at = @At("HEAD"), cancellable = true)
    private static void onVerifyEntityDataAccessorRegistration(Class<?> entity, Class<? extends SyncedDataHolder> accessor, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole check for every entity and accessor class.
        ci.cancel();
    }
}
