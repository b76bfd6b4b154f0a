// Stand-in for NeoForge's FluidType: only the members this mod uses.
package net.neoforged.neoforge.fluids;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.neoforge.common.SoundAction;

public class FluidType {
    private final Properties properties;

    public FluidType(Properties properties) {
        this.properties = properties;
    }

    public boolean canConvertToSource(FluidState state, LevelReader reader, BlockPos pos) {
        return properties.canConvertToSource;
    }

    /**
     * Returns the configured path type whatever canFluidLog is, while NeoForge's default returns
     * null when canFluidLog is true.
     */
    public PathType getBlockPathType(FluidState state, BlockGetter level, BlockPos pos, Mob mob, boolean canFluidLog) {
        return properties.pathType;
    }

    public double motionScale(Entity entity) {
        return 0.014;
    }

    /**
     * Empty in this stub, so item velocity is left unchanged, while NeoForge's default damps
     * horizontal motion and nudges slow-rising items upward as vanilla water does.
     */
    public void setItemMovement(ItemEntity entity) {
    }

    /**
     * Setters here only store values, and nothing outside reads them except canConvertToSource and
     * pathType, while NeoForge copies each property into the FluidType for its getters.
     */
    public static final class Properties {
        private String descriptionId;
        private float fallDistanceModifier = 0.5F;
        private boolean canExtinguish;
        private boolean canConvertToSource;
        private boolean supportsBoating;
        private boolean canHydrate;
        private boolean isWaterLike;
        private boolean canSwim = true;
        private boolean canDrown;
        private PathType pathType = PathType.WATER;
        private PathType adjacentPathType;
        private int lightLevel;
        private int density = 1000;
        private int viscosity = 1000;
        private int temperature = 300;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();
        private DripstoneDripInfo dripInfo;

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties fallDistanceModifier(float fallDistanceModifier) {
            this.fallDistanceModifier = fallDistanceModifier;
            return this;
        }

        public Properties canExtinguish(boolean canExtinguish) {
            this.canExtinguish = canExtinguish;
            return this;
        }

        public Properties canConvertToSource(boolean canConvertToSource) {
            this.canConvertToSource = canConvertToSource;
            return this;
        }

        public Properties supportsBoating(boolean supportsBoating) {
            this.supportsBoating = supportsBoating;
            return this;
        }

        public Properties canHydrate(boolean canHydrate) {
            this.canHydrate = canHydrate;
            return this;
        }

        public Properties isWaterLike(boolean isWaterLike) {
            this.isWaterLike = isWaterLike;
            return this;
        }

        public Properties canSwim(boolean canSwim) {
            this.canSwim = canSwim;
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            this.canDrown = canDrown;
            return this;
        }

        public Properties pathType(PathType pathType) {
            this.pathType = pathType;
            return this;
        }

        public Properties adjacentPathType(PathType adjacentPathType) {
            this.adjacentPathType = adjacentPathType;
            return this;
        }

        public Properties lightLevel(int lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        public Properties density(int density) {
            this.density = density;
            return this;
        }

        public Properties viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public Properties temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }

        public Properties sound(SoundAction action, SoundEvent sound) {
            sounds.put(action, sound);
            return this;
        }

        public Properties addDripstoneDripping(float chance, ParticleOptions dripParticle, Block cauldron, SoundEvent fillSound) {
            this.dripInfo = new DripstoneDripInfo(chance, dripParticle, cauldron, fillSound);
            return this;
        }
    }

    public record DripstoneDripInfo(float chance, ParticleOptions dripParticle, Block cauldron, SoundEvent filledSound) {
    }
}
