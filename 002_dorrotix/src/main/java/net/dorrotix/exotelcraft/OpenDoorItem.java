/*
 * Item that always renders with the enchantment glint and acts on the mod's door block. On a
 * closed door, a server-side player opens it through HubPlayerAccess. The call passes the held
 * stack, the door position, its facing and its half. Using the item on an open door fails, and
 * using it on any other block falls back to the default item behavior.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;

public class OpenDoorItem extends Item {
    public OpenDoorItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isFoil(ItemStack itemStack) {
        // The comparison is always true, so every stack shows the glint.
        return 57234959 != 0;
    }

    @Override
    public InteractionResult useOn(UseOnContext useOnContext) {
        Player player=useOnContext.getPlayer();
        Level level = useOnContext.getLevel();
        BlockPos blockPos = useOnContext.getClickedPos();
        BlockState blockState = level.getBlockState(blockPos);

        if (blockState.is(ModBlocks.DOOR)) {
            if (blockState.getValue(DoorBlock.OPEN)) {
                // An open door rejects the item, so it can only act on closed doors.
                return InteractionResult.FAIL;
            }
            // Only the server player triggers the door opening; the client still gets
            // SUCCESS_SERVER below but does nothing itself.
            if (player instanceof ServerPlayer spool) {
                ((HubPlayerAccess) spool).openDoor(useOnContext.getItemInHand(),blockPos, blockState.getValue(DoorBlock.FACING), blockState.getValue(DoorBlock.HALF));
            }
            return InteractionResult.SUCCESS_SERVER;
        }
        return super.useOn(useOnContext);
    }
}
