/*
 * Exposes extra per-dimension data held on a LevelStem: a list of Unlockable effects, an optional
 * mine recipe, a spawn type, a decoded generator and a one-slot generator cache.
 * createModifiedGenerator casts the stem to this interface and reads its effects. It then applies
 * every WorldModifier part to a DimensionGenBuilder and stores the resulting generator in the
 * cache and on the stem. Later calls for the same stem return the cached generator without
 * rebuilding it.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;

import org.apache.commons.lang3.mutable.MutableObject;

public interface LevelStemAccess {
    List<Unlockable> getEffects();
    Optional<PotionRecipe> getMine();
    VoidPlayerSpawnType getSpawn();
    MutableObject<ChunkGenerator> getGeneratorCache();

    void setEffects(List<Unlockable> effects);
    void setMine(Optional<PotionRecipe> mine);
    void setSpawn(VoidPlayerSpawnType spawn);

    @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
    Optional<ChunkGenerator> getDecodedGeneratorOpt();
    void setDecodedGeneratorOpt(Optional<ChunkGenerator> generator);

    static ChunkGenerator createModifiedGenerator(HolderLookup.Provider registries, Holder.Reference<LevelStem> stemHolder) {
        LevelStem stem = stemHolder.value();
        // The LevelStem instance must implement this interface, or the cast throws
        // ClassCastException.
        LevelStemAccess accessor = (LevelStemAccess) stem;

        List<Unlockable> worldEffects = accessor.getEffects();
        ChunkGenerator baseGenerator = stem.generator();

        // With no effects the stem's own generator is returned, and the cache is neither read nor
        // filled.
        if (worldEffects.isEmpty()) return baseGenerator;

        MutableObject<ChunkGenerator> cache = accessor.getGeneratorCache();
        // A filled cache short-circuits the build, so modifiers run at most once per stem while
        // the cached value stays set.
        if (cache.getValue() != null) {
            return cache.getValue();
        }

        DimensionGenBuilder context = new DimensionGenBuilder(registries);
        ExotelBiomeModifiers.collectParts(worldEffects, WorldModifier.class)
                .forEach(worldModifier -> worldModifier.modifyWorld(context));

        // Only the path of the stem's key names the generator: for example "minecraft:overworld"
        // gives "overworld".
        String levelId = stemHolder.key().identifier().getPath();
        ChunkGenerator modifiedGenerator = context.createChunkGenerator(levelId);

        // The cache is filled before the generator is installed on the stem, so a later call
        // returns this same instance.
        cache.setValue(modifiedGenerator);
        ((LevelStemAccess) stem).setGenerator(modifiedGenerator);

        return modifiedGenerator;
    }

    void setGenerator(ChunkGenerator generator);
}
