/*
 * A block-interaction action that discards nearby ghost-charm entities that pass a filter, subject
 * to a cooldown. canAccept checks the time since the last run. tryApply searches within range,
 * records the run tick, and removes one match or all of them, calling onRemoved for each removal.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;

public class TimedEntityRemover implements BlockInteractionAction {
    private static final int COOLDOWN_TICKS = 100;
    private final double range;
    private final boolean removeAll;
    private final Predicate<? super CarriedBlockEntity> precondition;
    private final Predicate<? super CarriedBlockEntity> entityFilter;
    private final Consumer<CarriedBlockEntity> onRemoved;
    private int lastRunTick;

    public TimedEntityRemover(double range, boolean removeAll, Predicate<? super CarriedBlockEntity> precondition, Predicate<? super CarriedBlockEntity> entityFilter, Consumer<CarriedBlockEntity> onRemoved) {
        this.range = range;
        this.removeAll = removeAll;
        this.precondition = precondition;
        this.entityFilter = entityFilter;
        this.onRemoved = onRemoved;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carriedBlockEntity) {
        // lastRunTick starts at 0, so the first run is allowed once tickCount passes 100. Later
        // checks compare the stored currentTick against this entity's tickCount.
        return lastRunTick + COOLDOWN_TICKS < carriedBlockEntity.tickCount;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carriedBlockEntity, ServerLevel level, int currentTick) {
        precondition.test(carriedBlockEntity);

        var nearby = level.getEntities(ModEntities.GHOST_CHARM,
                carriedBlockEntity.getBoundingBox().inflate(range), entityFilter);

        // This is recorded even when nothing is found, so an empty search still restarts the
        // cooldown.
        lastRunTick = currentTick;

        if (!nearby.isEmpty()) {
            for (var entity : nearby) {
                entity.discard();
                // Receives the entity that runs the action, not the discarded one, once per
                // discard.
                onRemoved.accept(carriedBlockEntity);
                if (!removeAll) break;
            }
            return false;
        }
        return false;
    }

    public static BehaviorType create(
            double range,
            boolean removeAll,
            Predicate<? super CarriedBlockEntity> precondition,
            Predicate<? super CarriedBlockEntity> entityFilter,
            Consumer<CarriedBlockEntity> onRemoved) {
        // Each call of the supplier builds a new remover, so those instances do not share
        // lastRunTick.
        return BehaviorType.of(() -> new TimedEntityRemover(range, removeAll, precondition, entityFilter, onRemoved));
    }
}
