/*
 * Replaces LayeredRegistryAccess.collectRegistries with a plain merge of every registry from every
 * access into one map keyed by registry key.
 */
package net.dorrotix.exotelcraft.mixin.core;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = LayeredRegistryAccess.class, priority = 1)
public class LayeredRegistryAccessMixin {

    @Inject(method = "collectRegistries", at = @At("HEAD"), cancellable = true)
    private static void collectRegistriesMixin(Stream<? extends RegistryAccess> accesses, CallbackInfoReturnable<Map<ResourceKey<? extends Registry<?>>, Registry<?>>> cir) {
        HashMap<ResourceKey<? extends Registry<?>>, Registry<?>> map = new HashMap<>();
        // Accesses and their registries are visited in stream order, so when two supply the same
        // key, the later one overwrites the earlier.
        accesses.forEach((registryAccess) -> {
            registryAccess.registries().forEach((entry) -> {
                map.put(entry.key(), entry.value());
            });
        });
        // The injection always cancels, so the original body never runs. The returned HashMap has
        // no defined iteration order.
        cir.setReturnValue(map);
        return;
    }
}
