package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import org.junit.jupiter.api.Test;

// The world-gen registrations the content bootstrap (StartupInitializer.initAll) runs, in its order, and the rules of the
// mod's own name registry (Registry2) that hold what they fill.
class WorldGenRegistrationTest {
    @Test
    void registrationsFillTheProviderRegistriesUnderTheirIds() {
        // These calls run in the content bootstrap's order. Each name may be registered only once,
        // so a second run fails, as the last assert checks.
        BiomeSourceRegistry.register();
        ModWorldRegistration.registerChunkProviders();
        ModWorldRegistration.registerBiomeProviders();
        ModWorldRegistration.registerCaveBiomeProviders();
        ModWorldRegistration.registerNoisePostProcessors();
        ModWorldRegistration.registerBlockSources();

        assertNotNull(BuiltInRegistries.BIOME_SOURCE.getKey(DataBiomeSource.CODEC));
        // The registered type hands back the mod's own codec, which keeps type and codec paired.
        assertSame(BranchingTrunkPlacer.CODEC, ModTrunkPlacers.TRUNK_PLACER.codec());
        assertNotNull(BuiltInRegistries.TRUNK_PLACER_TYPE.getKey(ModTrunkPlacers.TRUNK_PLACER));
        assertSame(SurfaceRandomPlacement.CODEC, ModPlacementModifiers.REGISTERED_MODIFIER.codec());
        assertNotNull(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE.getKey(ModPlacementModifiers.REGISTERED_MODIFIER));

        // Exactly these names are expected, so an extra or missing entry fails the set comparison.
        assertEquals(Set.of("surface", "deep"), ProviderCreators.CHUNK_PROVIDER.getNames());
        assertEquals(Set.of("fixed", "climate", "shore"), ProviderCreators.BIOME_PROVIDER.getNames());
        assertEquals(Set.of("exo", "single", "voronoi", "voronoi_variant"), ProviderCreators.CAVE_BIOME_PROVIDER.getNames());
        assertSame(NoiseSampler.IDENTITY, ProviderCreators.BIOME_SOURCE_FACTORY.get2("identity"));
        assertTrue(ProviderCreators.BLOCK_SOURCE.contains("radial"));

        // An unknown name falls back to the entry under the default (hidden, here empty) name: the empty block source.
        assertSame(IntBlockStateFunction.EMPTY, ProviderCreators.BLOCK_SOURCE.get2("no_such_source").apply(null, null));
        // A name may be registered once only.
        assertThrows(IllegalArgumentException.class, ModWorldRegistration::registerChunkProviders);
    }
}
