/*
 * Sapling-like plant with two growth steps held in the stage property. The first advance only
 * moves it off its starting stage, and any later advance asks the supplied RandomFlowerFeature to
 * place its feature at the sapling's position. Advances come from random ticks in enough light and
 * from successful bone meal. The outline is a fixed box smaller than a full block.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TreeSaplingBlock extends VegetationBlock implements BonemealableBlock {
    protected static final float baseHeight = 6.0F;
    public static final IntegerProperty stage = BlockStateProperties.STAGE;
    /**
     * Feature placed by advanceTree once the sapling is past its starting stage; the constructor
     * supplies it, and every position of this block shares it.
     */
    private final RandomFlowerFeature treeGrower;
    protected static final VoxelShape outlineShape;

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        return true;
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return outlineShape;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        this.advanceTree(level, pos, state, random);
    }

    public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        // Compares against the same starting value the constructor sets as the default, so a
        // freshly placed sapling only changes stage on its first advance.
        if ((Integer)state.getValue(stage) == (int)((long)838861539 ^ (long)838861539)) {
            level.setBlock(pos, (BlockState)state.cycle(stage), (int)((long)2021052717 ^ (long)2021052713));
        } else {
            // Growth is handed off entirely: this block does not replace itself, so the result
            // depends on what placeFeature writes at pos.
            this.treeGrower.placeFeature(level, level.getChunkSource().getGenerator(), pos, state, random);
        }

    }

    public TreeSaplingBlock(RandomFlowerFeature treeGrower, BlockBehaviour.Properties properties) {
        super(properties);
        this.treeGrower = treeGrower;
        // Every new sapling starts at the stage value that advanceTree checks for.
        this.registerDefaultState((BlockState)((BlockState)this.stateDefinition.any()).setValue(stage, (int)((long)3163635317L ^ (long)3163635317L)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(new Property[]{stage});
    }

    @Override
    protected MapCodec<? extends VegetationBlock> codec() {
        return null;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Growth needs the light level above the sapling to reach the threshold and also a
        // one-in-seven roll, so it happens only on a fraction of random ticks.
        if (level.getMaxLocalRawBrightness(pos.above()) >= (int)((long)23379052 ^ (long)23379045) && random.nextInt(7) == (int)((long)135380960 ^ (long)135380960)) {
            this.advanceTree(level, pos, state, random);
        }

    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Bone meal is always accepted but advances the sapling only about 45% of the time, using
        // the level's random rather than the one passed in.
        return level.random.nextFloat() < 0.45D;
    }

    static {
        // Coordinates are in pixels: a 12 by 12 footprint centred in the block, 12 pixels tall.
        outlineShape = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 12.0D, 14.0D);
    }
}
