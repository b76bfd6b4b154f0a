/*
 * Behavior that sends an idle carried block entity to an empty, matching slot of a nearby active
 * crafting entity and keeps it there. canAccept scans the tables and records the chosen slot in
 * instance fields. onAdded then sets a move goal, inserts the entity into that slot and starts
 * stall tracking; tryApply reads the same fields on each tick. onRemoved replays the previous
 * control and frees the slot, so canAccept must succeed before onAdded or tryApply run.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class SlotFillBehavior implements BlockInteractionAction {


    /**
     * Distance in blocks treated as arrival, and also the smallest shift that counts as movement
     * for stall tracking.
     */
    private static final double ARRIVAL_DISTANCE = 0.1;
    /**
     * Ticks the entity may go without moving more than ARRIVAL_DISTANCE before tryApply gives up.
     */
    private static final int MAX_WAIT_TICKS = 20;

    private final ValueConsumer<ControlMode> goalControl;

    private @Nullable BlockPos slotPos;
    private @Nullable CraftingEntity table;
    private int slotX, slotY;

    private Vec3 lastPos = Vec3.ZERO;
    private int lastMoveTick;

    public SlotFillBehavior(ValueConsumer<ControlMode> goalControl) {
        this.goalControl = goalControl;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity entity) {
        if (!(entity.level() instanceof ServerLevel level)) return false;
        // Entities whose movement profile carries state data are refused, the same check tryApply
        // repeats.
        if (entity.movementProfile.has(DataComponentTypes.STATE_DATA)) return false;
        if (!entity.isIdle()) return false;

        ItemStack centerStack = entity.getStack();
        Vec3 origin = entity.position();
        ContextMap context = SlotDisplayContext.fromLevel(level);
        // Candidates come from a box built around the entity with 20.0 and are limited to active
        // tables.
        List<CraftingEntity> tables = level.getEntities(
                EntityTypeTest.forClass(CraftingEntity.class),
                BoundsHelper.boxAround(origin, 20.0D),
                CraftingEntity::isActive
        );

        // Tables, then rows, then columns are scanned in order, and the first slot that is empty,
        // unoccupied and whose display accepts the carried stack wins; on a size-3 table, slot
        // (col 2, row 0) is checked before (col 0, row 1).
        for (CraftingEntity candidate : tables) {
            int size = candidate.getSize();
            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    SlotDisplay display = candidate.getDisplay(col, row);
                    ItemStack existing = candidate.getStackAt(col, row);
                    CarriedBlockEntity occupant = candidate.getOccupant(col, row);

                    if (!existing.isEmpty()) continue;
                    if (occupant != null) continue;
                    if (SlotMatcher.matches(display, context, centerStack)) {
                        slotX = col;
                        slotY = row;
                        slotPos = candidate.getBlockPos(col, row);
                        table = candidate;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onAdded(CarriedBlockEntity entity) {
        goalControl.accept(ControlMode.moveTo(Vec3.atBottomCenterOf(slotPos)));
        if (table != null) table.insertItem(entity, slotX, slotY);
        lastPos = entity.position();
        lastMoveTick = entity.tickCount;
    }

    @Override
    public void onRemoved(CarriedBlockEntity entity) {
        goalControl.replay();
        if (table != null) table.removeItem(entity, slotX, slotY);
    }

    @Override
    public boolean tryApply(CarriedBlockEntity entity, ServerLevel level, int tick) {
        if (entity.movementProfile.has(DataComponentTypes.STATE_DATA)) return false;
        if (!table.isAlive()) {
            table = null;
            return false;
        }

        CarriedBlockEntity occupant = table.getOccupant(slotX, slotY);
        SlotDisplay display = table.getDisplay(slotX, slotY);
        ContextMap context = SlotDisplayContext.fromLevel(level);
        // Yields if another entity holds the slot with a stack the display accepts; an occupant
        // whose stack no longer matches does not block.
        if (occupant != null && occupant != entity && SlotMatcher.matches(display, context, occupant.getStack())) return false;
        if (!SlotMatcher.matches(table.getDisplay(slotX, slotY), context, entity.getStack())) return false;

        Vec3 target = Vec3.atBottomCenterOf(slotPos);
        Vec3 toTarget = target.subtract(entity.position());
        // Arrival is within 0.1 blocks, or within 0.1 horizontally while the target is less than
        // one block above the entity.
        if (toTarget.length() < ARRIVAL_DISTANCE) return true;
        if (toTarget.horizontalDistance() < ARRIVAL_DISTANCE && toTarget.y() < 1.0) return true;

        // Movement resets the stall clock: with lastMoveTick at 100 and no shift over 0.1 from
        // lastPos, tick 120 still returns true (20 <= 20) and tick 121 returns false.
        if (lastPos.distanceTo(entity.position()) > ARRIVAL_DISTANCE) {
            lastMoveTick = entity.tickCount;
            lastPos = entity.position();
        }

        return entity.tickCount - lastMoveTick <= MAX_WAIT_TICKS;
    }

    /**
     * Factory that wires the behavior to the entity's control attachment, so move goals and
     * replays target that attachment.
     */
    public static BehaviorType FACTORY = BehaviorType.create(v -> {
        var goal = v.consumer(CarriedBlockEntity.CONTROL_ATTACHMENT);
        return new SlotFillBehavior(goal);
    });
}
