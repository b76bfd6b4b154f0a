/*
 * A block that carries a fixed dye colour and finds its matching dye item through
 * ModItems.dyeItemsByColor.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DyeColoredBlock extends Block
{
    
    private final DyeColor color;
    
    public DyeColoredBlock(BlockBehaviour.Properties properties, DyeColor color)
    {
        super(properties);
        this.color = color;
    }
    
    public DyeColor getColor()
    {
        return this.color;
    }
    
    public Item getDyeItem(){
        // Looks the colour up on every call and returns whatever the map holds for it.
        return ModItems.dyeItemsByColor.get(getColor());
    }
    
}
