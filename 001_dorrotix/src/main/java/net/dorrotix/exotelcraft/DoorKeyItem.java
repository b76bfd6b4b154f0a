/*
 * Defines an item that always renders with the enchantment glint. When it is used on a closed
 * locked door, it asks the player, cast to HubPlayerAccess, to open the door using the held stack,
 * the position, the facing and the half. Use on any other block falls back to the default Item
 * behaviour.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class DoorKeyItem extends Item {

    public DoorKeyItem(Properties properties) {
        super(properties);
    }

    public boolean isFoil(ItemStack itemStack) {
        // Returning true unconditionally gives every stack of this item the glint.
        return true;
    }

    @Override
    public InteractionResult useOn(UseOnContext useOnContext) {
        Player player = useOnContext.getPlayer();
        Level level = useOnContext.getLevel();
        BlockPos blockPos = useOnContext.getClickedPos();
        BlockState blockState;
        // Only ModBlocks2.lockedDoor blocks are handled here; any other block defers to the
        // superclass.
        if ((blockState = level.getBlockState(blockPos)).is(ModBlocks2.lockedDoor)) {
            if (!(Boolean)blockState.getValue(DoorBlock.OPEN)) {
                // Only the server side sends the open request, yet both sides return
                // SUCCESS_SERVER; a null player fails this check, so nothing opens but the result
                // is still success.
                if (player instanceof ServerPlayer) {
                    ((HubPlayerAccess) player).openDoor(useOnContext.getItemInHand(), blockPos, (Direction)blockState.getValue(DoorBlock.FACING), (DoubleBlockHalf)blockState.getValue(DoorBlock.HALF));
                }

                return InteractionResult.SUCCESS_SERVER;
            } else {
                // When the locked door is already open, the key fails instead of acting.
                return InteractionResult.FAIL;
            }
        } else {
            return super.useOn(useOnContext);
        }
    }
}
