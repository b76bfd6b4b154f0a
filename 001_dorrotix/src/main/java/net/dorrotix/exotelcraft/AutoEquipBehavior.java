/*
 * Puts an equippable item carried by a CarriedBlockEntity onto a nearby living entity. tryApply
 * records the start tick, looks for the nearest LivingEntity around the carrier's block, and moves
 * one item into that entity's matching slot if the slot is empty. On success it plays the equip
 * sound and discards the carrier. canAccept then compares the carrier's tickCount against the
 * recorded start tick.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.phys.AABB;

public class AutoEquipBehavior implements BlockInteractionAction {

    public static final BehaviorType TYPE = BehaviorType.create(context -> new AutoEquipBehavior());
    /**
     * canAccept multiplies this by 3, so 51 ticks must pass.
     */
    private static final int DELAY_TICKS = 17;

    private int startTick = 0;

    @Override
    public boolean canAccept(CarriedBlockEntity carrier) {
        // startTick begins at 0 and is only reset by tryApply. A carrier at tickCount 60 after
        // tryApply(…, 10) gives 60 - 10 = 50 < 51, so it is rejected.
        return carrier.tickCount - startTick >= DELAY_TICKS * 3;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carrier, ServerLevel level, int startTick) {
        // The start tick is stored before any check, so even a failed attempt restarts the delay
        // window.
        this.startTick = startTick;
        ItemStack stack = carrier.getStack();

        if (stack.has(DataComponents.EQUIPPABLE)) {
            // The cast assumes the server level implements NearestTargetFinder; any other level
            // throws ClassCastException.
            NearestTargetFinder finder = (NearestTargetFinder) level;
            // The search box is the carrier's one-block box grown by 0.5 on every side, which
            // makes it a 2×2×2 cube around the block.
            LivingEntity target = finder.findNearestEntity(LivingEntity.class, carrier.getX(), carrier.getY(), carrier.getZ(), new AABB(carrier.blockPosition()).inflate(0.5));
            Equippable equippable = stack.get(DataComponents.EQUIPPABLE);

            if (target != null && equippable != null) {
                EquipmentSlot slot = equippable.slot();

                if (target.isEquippableInSlot(stack, slot) && target.getItemBySlot(slot).isEmpty()) {
                    // split(1) takes exactly one item off the carrier's stack and hands it to the
                    // target.
                    target.setItemSlot(slot, stack.split(1));
                    level.playSound(null, target.getX(), target.getY(), target.getZ(), equippable.equipSound().value(), target.getSoundSource());
                    carrier.discard();
                    return true;
                }

            }
        }

        return false;
    }
}
