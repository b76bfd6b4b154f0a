// Stand-in for Minecraft's NoiseGeneratorSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.material.rule.MaterialRule;

public record NoiseGeneratorSettings(NoiseSettings noiseSettings, BlockState defaultBlock, BlockState defaultFluid, NoiseRouter noiseRouter, SurfaceRules.RuleSource surfaceRule, List<Climate.ParameterPoint> spawnTarget, int seaLevel, boolean disableMobGeneration, boolean aquifersEnabled, boolean oreVeinsEnabled, boolean useLegacyRandomSource) {
    /**
     * This stub's codec reads only registry references, while Minecraft's file codec also accepts
     * settings written inline.
     */
    public static final Codec<Holder<NoiseGeneratorSettings>> CODEC = RegistryFixedCodec.create(Registries.NOISE_SETTINGS);

    public WorldgenRandom.Algorithm getRandomSource() { return useLegacyRandomSource ? WorldgenRandom.Algorithm.LEGACY : WorldgenRandom.Algorithm.XOROSHIRO; }
    public Holder<MaterialRule> materialRule() { return null; }
    public Optional<Boolean> aquifers() { return aquifersEnabled ? Optional.of(true) : Optional.empty(); }
}
