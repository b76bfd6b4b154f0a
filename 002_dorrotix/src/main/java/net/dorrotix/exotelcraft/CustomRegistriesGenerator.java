/*
 * Datapack generator that writes registry contents built from a RegistrySetBuilder. The
 * builder-based constructor wraps the build in a supplier, and the second constructor runs that
 * supplier on the background executor. The lookup provider therefore reaches the parent as a
 * future, built off the calling thread.
 */
package net.dorrotix.exotelcraft;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.registries.RegistriesDatapackGenerator;
import net.minecraft.util.Util;

public class CustomRegistriesGenerator extends RegistriesDatapackGenerator {
    public CustomRegistriesGenerator(PackOutput output, RegistrySetBuilder registrySetBuilder) {
        this(output, () -> buildRegistryProvider(registrySetBuilder));
    }

    public static HolderLookup.Provider buildRegistryProvider(RegistrySetBuilder builder) {
        // Building against the built-in registries lets the new entries resolve references to
        // vanilla content.
        return builder.build(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
    }

    public CustomRegistriesGenerator(PackOutput output, Supplier<HolderLookup.Provider> provider) {
        super(output, CompletableFuture.supplyAsync(provider, Util.backgroundExecutor()));
    }
}
