/*
 * Hands registry entries to the RegistriesDatapackGenerator superclass as a lookup computed
 * asynchronously. Callers give either a ready lookup supplier or a RegistrySetBuilder. The builder
 * form wraps createLookup in a supplier, so the lookup is built when the executor task runs, not
 * inside the constructor.
 */
package net.dorrotix.better_minecraft.world.dimension;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.registries.RegistriesDatapackGenerator;

public class DatapackBuiltinEntriesProvider extends RegistriesDatapackGenerator {
    public DatapackBuiltinEntriesProvider(PackOutput packOutput, Supplier<HolderLookup.Provider> registries) {
        super(packOutput, CompletableFuture.supplyAsync(registries, Util.m_183991_()));
    }

    public DatapackBuiltinEntriesProvider(PackOutput packOutput, RegistrySetBuilder datapackEntriesBuilder) {
        this(packOutput, () -> createLookup(datapackEntriesBuilder));
    }

    public static HolderLookup.Provider createLookup(RegistrySetBuilder datapackEntriesBuilder) {
        // Builds a RegistryAccess from BuiltInRegistries.f_257047_ and passes it to the builder's
        // m_255144_, which produces the returned lookup.
        return datapackEntriesBuilder.m_255144_(RegistryAccess.m_206165_(BuiltInRegistries.f_257047_));
    }
}
