// Stand-in for Minecraft's Aquifer: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

public interface Aquifer {
    static Aquifer createDisabled(FluidPicker fluidPicker) {
        return new Aquifer() {
            @Override public @Nullable BlockState computeSubstance(DensityFunction.FunctionContext context, double density) {
                return density > 0.0 ? null : fluidPicker.computeFluid(context.blockX(), context.blockY(), context.blockZ()).at(context.blockY());
            }
            @Override public @Nullable BlockState computeSubstance(int x, int y, int z, double density) {
                return density > 0.0 ? null : fluidPicker.computeFluid(x, y, z).at(y);
            }
        };
    }

    /**
     * This stub always returns the disabled aquifer; Minecraft's create builds a noise-driven
     * aquifer with local fluid levels.
     */
    static Aquifer create(NoiseChunk noiseChunk, ChunkPos chunkPos, NoiseRouter router, PositionalRandomFactory random, int minY, int height, FluidPicker fluidPicker) { return createDisabled(fluidPicker); }

    default @Nullable BlockState computeSubstance(DensityFunction.FunctionContext context, double density) { return null; }
    default @Nullable BlockState computeSubstance(int x, int y, int z, double density) { return null; }
    default boolean shouldScheduleFluidUpdate() { return false; }

    @FunctionalInterface
    public interface FluidPicker {
        FluidStatus computeFluid(int x, int y, int z);
    }

    public record FluidStatus(int fluidLevel, BlockState fluidType) {
        public BlockState at(int y) { return y < fluidLevel ? fluidType : null; }
    }
}
