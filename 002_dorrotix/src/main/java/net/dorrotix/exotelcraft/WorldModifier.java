/*
 * Changes how a dimension's biome source is built by acting on a DimensionGenBuilder. AddBiome
 * stores a fixed list of biome keys and hands each one to the builder's addBiomeKey.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface WorldModifier extends MarkerInterface3
{
    void modifyWorld(DimensionGenBuilder biomeSourceBuilder);

    public record AddBiome(List<ResourceKey<Biome>> biomes) implements WorldModifier
    {
        @SafeVarargs
        public AddBiome(ResourceKey<Biome>... biomes)
        {
            // List.of throws on a null key.
            this(List.of(biomes));
        }

        @Override
        public void modifyWorld(DimensionGenBuilder biomeSourceBuilder)
        {
            // Keys are passed in their list order. Duplicates are passed as many times as they
            // appear.
            biomes.forEach(biomeSourceBuilder::addBiomeKey);
        }
    }
}
