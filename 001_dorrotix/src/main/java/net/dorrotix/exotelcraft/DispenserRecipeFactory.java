package net.dorrotix.exotelcraft;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

// A carried dispenser works like the carried dropper, except that TNT comes out lit, as from a
// placed dispenser.
public class DispenserRecipeFactory extends DropperRecipeFactory {
    /**
     * Only TNT is handled differently here. The stack is the single item already split off the
     * player's hand, so the hand loses it either way.
     */
    @Override
    protected void dispense(ServerLevel level, CarriedBlockEntity source, Direction facing, Vec3 front, ItemStack stack) {
        if (stack.is(Items.TNT)) {
            // Spawned with no owner and the default fuse. The split stack is dropped, which is
            // what uses up the TNT.
            level.addFreshEntity(new PrimedTnt(level, front.x, front.y, front.z, null));
        } else {
            super.dispense(level, source, facing, front, stack);
        }
    }
}
