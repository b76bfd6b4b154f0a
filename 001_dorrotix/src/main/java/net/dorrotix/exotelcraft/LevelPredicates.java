/*
 * Both behaviours share canMine and mine. LEVEL_CHECK_A reads a stored block position and hands a
 * moveTo order to the control consumer. LEVEL_CHECK_B needs no stored data and acts whenever a
 * tool with a control target has nearly stopped moving horizontally.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

// Mining for carried tools. A goes to the block the player pointed it at and breaks it;
// B breaks the block that stops a tool on its way to where it is sent. A block is broken only when the tool is
// right for it, and each break costs the tool one point of durability.
public abstract class LevelPredicates implements BlockInteractionAction {
    /**
     * Arrival radius given to moveTo; mining starts within REACH + 0.5, so within 2.0 blocks of
     * the block centre.
     */
    private static final double REACH = 1.5;
    /**
     * Squared horizontal speed below which the tool counts as stuck, that is under 0.01 blocks per
     * tick.
     */
    private static final double STUCK_SPEED_SQR = 1.0E-4;

    public static final BehaviorType LEVEL_CHECK_A = BehaviorType.create(ctx -> new MineOrdered(ctx.slot(DataComponentTypes.BLOCK_POS_DATA), ctx.consumer(CarriedBlockEntity.CONTROL_ATTACHMENT)));
    public static final BehaviorType LEVEL_CHECK_B = BehaviorType.of(MineBlocking::new);

    static boolean canMine(CarriedBlockEntity tool, ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return !state.isAir() && tool.getStack().isCorrectToolForDrops(state);
    }

    static void mine(CarriedBlockEntity tool, ServerLevel level, BlockPos pos) {
        // Durability drops only if destroyBlock removed something, and when the stack breaks the
        // carried entity is discarded.
        if (level.destroyBlock(pos, true, tool)) {
            tool.getStack().hurtAndBreak(1, level, null, item -> tool.discard());
        }
    }

    static final class MineOrdered extends LevelPredicates {
        private final ValueSlot<BlockPos> order;
        private final ValueConsumer<ControlMode> moveControl;

        MineOrdered(ValueSlot<BlockPos> order, ValueConsumer<ControlMode> moveControl) {
            this.order = order;
            this.moveControl = moveControl;
        }

        @Override
        public boolean canAccept(CarriedBlockEntity tool) {
            return this.order.isPresent() && tool.level() instanceof ServerLevel level && canMine(tool, level, this.order.get());
        }

        @Override
        public void onAdded(CarriedBlockEntity tool) {
            this.moveControl.accept(ControlMode.moveTo(Vec3.atCenterOf(this.order.get()), REACH));
        }

        @Override
        public boolean tryApply(CarriedBlockEntity tool, ServerLevel level, int tick) {
            BlockPos pos = this.order.get();
            if (!canMine(tool, level, pos)) return false;
            // Returning true while the tool is more than 2.0 blocks away lets the step be tried
            // again as it closes in; once in range, the block is mined and false is returned.
            if (tool.position().distanceTo(Vec3.atCenterOf(pos)) > REACH + 0.5) return true;
            mine(tool, level, pos);
            return false;
        }

        @Override
        public void onRemoved(CarriedBlockEntity tool) {
            // Clearing the stored position makes canAccept fail, so the same block is not targeted
            // again.
            this.order.reset();
            this.moveControl.replay();
        }
    }

    static final class MineBlocking extends LevelPredicates {
        @Override
        public boolean canAccept(CarriedBlockEntity tool) {
            return tool.hasControlTarget() && tool.getDeltaMovement().horizontal().lengthSqr() < STUCK_SPEED_SQR;
        }

        @Override
        public boolean tryApply(CarriedBlockEntity tool, ServerLevel level, int tick) {
            Vec3 target = tool.getControlTarget();
            if (target == null) return false;
            Vec3 way = target.subtract(tool.position()).horizontal();
            if (way.lengthSqr() < 1.0E-6) return false;
            // Checks one block ahead toward the target. For example, a tool at (0.5, 64, 0.5)
            // heading along +x tests the block containing (1.5, 64, 0.5), which is (1, 64, 0).
            BlockPos ahead = BlockPos.containing(tool.position().add(way.normalize()));
            if (canMine(tool, level, ahead)) mine(tool, level, ahead);
            return false;
        }
    }
}
