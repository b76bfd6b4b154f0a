package net.dorrotix.exotelcraft;

import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;

// A carried chorus fruit or totem goes to the aid of a player in range who needs it (the predicate
// says who): the fruit is eaten by that player, the totem is spent to keep a dying one alive. A used-up item vanishes.
public final class ChorusFunction implements BlockInteractionAction {
    private final double range;
    private final Predicate<Player> needsHelp;

    private ChorusFunction(double range, Predicate<Player> needsHelp) {
        this.range = range;
        this.needsHelp = needsHelp;
    }

    public static BehaviorType create(double range, Predicate<Player> needsHelp) {
        return BehaviorType.of(() -> new ChorusFunction(range, needsHelp));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        // With an empty stack there is nothing to give, so the behavior is not offered.
        return !block.getStack().isEmpty();
    }

    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel level, int tick) {
        // Only the first player the predicate accepts is handled on each call, because every path
        // through the body returns.
        for (Player player : level.getEntitiesOfClass(Player.class, block.getBoundingBox().inflate(this.range), this.needsHelp)) {
            ItemStack stack = block.getStack();
            Consumable consumable = stack.get(DataComponents.CONSUMABLE);
            // Eating comes first: an edible item is consumed whether or not the player is dying.
            if (consumable != null && consumable.canConsume(player, stack)) {
                block.setStack(consumable.onConsume(level, player, stack));
            } else if (player.isDeadOrDying()) {
                // An item that is not eaten (the totem) is spent to bring the player back to life.
                player.setHealth(1.0F);
                // Each rescue uses one item, and the shrunk stack is stored back.
                stack.shrink(1);
                block.setStack(stack);
            } else {
                // A player who can neither eat it nor is dying ends the search; later players are
                // not checked.
                return false;
            }
            if (block.getStack().isEmpty()) block.discard();
            return false;
        }
        return false;
    }
}
