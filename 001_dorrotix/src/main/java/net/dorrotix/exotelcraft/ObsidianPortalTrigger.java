/*
 * Builds a portal once enough carried obsidian entities gather. When at least twelve GHOST_CHARM
 * entities holding obsidian sit within range of the acting entity, it creates a portal at that
 * entity's position. It then discards the first twelve matches and the entity itself, and fires a
 * player trigger once for each linked server player. canAccept gates calls with a per-instance
 * cooldown, tryApply stamps that cooldown on every attempt, and tryApply returns false on every
 * path.
 */
package net.dorrotix.exotelcraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

public class ObsidianPortalTrigger implements BlockInteractionAction{
    private final double range;
    private static final int COOLDOWN_TICKS = 100;
    private int lastTriggerTick = 0;
    public static final int REQUIRED_ENTITY_COUNT = 12;

    public ObsidianPortalTrigger(double range) {
        this.range = range;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity entity) {
        // With the cooldown of 100, a stamp at 40 lets calls through only once tickCount exceeds
        // 140. Because the stamp starts at 0, the first call needs a tickCount above 100.
        return lastTriggerTick + COOLDOWN_TICKS < entity.tickCount;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity entity, ServerLevel level, int time) {
        List<CarriedBlockEntity> others = level.getEntities(ModEntities.GHOST_CHARM, entity.getBoundingBox().inflate(this.range),
                (cube) -> cube.getBlockState2().is(Blocks.OBSIDIAN));

        // The stamp is set before the count check, so a gathering too small to act still restarts
        // the cooldown.
        lastTriggerTick = time;

        if (others.size() >= REQUIRED_ENTITY_COUNT) {
            BlockPos pos = entity.blockPosition();
            Direction dir = Direction.getApproximateNearest(entity.getForward().horizontal());

            // If no portal can be placed, nothing is discarded and no trigger fires.
            if (level.getPortalForcer().createPortal(pos, dir.getAxis()).isEmpty()) {
                return false;
            }

            // A set, so a player linked to several entities is triggered only once.
            Set<ServerPlayer> players = new HashSet<>();

            for (int i = 0; i < REQUIRED_ENTITY_COUNT; i++) {
                CarriedBlockEntity other = others.get(i);
                ServerPlayer player;
                if ((player = other.getServerPlayer()) != null) {
                    players.add(player);
                }
                other.discard();
            }

            ServerPlayer player;
            if ((player = entity.getServerPlayer()) != null) {
                players.add(player);
            }
            entity.discard();

            players.forEach(ModTriggers.playerTriggerL::trigger);
        }

        return false;
    }

    /**
     * Hands BehaviorType a supplier that builds a trigger with this range, so each built trigger
     * keeps its own cooldown field.
     */
    public static BehaviorType create(double range) {
        return BehaviorType.of(() -> new ObsidianPortalTrigger(range));
    }
}
