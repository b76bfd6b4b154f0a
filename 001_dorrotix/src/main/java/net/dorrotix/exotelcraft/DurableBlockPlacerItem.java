/*
 * Makes an item with 64 uses that, when used on a block face, tries to spawn a portal in the
 * neighbouring position. The use fails if the player may not act there or if that position is not
 * empty. A use on an empty position reports success even when no portal forms, and durability
 * drops by one only when ExotelPortalBlock.portalSpawn returns true.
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

public class DurableBlockPlacerItem extends Item
{
    
    public DurableBlockPlacerItem(Properties properties)
    {
        // Fixes maximum durability at 64 on the passed properties before the base Item is built.
        super(properties.durability(64));
    }
    
    @Override
    public InteractionResult useOn(UseOnContext useOnContext)
    {
        Player player = useOnContext.getPlayer();
        // Targets the position beside the clicked face, not the clicked block itself.
        BlockPos pos = useOnContext.getClickedPos().relative(useOnContext.getClickedFace());
        ItemStack stack = useOnContext.getItemInHand();
        Level level = useOnContext.getLevel();
        if(!player.mayUseItemAt(pos, useOnContext.getClickedFace(), stack))
            return InteractionResult.FAIL;
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        
        boolean flag = false;
        if(level.isEmptyBlock(pos))
        {
            if(ExotelPortalBlock.portalSpawn(level, pos))
            {
                stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            }
            
            flag = true;
        }
        if(flag)
            return InteractionResult.SUCCESS;
        else
            return InteractionResult.FAIL;
    }
    
}
