/*
 * Empties a carried dispensible container, such as a filled bucket, into the world at the
 * carrier's current block position. On success the carrier is lifted, pushed along the player's
 * horizontal look and left holding an empty bucket.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DispensibleContainerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class ContainerEmptyBehavior implements PlayerInteraction {
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 pLocation, CarriedBlockEntity carrier) {
        Item item;
        if((item = carrier.getStack().getItem()) instanceof DispensibleContainerItem){
            DispensibleContainerItem container = (DispensibleContainerItem) item;
            // The position is captured before the move, so emptying targets the original block
            // rather than the raised one.
            BlockPos pos = carrier.blockPosition();
            carrier.setPos(Vec3.atBottomCenterOf(pos).add(0,1.5,0));
            // Only the horizontal look is kept, plus a small upward push; looking straight down
            // gives a motion of just (0, 0.1, 0).
            carrier.addDeltaMovement(player.getLookAngle().multiply(1, 0, 1).add(0,0.1,0));
            if (container.emptyContents(null, carrier.level(), pos, null)) {
                // This reads the position after the lift, so it can differ from the block just
                // filled.
                container.checkExtraContent(null, carrier.level(), carrier.getStack(), carrier.blockPosition());
                // Whatever container was used, the result is always a plain bucket.
                carrier.setStack(new ItemStack(Items.BUCKET));
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.FAIL;
    }
}
