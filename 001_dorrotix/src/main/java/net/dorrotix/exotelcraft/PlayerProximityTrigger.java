/*
 * Finds the nearest carried block entity accepted by a filter around an idle entity, and feeds it,
 * wrapped in a ControlMode, into that entity's control slot. canAccept gates calls by idleness and
 * a tick cooldown, and tryApply does the search and records the tick. createProvider builds one
 * instance per entity, so each entity keeps its own cooldown.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public final class PlayerProximityTrigger implements BlockInteractionAction {

    private static final double SCALE = 1d;
    private static final int COOLDOWN_TICKS = 15;

    private final ValueConsumer<ControlMode> outputSlot;
    private final Predicate<CarriedBlockEntity> playerFilter;

    private int lastTick = 0;

    public PlayerProximityTrigger(ValueConsumer<ControlMode> dbInputSlot, Predicate<CarriedBlockEntity> playerFilter) {
        this.outputSlot = dbInputSlot;
        this.playerFilter = playerFilter;
    }

    @Override
    public final boolean canAccept(CarriedBlockEntity dbEntity) {
        // With lastTick 100, this accepts only from tickCount 116 onward; it compares against
        // tickCount while tryApply stores processCooldown, so both must count the same ticks.
        return dbEntity.isIdle() && lastTick + COOLDOWN_TICKS < dbEntity.tickCount;
    }

    @Override
    public final boolean tryApply(CarriedBlockEntity dbEntity, ServerLevel serverLevel, int processCooldown) {
        Vec3 position = dbEntity.position();

        CarriedBlockEntity player = ((NearestTargetFinder) serverLevel).findNearestValidTarget(
                CarriedBlockEntity.class,
                TargetingConditions2.forSpecial().withSelector((entity, ingore) ->
                        entity instanceof CarriedBlockEntity candidate && playerFilter.test(candidate)
                ),
                null, position.x(), position.y(), position.z(),
                BoundsHelper.boxAround(position, 20D)
        );

        outputSlot.accept(ControlMode.forEntity(player, SCALE));
        lastTick = processCooldown;
        // Returns false after emitting the target.
        return false;
    }

    public static BehaviorType createProvider(Predicate<CarriedBlockEntity> playerFilter) {
        return BehaviorType.create((dbEntity) -> new PlayerProximityTrigger(
                dbEntity.consumer(CarriedBlockEntity.CONTROL_ATTACHMENT),
                playerFilter
        ));
    }
}
