/*
 * Pushes the world's generation seed into every dimension's generator. For each registered level
 * stem it gives the seed to a StubBiomeSource biome source and, separately, to an
 * ExoticChunkGenerator through initDelegate. The two checks are independent, so one stem can
 * receive both calls, and stems matching neither are left alone.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;

public class WorldSeedSetter {
    public static void applySeed(MinecraftServer server) {
        // lookupOrThrow throws if the composite registry access has no level stem registry.
        Registry<LevelStem> registry = server.registries().compositeAccess().lookupOrThrow(Registries.LEVEL_STEM);
        long seed = server.getWorldGenSettings().options().seed();

        registry.entrySet().forEach(entry -> {
            ChunkGenerator generator = entry.getValue().generator();
            BiomeSource biomeSource = generator.getBiomeSource();

            if (biomeSource instanceof StubBiomeSource biome) {
                biome.setSeed(seed);
            }

            if (generator instanceof ExoticChunkGenerator customGen) {
                customGen.initDelegate(seed);
            }
        });
    }
}
