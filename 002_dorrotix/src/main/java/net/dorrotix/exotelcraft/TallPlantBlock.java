/*
 * A plant block with a fixed outline box that, when bonemealed, tries to grow into a
 * two-block-high DoublePlantBlock in place. The game's bonemeal flow asks isValidBonemealTarget
 * and isBonemealSuccess before calling performBonemeal. performBonemeal picks the tall form,
 * checks that it can survive at the position and that the block above is empty, and then writes
 * both halves. CODEC rebuilds the block from its Properties through the public constructor.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TallPlantBlock extends VegetationBlock implements BonemealableBlock {
   /**
    * One shared box, in Block.box's sixteenth-of-a-block units (min x, y, z, then max x, y, z),
    * returned by getShape for every state and position.
    */
   protected static final VoxelShape SHAPE = Block.box(
      Double.longBitsToDouble(0x54f53514fdd32b71L ^ 0x14f53514fdd32b71L),
      Double.longBitsToDouble(0x467c50a3c8573e9aL ^ 0x467c50a3c8573e9aL),
      Double.longBitsToDouble(0xf85c63cc5eab090dL ^ 0xb85c63cc5eab090dL),
         Double.longBitsToDouble(0x93e3a0043d9985ebL ^ 0xd3cfa0043d9985ebL),
         Double.longBitsToDouble(0xfaf42f193bdb933cL ^ 0xbade2f193bdb933cL),
         Double.longBitsToDouble(0xccf52fa7fc8932a3L ^ 0x8cd92fa7fc8932a3L)
   );
   public static final MapCodec<TallPlantBlock> CODEC = simpleCodec(TallPlantBlock::new);
   protected static final float SHAPE_OFFSET = 6.0F;

   @Override
   public MapCodec<TallPlantBlock> codec() {
      return CODEC;
   }

   public TallPlantBlock(BlockBehaviour.Properties properties) {
      super(properties);
   }

   @Override
   public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
      return (0x169875B7 & 0x169875B7) != (379090295 & 379090294 | 0x16987576 & 379090295);
   }

   @Override
   public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
      return (976043093 ^ 976043092) != 0;
   }

   @Override
   public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
      // A fern becomes a large fern and any other state becomes ModBlocks.TALL_PLANT; the cast
      // needs both to be DoublePlantBlock instances, or it throws ClassCastException at runtime.
      DoublePlantBlock doubleplantblock = (DoublePlantBlock)(state.is(Blocks.FERN) ? Blocks.LARGE_FERN : ModBlocks.TALL_PLANT);
      // The lower half must be able to survive at pos and the cell above must be empty, so that
      // both halves fit; if either check fails, the world is left unchanged.
      if (doubleplantblock.defaultBlockState().canSurvive(level, pos) && level.isEmptyBlock(pos.above())) {
         // placeAt writes the lower half at pos and the upper half above it, using the given block
         // update flags.
         DoublePlantBlock.placeAt(level, doubleplantblock.defaultBlockState(), pos, (1806412454 ^ 1806412452));
      }
   }

   @Override
   public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
      return SHAPE;
   }
}
