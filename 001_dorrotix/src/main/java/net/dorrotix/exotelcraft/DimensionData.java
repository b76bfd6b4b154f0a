/*
 * Holds progress for one dimension: unlocked features, a pool of potion recipe entries with a
 * record of spent ones, level and experience, a tick counter, per-level event sequences and
 * per-dimension-type skies. pickRandomEntry reads the tick counter but does not advance it, so
 * callers step it with incrementTicks. markSpent reports successful picks back, so later picks
 * prefer entries not yet spent.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class DimensionData {
    private Optional<Holder<DimensionType>> dimensionType;
    private final List<Unlockable> features;
    public final List<PotionRecipe> availableEntries;
    public final List<PotionRecipe> spentEntries;
    private int level;
    private int experience;
    private int ticks;
    private final Map<ResourceKey<Level>,EventSequence> levelSettings;
    public final Map<ResourceKey<DimensionType>, Optional<CubeSkies.Sky>> skyboxes;


    /**
     * The feature and entry lists are kept by reference, and the caller's itemz and
     * availableEntries are appended to below, so both must be mutable. The two maps are copied, so
     * later changes to the caller's maps are not seen here.
     */
    public DimensionData(Optional<Holder<DimensionType>> dimensionType, List<Unlockable> itemz, List<PotionRecipe> availableEntries, List<PotionRecipe> spentEntries, int level, int experience, int ticks, Map<ResourceKey<Level>,EventSequence> levelSettings, Map<ResourceKey<DimensionType>, Optional<CubeSkies.Sky>> skyboxes, RegistryAccess registryAccess) {
        this.dimensionType = dimensionType;
        this.features = itemz;
        this.availableEntries = availableEntries;
        this.spentEntries = spentEntries;
        this.level = level;
        this.experience = experience;
        this.ticks = ticks;
        this.levelSettings = new HashMap<>(levelSettings);
        this.skyboxes = new HashMap<>(skyboxes);

        // Seeds the features with every registry entry whose unlock mode is DEFAULT, and the pool
        // with DefaultEntries.ENTRIES, skipping any already present so duplicates are not added.
        Iterable<Unlockable> defaults = Unlockable.listAll(registryAccess);

        for (Unlockable p : defaults) {
            if (p.getUnlockMode() == UnlockMode.DEFAULT){
                if(!itemz.contains(p)){
                    itemz.add(p);
                }
            }
        }


        for(PotionRecipe place : DefaultEntries.ENTRIES){
            if(!availableEntries.contains(place)) addAvailable(place);
        }
    }

    public void addFeature(Unlockable item){
        features.add(item);
    }

    public Iterable<Unlockable> getFeatures(){
        return features;
    }

    public boolean containsAvailable(PotionRecipe item){
        return availableEntries.contains(item);
    }

    public void addAvailable(PotionRecipe item){
        availableEntries.add(item);
    }

    /**
     * Records only a successful attempt with an entry present; on failure or an empty pick the
     * entry stays unspent and can be picked again.
     */
    public void markSpent(Optional<PotionRecipe> item, boolean success) {
        if(success){
            if(item.isPresent()){
                spentEntries.add(item.get());
            }
        }
    }

    /**
     * Picks only when the next tick is a multiple of 5: ticks at 4 checks 5 and picks, ticks at 5
     * checks 6 and returns empty.
     */
    public Optional<PotionRecipe> pickRandomEntry(RandomSource source) {
        if(!isCheckTick(getTicks()+1)){
            return Optional.empty();
        }
        List<PotionRecipe> entries = availableEntries.stream()
                .filter(place -> !spentEntries.contains(place))
                .toList();
        // Once every available entry is spent, falls back to the whole pool so a pick still
        // happens.
        if (entries.isEmpty()) entries = availableEntries.stream().toList();
        PotionRecipe picked = Util.getRandom(entries, source);

        return Optional.of(picked);
    }

    public boolean isCheckTick(int tick){
        if(tick%5==0){
            return true;
        }else {
            return false;
        }
    }

    public boolean hasFeature(Unlockable effect){
        return this.features.contains(effect);
    }

    public Optional<Holder<DimensionType>> getDimensionType() {
        return dimensionType;
    }

    public void setDimensionType(Holder<DimensionType> dimensionType) {
        this.dimensionType = Optional.of(dimensionType);
    }

    public int getLevel() {
        return level;
    }

    public int getExperience() {
        return experience;
    }

    /**
     * Keeps levelling up while experience covers the current level's requirement, carrying the
     * remainder. For example, needing 100, 90 plus 30 gives one level with 20 left. A negative
     * amount lowers experience but never the level.
     */
    public void addExperience(int amount) {
        this.experience += amount;
        while (experience >= ExperienceCurve.getRequiredExperience(level)) {
            experience -= ExperienceCurve.getRequiredExperience(level);
            level++;
        }
    }


    public Map<ResourceKey<Level>, EventSequence> getLevelSettings() {
        return levelSettings;
    }

    public int getTicks() {
        return this.ticks;
    }

    public int incrementTicks() {
        return this.ticks+=1;
    }

    /**
     * A stored entry wins even when empty, so a sky cleared by setSkybox(null) suppresses the
     * chooseSky fallback for that dimension type.
     */
    public Optional<CubeSkies.Sky> getSkybox(ResourceKey<DimensionType> dimensionType, DimensionType.Skybox obj){
        if(skyboxes.containsKey(dimensionType)) {
            return this.skyboxes.get(dimensionType);
        }

        return DimensionSkies.chooseSky(dimensionType, obj);
    }
    public void setSkybox(ResourceKey<DimensionType> dimensionType, CubeSkies.Sky shard){
        if(shard!=null) {
            this.skyboxes.put(dimensionType, Optional.of(shard));
        }else {
            this.skyboxes.put(dimensionType, Optional.empty());
        }

    }

}
