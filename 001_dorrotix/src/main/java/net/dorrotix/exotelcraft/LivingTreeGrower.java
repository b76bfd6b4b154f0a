/*
 * A tree grower that reuses another grower's tree lists but judges big-tree and flower conditions
 * from nearby ghost-charm entities instead of placed blocks. On a ServerLevel, a 2x2 tree is
 * allowed when at least four such entities carrying the source block are close by. Flowers count
 * when any nearby one carries a flower. Other level types fall back to block checks.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class LivingTreeGrower extends TreeGrower {
   private final TreeGrowerHolder source;

   public LivingTreeGrower(TreeGrowerHolder source) {
      // Copies the wrapped grower's name with the prefix living_block_, plus its tree, mega-tree,
      // flower-tree and shortest-type settings, through the TreeGrowerAccess view.
      super("living_block_" + ((TreeGrowerAccess) source.treeGrower()).name(), ((TreeGrowerAccess) source.treeGrower()).trees(), ((TreeGrowerAccess) source.treeGrower()).megaTrees(), ((TreeGrowerAccess) source.treeGrower()).flowerTrees(), ((TreeGrowerAccess) source.treeGrower()).shortestTreeType());
      this.source = source;
   }

   @Override
   public final boolean isTwoByTwoSaplingApril(BlockState treeBlock, BlockGetter level, BlockPos pos, int dx, int dz) {
      // The entities can sit anywhere in the search box, and dx and dz are not used on this path.
      if(level instanceof ServerLevel serverLevel) return (findNearbyMatchingEntities(pos, serverLevel).size() >= 4);
      return isTwoByTwoBlock(treeBlock, level, pos, dx, dz);
   }

   public static boolean isTwoByTwoBlock(BlockState treeBlock, BlockGetter level, BlockPos pos, int dx, int dz) {
      Block block = treeBlock.getBlock();
      // Checks the 2x2 square whose corner is pos shifted by dx and dz. For example, dx = -1 and
      // dz = 0 covers x-1..x and z..z+1.
      return (level.getBlockState(pos.offset(dx, 0, dz)).is(block) &&
              level.getBlockState(pos.offset(dx + 1, 0, dz)).is(block) &&
              level.getBlockState(pos.offset(dx, 0, dz + 1)).is(block) &&
              level.getBlockState(pos.offset(dx + 1, 0, dz + 1)).is(block));
   }

   private List<CarriedBlockEntity> findNearbyMatchingEntities(BlockPos pos, ServerLevel level) {
      // AABB(pos) is the block's unit cube, so inflating by 3 gives a 7x7x7 box around the
      // sapling. The cast requires source to also be a Block.
      return level.getEntities(ModEntities.GHOST_CHARM, new AABB(pos).inflate(3.0), (carriedBlockEntity) -> {
         return carriedBlockEntity.getBlockState2().is((Block) this.source);
      });
   }

   @Override
   public final boolean hasFlowers(LevelAccessor level, BlockPos pos) {
      if(level instanceof ServerLevel serverLevel) return (!findNearbyFlowerEntities(pos, serverLevel).isEmpty());
      return super.hasFlowers(level, pos);
   }

   private List<CarriedBlockEntity> findNearbyFlowerEntities(BlockPos pos, ServerLevel level) {
      // Inflating by 4 widens this search to a 9x9x9 box.
      return level.getEntities(ModEntities.GHOST_CHARM, new AABB(pos).inflate(4.0), (carriedBlockEntity) -> {
         return carriedBlockEntity.getBlockState2().is(BlockTags.FLOWERS);
      });
   }

   public final TreeGrowerHolder getSource() {
      return this.source;
   }
}
