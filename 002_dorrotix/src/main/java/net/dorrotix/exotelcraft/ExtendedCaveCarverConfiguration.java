/*
 * Reads and writes the usual cave carver fields plus two optional booleans, one codec that covers
 * the base carver settings, the radius multipliers and the floor level. When a field is absent on
 * decode, its flag holds Optional.empty(), which the carver then has to treat as neither true nor
 * false.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.world.level.levelgen.carver.CarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;

// A cave carver configuration with two optional flags on top (read by CanyonCarver).
public class ExtendedCaveCarverConfiguration extends CaveCarverConfiguration {
    /**
     * The base carver settings are folded into this same object, so their fields sit at the top
     * level beside the cave fields. floor_level is only accepted between -1 and 1, and the two
     * flags may be left out.
     */
    public static final Codec<ExtendedCaveCarverConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            CarverConfiguration.CODEC.forGetter(config -> config),
            FloatProvider.CODEC.fieldOf("horizontal_radius_multiplier").forGetter(config -> config.horizontalRadiusMultiplier),
            FloatProvider.CODEC.fieldOf("vertical_radius_multiplier").forGetter(config -> config.verticalRadiusMultiplier),
            FloatProvider.codec(-1.0F, 1.0F).fieldOf("floor_level").forGetter(config -> config.floorLevel),
            Codec.BOOL.optionalFieldOf("primary_flag").forGetter(config -> config.primaryFlag),
            Codec.BOOL.optionalFieldOf("secondary_flag").forGetter(config -> config.secondaryFlag)
    ).apply(instance, ExtendedCaveCarverConfiguration::new));

    /**
     * Empty when the data has no primary_flag, and an empty flag is left out again when encoding.
     */
    public final Optional<Boolean> primaryFlag;
    /**
     * Empty when the data has no secondary_flag.
     */
    public final Optional<Boolean> secondaryFlag;

    public ExtendedCaveCarverConfiguration(CarverConfiguration config, FloatProvider horizontalRadiusMultiplier, FloatProvider verticalRadiusMultiplier, FloatProvider floorLevel, Optional<Boolean> primaryFlag, Optional<Boolean> secondaryFlag) {
        // Copies each base carver setting out of the decoded CarverConfiguration into the parent
        // constructor, so the result is a full CaveCarverConfiguration.
        super(config.probability, config.y, config.yScale, config.lavaLevel, config.debugSettings, config.replaceable, horizontalRadiusMultiplier, verticalRadiusMultiplier, floorLevel);
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }
}
