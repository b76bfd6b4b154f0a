/*
 * Abstract base for looking up a biome at block coordinates. The constructor decodes a GradeConfig
 * from an NBT tag and keeps the biome getter and seed for subclasses.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.biome.Biome;

public abstract class BiomeSource2 {
    protected final GradeConfig settings;
    protected final long seed;
    protected final HolderGetter<Biome> biomeGetter;
    /**
     * Returns an empty list unless a subclass overrides it.
     */
    public List<Holder<Biome>> getPossibleBiomes(){
        return List.of();
    }

    public abstract Holder<Biome> getNoiseBiome2(int x, int y, int z);

    public BiomeSource2(CompoundTag tag,HolderGetter<Biome> biome,long seed){
        this.settings=GradeConfig.fromNbt(tag);
        this.biomeGetter=biome;
        this.seed=seed;
    }
}
