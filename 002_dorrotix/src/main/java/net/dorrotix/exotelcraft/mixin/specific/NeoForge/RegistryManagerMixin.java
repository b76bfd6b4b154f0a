/*
 * Makes NeoForge's isNonSyncedBuiltInRegistry return false for every registry. Setting the value
 * at HEAD skips the original check entirely.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge;

import net.minecraft.core.Registry;
import net.neoforged.neoforge.registries.RegistryManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RegistryManager.class)
public class RegistryManagerMixin {
    /**
     * remap is false because the target is a NeoForge method.
     */
    @Inject(method = "isNonSyncedBuiltInRegistry", at = @At("HEAD"), remap = false, cancellable = true)
    private static void isNonSyncedBuiltInRegistryMixin(Registry<?> registry, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
        callbackInfoReturnable.setReturnValue(false);
    }
}
