/*
 * Removes duplicate registry lookups, by registry key, from the stream passed to
 * HolderLookup.Provider.create before that method uses it.
 */
package net.dorrotix.exotelcraft.mixin.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(HolderLookup.Provider.class)
public interface HolderLookup_ProviderMixin {

    @ModifyVariable(method = "create(Ljava/util/stream/Stream;)Lnet/minecraft/core/HolderLookup$Provider;", at = @At("HEAD"), argsOnly = true)
    private static Stream<HolderLookup.RegistryLookup<?>> deduplicateRegistries(Stream<HolderLookup.RegistryLookup<?>> registries) {
        // LinkedHashMap keeps the position of a key's first occurrence, but the last lookup put
        // wins. For example, lookups A(k1), B(k2), C(k1) become C, B.
        Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> registryMap = new LinkedHashMap<>();
        registries.forEach(lookup -> {
            registryMap.put(lookup.key(), lookup);
        });
        return registryMap.values().stream();
    }
}
