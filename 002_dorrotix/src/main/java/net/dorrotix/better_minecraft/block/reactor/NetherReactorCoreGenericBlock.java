/*
 * Block type whose only custom behaviour is what cloning it yields: whatever state, position or
 * player is involved, it hands back a stack of ModBlocks.NETHER_REACTOR_CORE.
 */
package net.dorrotix.better_minecraft.block.reactor;

import net.dorrotix.exotelcraft.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public class NetherReactorCoreGenericBlock extends Block {

    public NetherReactorCoreGenericBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    /**
     * Ignores every argument and builds a new stack on each call, so cloning any instance of this
     * block gives the same core item.
     */
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
        return new ItemStack((ItemLike) ModBlocks.NETHER_REACTOR_CORE);
    }
}
