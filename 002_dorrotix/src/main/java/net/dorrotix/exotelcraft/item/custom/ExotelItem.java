/*
 * Lets a 64-durability item spawn a portal. When used on a block, it targets the space next to the
 * clicked face and asks ExotelPortalBlock.portalSpawn to build there. Durability is spent only
 * when that call reports success.
 */
package net.dorrotix.exotelcraft.item.custom;

import net.dorrotix.exotelcraft.ExotelPortalBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ExotelItem extends Item {

    public ExotelItem(Properties properties) {
        super(properties.durability(64));
    }

    public InteractionResult useOn(UseOnContext pContext) {
        Player player = pContext.getPlayer();
        // The target is the cell next to the clicked face, e.g. clicking the top of a block at (0,
        // 64, 0) targets (0, 65, 0).
        BlockPos blockpos1 = pContext.getClickedPos().relative(pContext.getClickedFace());
        ItemStack itemstack = pContext.getItemInHand();
        Level level = pContext.getLevel();

        if (!player.mayUseItemAt(blockpos1, pContext.getClickedFace(), itemstack))
        {
            return InteractionResult.FAIL;
        }
        else
        {
            int i = blockpos1.getX();
            int j = blockpos1.getY();
            int k = blockpos1.getZ();
            boolean flag = false;

            // Only an empty target counts as success. The flag is set even when portalSpawn
            // returns false, so the click still reports SUCCESS but no durability is lost.
            if (level.isEmptyBlock(blockpos1))
            {
                if (ExotelPortalBlock.portalSpawn(level, blockpos1))
                {
                    itemstack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                }

                flag = true;
            }

            return flag ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        }
    }
}
