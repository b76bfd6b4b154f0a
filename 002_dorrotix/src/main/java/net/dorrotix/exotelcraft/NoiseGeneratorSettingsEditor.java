/*
 * Edits a NoiseGeneratorSettings value, which cannot be changed in place. It copies every
 * component of an existing instance into a mutable builder, lets callers replace or transform
 * chosen components, and then builds a new instance. The seed is carried separately from the
 * record components. The builder reads it from the source through SaltHolder and writes it back
 * onto the result through SaltHolder. The source instance is never modified.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

/**
 * The record has no components and only serves as the holder for the builder factory.
 */
public record NoiseGeneratorSettingsEditor() {
    public static Builder builder(NoiseGeneratorSettings noiseGeneratorSettings) {
        return new Builder(noiseGeneratorSettings);
    }

    /**
     * The builder's fields start as the source's values, so a component that is never set is
     * carried over unchanged.
     */
    public static class Builder {
        private NoiseSettings noiseSettings;
        private BlockState defaultBlock;
        private BlockState defaultFluid;
        private NoiseRouter noiseRouter;
        private SurfaceRules.RuleSource surfaceRule;
        private List<Climate.ParameterPoint> spawnTarget;
        private int seaLevel;
        private boolean disableMobGeneration;
        private boolean aquifersEnabled;
        private boolean oreVeinsEnabled;
        private boolean useLegacyRandomSource;
        /**
         * Holds the salt read from and written back through SaltHolder, not a record component.
         */
        private long seed;

        public Builder(NoiseGeneratorSettings noiseGeneratorSettings) {
            this.noiseSettings = noiseGeneratorSettings.noiseSettings();
            this.defaultBlock = noiseGeneratorSettings.defaultBlock();
            this.defaultFluid = noiseGeneratorSettings.defaultFluid();
            this.noiseRouter = noiseGeneratorSettings.noiseRouter();
            this.surfaceRule = noiseGeneratorSettings.surfaceRule();
            // Stores the source's list object itself, so changes to the list are shared between
            // the source and the built settings.
            this.spawnTarget = noiseGeneratorSettings.spawnTarget();
            this.seaLevel = noiseGeneratorSettings.seaLevel();
            this.disableMobGeneration = noiseGeneratorSettings.disableMobGeneration();
            this.aquifersEnabled = noiseGeneratorSettings.aquifersEnabled();
            this.oreVeinsEnabled = noiseGeneratorSettings.oreVeinsEnabled();
            this.useLegacyRandomSource = noiseGeneratorSettings.useLegacyRandomSource();
            // The cast through Object lets this compile; at runtime the settings object must
            // implement SaltHolder, otherwise a ClassCastException is thrown.
            this.seed = ((SaltHolder) (Object) noiseGeneratorSettings).getSalt();
        }

        public Builder setNoiseSettings(NoiseSettings noiseSettings) {
            this.noiseSettings = noiseSettings;
            return this;
        }

        public Builder setDefaultBlock(BlockState defaultBlock) {
            this.defaultBlock = defaultBlock;
            return this;
        }

        public Builder setDefaultFluid(BlockState defaultFluid) {
            this.defaultFluid = defaultFluid;
            return this;
        }

        public Builder setNoiseRouter(NoiseRouter noiseRouter) {
            this.noiseRouter = noiseRouter;
            return this;
        }

        public Builder setSurfaceRule(SurfaceRules.RuleSource surfaceRule) {
            this.surfaceRule = surfaceRule;
            return this;
        }

        public Builder setSpawnTarget(List<Climate.ParameterPoint> spawnTarget) {
            this.spawnTarget = spawnTarget;
            return this;
        }

        /**
         * Applies the modifier to whatever rule is current, so the call order matters. A
         * setSurfaceRule made afterwards replaces the modified rule, while one made beforehand is
         * the rule that gets transformed.
         */
        public Builder modifySurfaceRule(UnaryOperator<SurfaceRules.RuleSource> modifier) {
            this.surfaceRule = modifier.apply(this.surfaceRule);
            return this;
        }

        public Builder setSeaLevel(int seaLevel) {
            this.seaLevel = seaLevel;
            return this;
        }

        public Builder setDisableMobGeneration(boolean disableMobGeneration) {
            this.disableMobGeneration = disableMobGeneration;
            return this;
        }

        public Builder setAquifersEnabled(boolean aquifersEnabled) {
            this.aquifersEnabled = aquifersEnabled;
            return this;
        }

        public Builder setOreVeinsEnabled(boolean oreVeinsEnabled) {
            this.oreVeinsEnabled = oreVeinsEnabled;
            return this;
        }

        public Builder setUseLegacyRandomSource(boolean useLegacyRandomSource) {
            this.useLegacyRandomSource = useLegacyRandomSource;
            return this;
        }

        public Builder setSeed(long seed) {
            this.seed = seed;
            return this;
        }

        /**
         * Lets callers read the sea level while building, for example to compute other values from
         * it.
         */
        public int getSeaLevel() {
            return this.seaLevel;
        }

        /**
         * No setter checks its value, so nulls or out-of-range numbers go straight into the record
         * constructor.
         */
        public NoiseGeneratorSettings build() {
            NoiseGeneratorSettings settings = new NoiseGeneratorSettings(
                    this.noiseSettings,
                    this.defaultBlock,
                    this.defaultFluid,
                    this.noiseRouter,
                    this.surfaceRule,
                    this.spawnTarget,
                    this.seaLevel,
                    this.disableMobGeneration,
                    this.aquifersEnabled,
                    this.oreVeinsEnabled,
                    this.useLegacyRandomSource
            );
            ((SaltHolder) (Object) settings).setSalt(this.seed);
            return settings;
        }
    }
}
