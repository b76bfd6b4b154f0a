/*
 * Item with 64 uses that tries to open a portal in the block beside the clicked face. useOn checks
 * that the player may use the item at that spot, asks ExotelPortalBlock.portalSpawn to build the
 * portal there, and uses up one point of durability only if that call reports success.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class PortalIgniterItem extends Item {
    public PortalIgniterItem(Properties properties) {
        // Durability is always set to 64 on the given properties, whatever they held before.
        super(properties.durability(64));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player entityplayer = context.getPlayer();
        BlockPos blockpos = context.getClickedPos().relative(context.getClickedFace());
        ItemStack itemstack = context.getItemInHand();
        Level world = context.getLevel();
        // Returns FAIL when the player is not allowed to use the item at the target position from
        // that face.
        if (!entityplayer.mayUseItemAt(blockpos, context.getClickedFace(), itemstack)) {
            return InteractionResult.FAIL;
        } else {
            blockpos.getX();
            blockpos.getY();
            blockpos.getZ();
            boolean flag = false;
            // Any empty target gives SUCCESS, even if no portal forms and no durability is used; a
            // target that is not empty gives FAIL.
            if (world.isEmptyBlock(blockpos)) {
                if (ExotelPortalBlock.portalSpawn(world, blockpos)) {
                    itemstack.hurtAndBreak(1, entityplayer, EquipmentSlot.MAINHAND);
                }
                flag = true;
            }

            return flag ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        }
    }
}
