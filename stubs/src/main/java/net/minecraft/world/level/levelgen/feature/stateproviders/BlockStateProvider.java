// Stand-in for Minecraft's BlockStateProvider: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

public class BlockStateProvider {
    public static final Codec<BlockStateProvider> CODEC = Codec.unit(BlockStateProvider::new);

    /**
     * Returns null here; in Minecraft this is abstract and each provider supplies a state.
     */
    public BlockState getState(RandomSource random, BlockPos pos) { return null; }
    public BlockState getState(LevelSimulatedReader level, RandomSource random, BlockPos pos) { return getState(random, pos); }
    public @Nullable BlockState getOptionalState(LevelSimulatedReader level, RandomSource random, BlockPos pos) { return getState(level, random, pos); }
}
