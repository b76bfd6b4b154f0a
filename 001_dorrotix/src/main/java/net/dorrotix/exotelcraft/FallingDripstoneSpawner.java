/*
 * Turns a carried block into a placed block above its attack target. The entity's position, its
 * target and its block state drive each step. Placement only happens when the target is close, the
 * spawn cell is air and, for pointed dripstone, the cell above it is air too. The carried entity
 * is discarded before the block is set.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingDripstoneSpawner implements BlockInteractionAction {
    private final int spawnHeight;

    /**
     * Wraps construction in a BehaviorType factory; every carried entity gets a new spawner with
     * the same height.
     */
    public static BehaviorType ofHeight(int height) {
        return BehaviorType.create(carriedBlockEntity -> new FallingDripstoneSpawner(height));
    }

    public FallingDripstoneSpawner(int height) {
        spawnHeight = height;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carriedBlockEntity) {
        // Only a carried entity whose attack target is alive is eligible; tryApply still rechecks
        // for a null target.
        return carriedBlockEntity.isAttackTargetAlive();
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carriedBlockEntity, ServerLevel serverLevel, int tick) {
        TargetableEntity targetableEntity = carriedBlockEntity.getAttackTarget();
        if(targetableEntity == null) return false;
        Entity entity;
        if (targetableEntity instanceof Entity) {
            // Distance is measured to the target's vertical midpoint. For example, a target 1.8
            // tall standing at y=64 gives y=64.9, and anything more than 2.0 away skips placement.
            if(carriedBlockEntity.position().distanceTo(((Entity) targetableEntity).position().add(0, ((Entity) targetableEntity).getBbHeight() * 0.5, 0)) <= maxDistance) {
                entity = (Entity) targetableEntity;
                Vec3 spawnPos = entity.position().add(0, spawnHeight, 0);
                BlockPos blockPos = BlockPos.containing(spawnPos.x, spawnPos.y, spawnPos.z);
                // Compares against the default air state by identity, so other air-like states do
                // not count as empty.
                if(serverLevel.getBlockState(blockPos) == Blocks.AIR.defaultBlockState()) {
                    Block block = carriedBlockEntity.getBlockState2().getBlock();
                    // Pointed dripstone needs a two-cell air column so the tip can be set hanging
                    // downward.
                    if (block instanceof PointedDripstoneBlock) {
                        PointedDripstoneBlock pointedDripstoneBlock = (PointedDripstoneBlock) block;
                        BlockPos bp = BlockPos.containing(spawnPos.x, spawnPos.y + 1, spawnPos.z);
                        if (serverLevel.getBlockState(bp) == Blocks.AIR.defaultBlockState()) {
                            BlockState blockState = Blocks.POINTED_DRIPSTONE.defaultBlockState().setValue(PointedDripstoneBlock.TIP_DIRECTION, Direction.DOWN);
                            carriedBlockEntity.discard();
                            serverLevel.setBlockAndUpdate(blockPos, blockState);
                            serverLevel.setBlockAndUpdate(bp, Blocks.DRIPSTONE_BLOCK.defaultBlockState());
                            // The same position bp is first set to a dripstone block and then
                            // immediately to air in the same call.
                            serverLevel.setBlockAndUpdate(bp, Blocks.AIR.defaultBlockState());
                        }
                    } else {
                        // Any other block is placed as the carried state itself, with no second
                        // cell checked.
                        BlockState blockState = carriedBlockEntity.getBlockState2();
                        carriedBlockEntity.discard();
                        serverLevel.setBlockAndUpdate(blockPos, blockState);
                    }
                }
            }
        }
        // Returns false in every branch, including after a block was placed.
        return false;
    }

    /**
     * Upper bound in blocks for the distance check in tryApply.
     */
    private static final double maxDistance = 2.0;
}
