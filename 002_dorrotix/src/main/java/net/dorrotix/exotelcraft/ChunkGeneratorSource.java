/*
 * Gives a level stem extra per-dimension state and builds its chunk generator lazily from attached
 * spawn-list parts. applyOverrides returns the stem's own generator when no spawn lists are
 * attached. Otherwise it builds one through a DimensionGenBuilder, caches it in the stem's
 * generator holder and installs it on the stem.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;

import org.apache.commons.lang3.mutable.MutableObject;

public interface ChunkGeneratorSource {
    Optional<PotionRecipe> getOverrides();

    void setOverrides(Optional<PotionRecipe> overrides);

    Optional<ChunkGenerator> getOptionalGenerator();

    void setOptionalGenerator(Optional<ChunkGenerator> generator);

    void setGenerator(ChunkGenerator generator);

    VoidPlayerSpawnType getBiomeSource();

    MutableObject<ChunkGenerator> getGeneratorHolder();

    void setBiomeSource(VoidPlayerSpawnType biomeSource);

    List<Unlockable> getSpawnLists();

    void setSpawnLists(List<Unlockable> spawnLists);

    static ChunkGenerator applyOverrides(HolderLookup.Provider registries, Holder.Reference<LevelStem> stemHolder) {
        // The double cast through Object lets the compiler accept treating a LevelStem as this
        // interface; at runtime it throws ClassCastException unless the stem's class implements
        // it.
        ChunkGeneratorSource source = (ChunkGeneratorSource)(Object)((LevelStem)stemHolder.value());
        List<Unlockable> spawnLists = source.getSpawnLists();
        ChunkGenerator generator = ((LevelStem)stemHolder.value()).generator();
        if (spawnLists.isEmpty()) {
            return generator;
        } else {
            MutableObject<ChunkGenerator> generatorHolder = source.getGeneratorHolder();
            // A generator built by an earlier call is returned as is, so the modifiers are not run
            // again while the holder keeps a non-null value.
            if (generatorHolder.getValue() != null) {
                return generatorHolder.getValue();
            } else {
                DimensionGenBuilder builder = new DimensionGenBuilder(registries);
                // Each WorldModifier part that collectParts finds in the spawn lists edits the
                // same builder before the generator is created from it.
                ExotelBiomeModifiers.collectParts(spawnLists, WorldModifier.class).forEach((modifier) -> modifier.modifyWorld(builder));
                ChunkGenerator created = builder.createChunkGenerator(stemHolder.key().identifier().getPath());
                // Storing the result in the holder is what sends later calls down the cached
                // branch above.
                generatorHolder.setValue(created);
                ((ChunkGeneratorSource)(Object)((LevelStem)stemHolder.value())).setGenerator(created);
                return created;
            }
        }
    }
}
