/*
 * Checks for at least 12 ghost charm entities within radius that carry an eyed end portal frame
 * state. When enough are found, it builds a 5 by 5 portal structure at the carrier's position and
 * discards the first twelve matches and the carrier. It then triggers ModTriggers.playerTriggerM
 * once for each distinct linked player. canAccept limits how often checks run by comparing against
 * lastCheckTick, and tryApply updates that value on every call, whether or not a portal is built.
 */
package net.dorrotix.exotelcraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.Block;

public class PortalFrameTrigger implements BlockInteractionAction {
    private static final int GRACE_PERIOD_TICKS = 100;
    public static final int REQUIRED_EYES = 12;
    private final double radius;
    private int lastCheckTick;

    public PortalFrameTrigger(double radius) {
        this.radius = radius;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carryable) {
        // True only when more than 100 ticks separate the last check from the carrier's tickCount.
        // For example, lastCheckTick 200 is accepted from tickCount 301 onward.
        return this.lastCheckTick + 100 < carryable.tickCount;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carriable, ServerLevel level, int tick) {
        // The search box is the carrier's bounding box grown by radius on every side. Entities
        // whose state lacks HAS_EYE count as having no eye.
        List<CarriedBlockEntity> carriables = level.getEntities(ModEntities.GHOST_CHARM, carriable.getBoundingBox().inflate(this.radius), (c) -> {
            BlockState state;
            return (state = c.getBlockState2()).is(Blocks.END_PORTAL_FRAME) && state.getValueOrElse(EndPortalFrameBlock.HAS_EYE, false);
        });
        this.lastCheckTick = tick;
        // With fewer than 12 matches, only lastCheckTick changes. With more than 12, only the
        // first 12 in list order are consumed.
        if(carriables.size() >= 12) {
            this.buildPortal(carriable.blockPosition(), level);
            // A set, so a player linked to several discarded entities is triggered only once.
            Set<ServerPlayer> players = new HashSet<>();

            for(int i = 0; i < 12; ++i) {
                CarriedBlockEntity carry;
                ServerPlayer player;
                if((player = (carry = carriables.get(i)).getServerPlayer()) != null) {
                    players.add(player);
                }
                carry.discard();
            }

            ServerPlayer player;

            if((player = carriable.getServerPlayer()) != null) {
                players.add(player);
            }
            carriable.discard();
            players.forEach((Consumer<? super ServerPlayer>)ModTriggers.playerTriggerM::trigger);
        }

        // Returns false on both paths.
        return false;
    }

    /**
     * The first loop places eyed frames on the 5 by 5 square at y 0 except its four corners, which
     * is 21 blocks. The second loop replaces the inner 3 by 3, leaving a ring of 12 frames around
     * 9 portal blocks.
     */
    private void buildPortal(BlockPos pos, Level level) {
        BlockState portal_frame = (BlockState)Blocks.END_PORTAL_FRAME.defaultBlockState().setValue(EndPortalFrameBlock.HAS_EYE, true);

        int x;
        int z;
        for(x = 0; x < 5; ++x) {
            for(z = 0; z < 5; ++z) {
                if((x != 0 || z != 0) && (x != 0 || z != 4) && (x != 4 || z != 0) && (x != 4 || z != 4)) {
                    level.setBlock(pos.offset(x, 0, z), portal_frame, Block.UPDATE_CLIENTS);
                }
            }
        }

        for(x = 0; x < 3; ++x) {
            for(z = 0; z < 3; ++z) {
                BlockPos offset = pos.offset(x + 1, 0, z + 1);
                // Whatever stood there is broken with drops before the portal block is set.
                // UPDATE_CLIENTS sends each change to clients.
                level.destroyBlock(offset, true, null);
                level.setBlock(offset, Blocks.END_PORTAL.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }

        level.globalLevelEvent(1038, pos.offset(1, 0, 1), 0);
    }

    /**
     * The supplier builds a new PortalFrameTrigger, with its own lastCheckTick, each time it is
     * invoked.
     */
    public static BehaviorType create(double radius) {
        return BehaviorType.of(() -> new PortalFrameTrigger(radius));
    }
}
