// Stand-in for Minecraft's OreFeature: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature extends Feature<OreConfiguration> {
    public OreFeature(Codec<OreConfiguration> codec) {
        super(codec);
    }

    public static boolean canPlaceOre(BlockState state, Function<BlockPos, BlockState> getBlockState, RandomSource random, OreConfiguration config, OreConfiguration.TargetBlockState target, BlockPos.MutableBlockPos pos) {
        // Tests only the target rule; Minecraft also rejects some air-exposed spots.
        return target.target.test(state, random);
    }
}
