/*
 * Block whose drops fall back to a single item of itself whenever its loot table yields nothing,
 * so the drop list it returns is never empty.
 */
package net.dorrotix.exotelcraft;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

public class SelfDropBlock extends Block {
    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        List<ItemStack> list = super.getDrops(state, builder);
        // A non-empty loot result is returned as it is, even when it lacks this block's item.
        return !list.isEmpty() ? list : Collections.singletonList(new ItemStack(this, 1));
    }

    public SelfDropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
