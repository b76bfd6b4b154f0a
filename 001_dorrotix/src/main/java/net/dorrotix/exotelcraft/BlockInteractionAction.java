/*
 * Defines a pluggable action attached to a CarriedBlockEntity: canAccept decides whether it fits
 * that entity, tryApply attempts it with the ticks elapsed, and optional hooks cover being added,
 * removed, saved, loaded, ticked and unloaded.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface BlockInteractionAction {
    boolean canAccept(CarriedBlockEntity blockEntity);

    /**
     * The elapsed tick count lets an action scale its work to time passed rather than assume one
     * tick.
     */
    boolean tryApply(CarriedBlockEntity blockEntity, ServerLevel level, int ticksSinceLastTick);

    default void onAdded(CarriedBlockEntity blockEntity) {}

    default void onRemoved(CarriedBlockEntity blockEntity) {}

    default void saveData(ValueOutput data, CarriedBlockEntity blockEntity) {}

    default void loadData(ValueInput data) {}

    default String getId2() {
        return "";
    }

    default void onTick(CarriedBlockEntity blockEntity, ServerLevel level) {}

    default void onUnload(CarriedBlockEntity blockEntity, ServerLevel level) {}
}
