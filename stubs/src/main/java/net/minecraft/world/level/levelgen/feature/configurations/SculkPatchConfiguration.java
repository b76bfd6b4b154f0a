// Stand-in for Minecraft's SculkPatchConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.valueproviders.IntProvider;

public record SculkPatchConfiguration(int chargeCount, int amountPerCharge, int spreadAttempts, int growthRounds, int spreadRounds, IntProvider extraRareGrowths, float catalystChance) implements FeatureConfiguration {
    /**
     * Int fields use plain Codec.INT here, so no range is checked, unlike Minecraft, which bounds
     * each one.
     */
    public static final Codec<SculkPatchConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.INT.fieldOf("charge_count").forGetter(SculkPatchConfiguration::chargeCount),
        Codec.INT.fieldOf("amount_per_charge").forGetter(SculkPatchConfiguration::amountPerCharge),
        Codec.INT.fieldOf("spread_attempts").forGetter(SculkPatchConfiguration::spreadAttempts),
        Codec.INT.fieldOf("growth_rounds").forGetter(SculkPatchConfiguration::growthRounds),
        Codec.INT.fieldOf("spread_rounds").forGetter(SculkPatchConfiguration::spreadRounds),
        IntProvider.CODEC.fieldOf("extra_rare_growths").forGetter(SculkPatchConfiguration::extraRareGrowths),
        Codec.floatRange(0.0F, 1.0F).fieldOf("catalyst_chance").forGetter(SculkPatchConfiguration::catalystChance)).apply(instance, SculkPatchConfiguration::new));
}
