/*
 * Turns an item stack into dropped entities at a block position. When a block state is given and
 * the stack's item places that same block, the drop first gets the state's properties stamped onto
 * it. Scattering is then handed to CarriedBlockEntity.scatterStack with no source entity.
 */
package net.dorrotix.exotelcraft;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class BlockItemDrops {
    public static Collection<CarriedBlockEntity> collectDrops(Level level, BlockPos pos, ItemStack stack, @Nullable BlockState blockState) {
        if (blockState != null) {
            Item item = stack.getItem();
            if (item instanceof BlockItem blockItem) {
                if (blockItem.getBlock() == blockState.getBlock()) {
                    // Copies before setting the component so the caller's stack stays unchanged; a
                    // null state or a non-matching item skips this and drops the stack as passed
                    // in.
                    stack = stack.copy();
                    stack.set(DataComponents.BLOCK_STATE, BlockStateComponentFactory.toItemProperties(blockState));
                }
            }
        }

        return CarriedBlockEntity.scatterStack(level, pos, (Entity)null, stack);
    }
}
