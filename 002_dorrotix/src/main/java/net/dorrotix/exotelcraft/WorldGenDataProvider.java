/*
 * A data provider kept for generating world-generation registries, now marked deprecated.
 * REGISTRY_BUILDER lists bootstraps for configured carvers, placed features and configured
 * features. The constructor passes CustomRegistriesGenerator the output target and a supplier of
 * the registry lookup.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;

@Deprecated
public class WorldGenDataProvider extends CustomRegistriesGenerator {
    public static final RegistrySetBuilder REGISTRY_BUILDER = (new RegistrySetBuilder())
            .add(Registries.CONFIGURED_CARVER, ConfiguredCarvers::bootstrap)
            .add(Registries.PLACED_FEATURE, ModPlacedFeatures::bootstrap)
            .add(Registries.CONFIGURED_FEATURE, ConfiguredFeatureBootstrap::bootstrap);

    public WorldGenDataProvider(PackOutput output) {
        // The cast picks the Supplier form of the method reference, so the lookup is requested
        // only when the generator calls it.
        super(output, (Supplier<HolderLookup.Provider>) WorldGenDataProvider::createLookupProvider);
    }

    public static HolderLookup.Provider createLookupProvider() {
        return null;
    }

}
