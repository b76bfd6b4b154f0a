/*
 * Carves caves from a cave configuration, putting packed ice where lava would go at or below the
 * configured lava level. carveBlock checks and replaces one block, asking computeCarveState for
 * the new state. That method consults the aquifer above the lava level and, in debug mode, maps
 * the result through getDebugState. reachedSurface is a mutable flag: once a blockTag6 or mycelium
 * block sets it, this call and any later call given the same object re-top dirt found under a
 * carved block.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.carver.CarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.jspecify.annotations.Nullable;

public abstract class IceCaveCarver<C extends CarverConfiguration> extends WorldCarver<CaveCarverConfiguration> {
    public IceCaveCarver(Codec<CaveCarverConfiguration> codec) {
        super(codec);
    }

    @Override
    protected boolean carveBlock(CarvingContext context, CaveCarverConfiguration config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> biomeGetter, CarvingMask carvingMask, BlockPos.MutableBlockPos pos, BlockPos.MutableBlockPos checkPos, Aquifer aquifer, MutableBoolean reachedSurface) {
        // The flag is set before the replaceability check, so even a block that is left uncarved
        // can switch on dirt re-topping.
        BlockState blockstate = chunk.getBlockState(pos);
        if (blockstate.is(ModTags.blockTag6) || blockstate.is(Blocks.MYCELIUM)) {
            reachedSurface.setTrue();
        }

        // Debug mode carves any block regardless of canReplaceBlock.
        if (!this.canReplaceBlock(config, blockstate) && !isDebugEnabled(config)) {
            return false;
        } else {
            BlockState blockstate1 = this.computeCarveState(context, config, pos, aquifer);
            if (blockstate1 == null) {
                return false;
            } else {
                chunk.setBlockState(pos, blockstate1);
                // Fluid results are flagged for post-processing only when the aquifer asks for
                // fluid updates, so the chunk revisits those positions later.
                if (aquifer.shouldScheduleFluidUpdate() && !blockstate1.getFluidState().isEmpty()) {
                    chunk.markPosForPostprocessing(pos);
                }

                if (reachedSurface.isTrue()) {
                    checkPos.setWithOffset(pos, Direction.DOWN);
                    if (chunk.getBlockState(checkPos).is(Blocks.DIRT)) {
                        // The boolean tells topMaterial whether the carved block holds fluid. If
                        // it yields a state, the dirt is replaced, and it is marked for
                        // post-processing when that state has fluid.
                        context.topMaterial(biomeGetter, chunk, checkPos, !blockstate1.getFluidState().isEmpty()).ifPresent((topState) -> {
                            chunk.setBlockState(checkPos, topState);
                            if (!topState.getFluidState().isEmpty()) {
                                chunk.markPosForPostprocessing(checkPos);
                            }

                        });
                    }
                }

                return true;
            }
        }
    }

    /**
     * Returns null when the aquifer gives no substance outside debug mode, which makes carveBlock
     * leave the block untouched and return false.
     */
    @Nullable
    private BlockState computeCarveState(CarvingContext context, CaveCarverConfiguration config, BlockPos pos, Aquifer aquifer) {
        // Below the configured lava level the cave is filled with packed ice instead of lava
        if (pos.getY() <= config.lavaLevel.resolveY(context)) {
            // This branch returns before any debug mapping, so debug mode leaves this packed ice
            // as it is.
            return Blocks.PACKED_ICE.defaultBlockState();
        } else {
            BlockState blockstate = aquifer.computeSubstance(new DensityFunction.SinglePointContext(pos.getX(), pos.getY(), pos.getZ()), Double.longBitsToDouble(0x2D027D356A8BDE8AL ^ 0x2D027D356A8BDE8AL));
            if (blockstate == null) {
                return isDebugEnabled(config) ? config.debugSettings.getBarrierState() : null;
            } else {
                return isDebugEnabled(config) ? getDebugState(config, blockstate) : blockstate;
            }
        }
    }

    /**
     * Converts a carved state to the configured debug marker: air to the air marker, water to the
     * water marker (waterlogged when the marker has that property), and packed ice to the lava
     * marker. Any other state passes through unchanged. Packed ice only reaches here from the
     * aquifer, since the lava-level branch bypasses this method.
     */
    private static BlockState getDebugState(CarverConfiguration config, BlockState state) {
        if (state.is(Blocks.AIR)) {
            return config.debugSettings.getAirState();
        } else if (state.is(Blocks.WATER)) {
            BlockState blockstate = config.debugSettings.getWaterState();
            return blockstate.hasProperty(BlockStateProperties.WATERLOGGED) ? blockstate.setValue(BlockStateProperties.WATERLOGGED, Boolean.valueOf(true)) : blockstate;
        } else {
            return state.is(Blocks.PACKED_ICE) ? config.debugSettings.getLavaState() : state;
        }
    }
    /**
     * Either the global carver debug constant or the configuration's own debug flag turns debug
     * behavior on.
     */
    private static boolean isDebugEnabled(CarverConfiguration config) {
        return SharedConstants.DEBUG_CARVERS || config.debugSettings.isDebugMode();
    }
}
