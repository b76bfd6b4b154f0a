/*
 * Cages the player nearest a carried block in a chosen block state and then removes the carried
 * entity. tryApply stores the tick it ran at, and canAccept compares the entity's tickCount with
 * it to hold off another try for 20 ticks.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class DelayedBlockCage implements BlockInteractionAction
{
    private static final int DELAY_TICKS = 20;
    private final double radius;
    private final BlockState state;
    private int placedTick;

    private DelayedBlockCage(double radius, BlockState state)
    {
        this.radius = radius;
        this.state = state;
    }

    public static BehaviorType create(double radius, Block block)
    {
        return BehaviorType.of(() -> new DelayedBlockCage(radius, block.defaultBlockState()));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carried)
    {
        // For example, placedTick 100 rejects tickCount 119 and accepts 120.
        return carried.tickCount - this.placedTick < 20 ? false : true;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carried, ServerLevel level, int tick)
    {
        // Recorded before the player search, so the wait applies even when nobody is within
        // radius.
        this.placedTick = tick;
        Vec3 vec3 = carried.position();
        Player player;
        if ((player = level.getNearestPlayer(vec3.x(), vec3.y(), vec3.z(), this.radius, entity -> true)) != null)
        {
            BlockPos blockpos = player.blockPosition();

            // Walls around the player's column, three blocks high, plus a block above the head
            for (int i = -1; i < 2; ++i)
            {
                for (int j = -1; j < 2; ++j)
                {
                    for (int k = 0; k < 3; ++k)
                    {
                        // Only the player's own column at heights 0 and 1 stays open: 24 wall
                        // blocks plus the one at height 2, 25 in all.
                        if (i != 0 || j != 0 || k == 2)
                        {
                            level.setBlockAndUpdate(blockpos.offset(i, k, j), this.state);
                        }
                    }
                }
            }

            carried.discard();
        }

        return false;
    }
}
