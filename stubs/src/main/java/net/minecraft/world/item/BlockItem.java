// Stand-in for Minecraft's BlockItem: only the members this mod uses.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    /**
     * Always FAIL here; in Minecraft this places the block and uses up the item.
     */
    public InteractionResult place(BlockPlaceContext context) {
        return InteractionResult.FAIL;
    }

    public void registerBlocks(Map<Block, Item> map, Item item) {
        map.put(block, item);
    }
}
