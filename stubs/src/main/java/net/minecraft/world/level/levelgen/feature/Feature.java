// Stand-in for Minecraft's Feature: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configuredCodec;

    public Feature(Codec<FC> codec) {
        this.configuredCodec = codec;
    }

    public Codec<FC> configuredCodec() { return configuredCodec; }

    /**
     * Returns false in this stub, whereas in Minecraft this method is abstract and each feature
     * places its blocks.
     */
    public boolean place(FeaturePlaceContext<FC> context) { return false; }

    public boolean place(FC config, WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        // Gates on isStateAtPosition with an always-true test, where Minecraft checks
        // ensureCanWrite(origin).
        return level.isStateAtPosition(origin, state -> true) && place(new FeaturePlaceContext<>(java.util.Optional.empty(), level, chunkGenerator, random, origin, config));
    }

    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) { return false; }

    protected void setBlock(LevelAccessor level, BlockPos pos, BlockState state) { level.setBlock(pos, state, 3); }

    protected void safeSetBlock(WorldGenLevel level, BlockPos pos, BlockState state, Predicate<BlockState> canReplace) {
        if (canReplace.test(level.getBlockState(pos))) level.setBlock(pos, state, 2);
    }

    public static Predicate<BlockState> isReplaceable(TagKey<Block> tag) { return state -> !state.is(tag); }
}
