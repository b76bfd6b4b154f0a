/*
 * Describes a receiver in a server level, located at a block position and facing a direction, that
 * item stacks can be inserted into.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public interface ItemInsertable {
    ServerLevel getLevel();

    BlockPos getPos();

    Direction direction();

    ItemStack insertItem(ItemStack stack);

    /**
     * The default center is the block's midpoint, so pos (1,2,3) gives (1.5,2.5,3.5).
     */
    default Vec3 getCenter() {
        return Vec3.atCenterOf(getPos());
    }
}
