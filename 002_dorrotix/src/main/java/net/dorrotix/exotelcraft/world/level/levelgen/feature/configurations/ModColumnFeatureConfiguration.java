/*
 * Describes how a column feature is configured: a block state to place plus two integer providers
 * for reach and height. The codec reads and writes these three values from data, and the accessors
 * return the stored values unchanged.
 */
package net.dorrotix.exotelcraft.world.level.levelgen.feature.configurations;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class ModColumnFeatureConfiguration implements FeatureConfiguration {
    /**
     * Decodes the fields state, reach and height. A reach provider must stay within 0 to 3 and a
     * height provider within 1 to 20, or decoding fails.
     */
    public static final Codec<ModColumnFeatureConfiguration> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(BlockState.CODEC.fieldOf("state").forGetter((columnFeatureConfiguration) -> {
            return columnFeatureConfiguration.state;
        }), IntProvider.codec(0, 3).fieldOf("reach").forGetter((columnFeatureConfiguration) -> {
            return columnFeatureConfiguration.reach;
        }), IntProvider.codec(1, 20).fieldOf("height").forGetter((columnFeatureConfiguration) -> {
            return columnFeatureConfiguration.height;
        })).apply(instance, ModColumnFeatureConfiguration::new);
    });
    private final IntProvider reach;
    private final IntProvider height;
    private final BlockState state;

    /**
     * The parameter order must match the codec's group order (state, reach, height), because the
     * codec builds instances through this constructor.
     */
    public ModColumnFeatureConfiguration(BlockState state, IntProvider reach, IntProvider height) {
        this.reach = reach;
        this.height = height;
        this.state = state;
    }

    public IntProvider reach() {
        return this.reach;
    }

    public IntProvider height() {
        return this.height;
    }

    public BlockState state() {
        return this.state;
    }
}
