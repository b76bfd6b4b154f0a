package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;

// Ranged weapons keep their distance: while the carried stack is not empty and the attack target
// lives, the block stays within shooting range of the target instead of closing in to strike.
public final class StackPredicates implements BlockInteractionAction {
    private static final double SHOOTING_RANGE = 8.0;

    public static final BehaviorType nonEmptyStack = BehaviorType.create(ctx -> new StackPredicates(ctx.consumer(CarriedBlockEntity.CONTROL_ATTACHMENT)));

    private final ValueConsumer<ControlMode> moveControl;

    private StackPredicates(ValueConsumer<ControlMode> moveControl) {
        this.moveControl = moveControl;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        return !block.getStack().isEmpty() && block.isAttackTargetAlive();
    }

    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel level, int tick) {
        TargetableEntity target = block.getAttackTarget();
        // Repeats the checks on the target itself. Without a live target, or with an empty stack,
        // nothing moves and false is returned.
        if (target == null || !target.isAlive() || block.getStack().isEmpty()) return false;
        // Asks to stay within SHOOTING_RANGE (8 blocks) of the target rather than move onto it.
        this.moveControl.accept(ControlMode.moveTo(target.position(), SHOOTING_RANGE));
        return true;
    }

    @Override
    public void onRemoved(CarriedBlockEntity block) {
        this.moveControl.replay();
    }
}
