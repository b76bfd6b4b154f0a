/*
 * Decides whether a carried block entity near an active crafting entity should be moved off, and
 * if so steers it away. canAccept runs only on the server for idle entities without STATE_DATA,
 * scans nearby crafters and tests each grid slot close to the entity. On a hit it stores a target
 * from pushAway in pushTarget. onAdded then sends a move-to command for that target through the
 * consumer given at construction, so it relies on a prior canAccept that returned true. tryApply
 * adds nothing further.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ProximityPushGoal implements BlockInteractionAction {
    public static final double RANGE = 5.0;
    private final ValueConsumer<ControlMode> actionSink;
    /**
     * Written by canAccept only when it returns true and read by onAdded; null until then.
     */
    private Vec3 pushTarget;
    /**
     * Builds an instance wired to the context's consumer for
     * CarriedBlockEntity.CONTROL_ATTACHMENT.
     */
    public static BehaviorType FACTORY = BehaviorType.create(
            context -> new ProximityPushGoal(context.consumer(CarriedBlockEntity.CONTROL_ATTACHMENT))
    );

    public ProximityPushGoal(ValueConsumer<ControlMode> actionSink) {
        this.actionSink = actionSink;
    }

    // Accepts when the crafter slot under the entity is taken by another entity or does not fit the carried stack.
    @Override
    public boolean canAccept(CarriedBlockEntity carried) {
        if (!(carried.level() instanceof ServerLevel level)) return false;
        if (carried.movementProfile.has(DataComponentTypes.STATE_DATA)) return false;
        if (!carried.isIdle()) return false;

        Vec3 pos = carried.position();
        // The box is built with RANGE * 4, that is 20, wider than the per-crafter checks below,
        // which do the exact filtering.
        AABB searchBox = BoundsHelper.boxAround(pos, RANGE * 4);
        List<CraftingEntity> crafters = level.getEntities(
                EntityTypeTest.forClass(CraftingEntity.class),
                searchBox,
                CraftingEntity::isActive
        );

        ItemStack stack = carried.getStack();
        ContextMap ctx = SlotDisplayContext.fromLevel(carried.level());

        for (CraftingEntity crafter : crafters) {
            if (!crafter.isReady()) continue;
            int size = crafter.getSize();
            Vec3 craftPos = crafter.position();
            // Chebyshev distance on x and z against half the grid plus half a block; for size 3
            // the limit is 3 / 2.0 + 0.5 = 2.0.
            if (Math.max(Math.abs(craftPos.x() - pos.x()), Math.abs(craftPos.z() - pos.z())) > size / 2.0 + 0.5) continue;
            if (Math.abs(craftPos.y() - pos.y()) > RANGE) continue;
            for (int slotZ = 0; slotZ < size; slotZ++) {
                for (int slotX = 0; slotX < size; slotX++) {
                    Vec3 slotPos = Vec3.atBottomCenterOf(crafter.getBlockPos(slotX, slotZ));
                    // Only slots whose bottom centre lies within one block of the entity on both x
                    // and z are tested.
                    if (Math.max(Math.abs(slotPos.x() - pos.x()), Math.abs(slotPos.z() - pos.z())) > 1.0) continue;
                    SlotDisplay slot = crafter.getDisplay(slotX, slotZ);
                    CarriedBlockEntity occupant = crafter.getOccupant(slotX, slotZ);
                    // && binds tighter than ||, so this fires when another entity holds the slot,
                    // or when the display does not match the stack whoever occupies it.
                    if (occupant != null && occupant != carried || !SlotMatcher.matches(slot, ctx, stack)) {
                        // Returns at the first hit; later slots and crafters are not checked.
                        pushTarget = pushAway(carried.position(), crafter.position());
                        return true;
                    }
                }
            }

        }
        return false;
    }

    // Horizontal point RANGE blocks away from the crafter, on the side of the item.
    private static Vec3 pushAway(Vec3 itemPos, Vec3 ghostPos) {
        // The offset is added to the item's position, so the target lies RANGE blocks beyond the
        // item along the crafter-to-item line: item at x 3, z 4 with the crafter at 0, 0 gives
        // dist 5, scale 1 and target x 6, z 8.
        double dx = itemPos.x() - ghostPos.x();
        double dz = itemPos.z() - ghostPos.z();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Below 0.01 the direction is undefined, so it pushes RANGE along +x instead of dividing
        // by a near-zero distance.
        if (dist < 0.01) return new Vec3(itemPos.x() + RANGE, itemPos.y(), itemPos.z());
        double scale = RANGE / dist;
        return new Vec3(itemPos.x() + dx * scale, itemPos.y(), itemPos.z() + dz * scale);
    }

    @Override
    public void onAdded(CarriedBlockEntity carried) {
        actionSink.accept(ControlMode.moveTo(pushTarget, 1.0));
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carried, ServerLevel level, int tickCount) {
        // Always reports no effect; the only action happens in onAdded.
        return false;
    }
}
