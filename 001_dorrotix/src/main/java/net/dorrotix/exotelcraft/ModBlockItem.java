/*
 * Block item that behaves exactly as the vanilla BlockItem it extends.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class ModBlockItem extends BlockItem {
    public ModBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}
