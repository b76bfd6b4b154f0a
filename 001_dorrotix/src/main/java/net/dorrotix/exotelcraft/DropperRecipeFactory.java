/*
 * Handles a player using a carried dropper. An empty hand passes; otherwise, on the server, one
 * item is split off the held stack and given to dispense, which spawns it flying out of the
 * block's front face. Subclasses override dispense to change what comes out.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

// Using a carried dropper with an item in hand makes it drop one of that item out of its front, as
// a powered dropper does.
public class DropperRecipeFactory implements PlayerInteraction {
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location, CarriedBlockEntity dropper) {
        ItemStack held = player.getItemInHand(hand);
        if (held.isEmpty()) {
            return InteractionResult.PASS;
        }
        if (dropper.level() instanceof ServerLevel level) {
            Direction facing = dropper.getFacing();
            // The exit point is half a block up and 0.7 along the facing; for example, facing
            // north (0, 0, -1) gives position plus (0, 0.5, -0.7).
            Vec3 front = dropper.position().add(0.0, 0.5, 0.0).add(facing.getStepX() * 0.7, facing.getStepY() * 0.7, facing.getStepZ() * 0.7);
            // split(1) takes the item out of the player's hand, creative mode included.
            this.dispense(level, dropper, facing, front, held.split(1));
        }
        // This is returned on the client too, where nothing is dispensed.
        return InteractionResult.SUCCESS_SERVER;
    }

    protected void dispense(ServerLevel level, CarriedBlockEntity source, Direction facing, Vec3 front, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, front.x, front.y, front.z, stack);
        // Speed is 0.2 to 0.3 along the facing, and every item also gets 0.2 of upward motion.
        double speed = level.getRandom().nextDouble() * 0.1 + 0.2;
        item.setDeltaMovement(facing.getStepX() * speed, facing.getStepY() * speed + 0.2, facing.getStepZ() * speed);
        level.addFreshEntity(item);
    }
}
