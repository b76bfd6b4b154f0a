/*
 * Mixin accessor that replaces the biome container of a chunk section.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.PalettedContainerRO;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LevelChunkSection.class)
public interface AccessorChunkSection {
    /**
     * Writes the biomes field directly, so the section afterwards reads its biomes from the
     * container passed in.
     */
    @Accessor("biomes")
    void setBiomeContainer(PalettedContainerRO<Holder<Biome>> biomes);
}
