// Stand-in for Minecraft's BonemealableBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * In this stub the three-argument validity and success checks give false and performBonemeal does
 * nothing; Minecraft leaves those three methods abstract.
 */
public interface BonemealableBlock {
    default Type getType() { return Type.GROWER; }

    default boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) { return false; }
    default boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, BonemealSource source) { return this.isValidBonemealTarget(level, pos, state); }
    default boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) { return false; }
    default boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state, BonemealSource source) { return this.isBonemealSuccess(level, random, pos, state); }
    default void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {}
    default void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state, BonemealSource source) { this.performBonemeal(level, random, pos, state); }

    enum Type {
        NEIGHBOR_SPREADER, GROWER
    }
}
