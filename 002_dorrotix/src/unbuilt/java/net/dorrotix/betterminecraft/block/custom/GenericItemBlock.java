/*
 * Encodes an item as one block state. genericBlockFromItem stores the item's Registry.f_122827_ id
 * in GENERIC_ITEM_BLOCK's ITEM property, and itemFromGenericBlock reads it back through the same
 * registry. wrap and unwrap chain these between a block's state and its item. WATERLOGGED follows
 * the fluid at placement, on neighbour updates and in m_5888_.
 */
package net.dorrotix.betterminecraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.betterminecraft.block.ModBlockStateProperties;
import net.dorrotix.betterminecraft.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GenericItemBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * Covers x and z from 0 to 16 and y from 0 to 1; m_5940_ returns it for every state.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);
    private static final IntegerProperty ITEM = ModBlockStateProperties.ITEM;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public GenericItemBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Sets the default to ITEM 0 and WATERLOGGED false, which relies on m_7926_ declaring both
        // properties.
        m_49959_(f_49792_.m_61090_().m_61124_(ITEM, 0).m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ITEM, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Runs before the m_60710_ check, so a waterlogged block still makes the fluid call even
        // when it is about to be replaced.
        if (state.m_61143_(WATERLOGGED)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        // When m_60710_ fails, Blocks.f_50016_'s default state is returned instead of the parent's
        // result.
        if (!state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();

        // WATERLOGGED is true only when the fluid already at the position has type
        // Fluids.f_76193_.
        return m_49966_().m_61124_(WATERLOGGED, level.m_6425_(pos).m_76152_() == Fluids.f_76193_);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        if (state.m_61143_(WATERLOGGED)) {
            return Fluids.f_76193_.m_76068_(false);
        }
        return super.m_5888_(state);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return !level.m_46859_(pos.m_7495_());
    }

    @Nullable
    public static BlockState wrap(BlockState state) {
        // Uses the block's m_5456_ item, so every state of one block wraps to the same generic
        // state.
        return genericBlockFromItem(state.m_60734_().m_5456_());
    }

    @Nullable
    public static BlockState unwrap(BlockState state) {
        Item item = itemFromGenericBlock(state);
        if (item instanceof BlockItem blockItem) {
            // Gives back the block's default state, so the wrapped state's other properties are
            // lost; items that are not BlockItems give null.
            return blockItem.m_40614_().m_49966_();
        }
        return null;
    }

    @Nullable
    public static BlockState genericBlockFromItem(Item item) {
        // Both Items.f_41852_ and a registry id of -1 give null instead of a state.
        if (item == Items.f_41852_) {
            return null;
        }
        int id = Registry.f_122827_.m_7447_(item);
        if (id != -1) {
            return ModBlocks.GENERIC_ITEM_BLOCK.get().m_49966_().m_61124_(ITEM, id);
        } else {
            return null;
        }
    }

    @Nullable
    public static Item itemFromGenericBlock(BlockState state) {
        // States without ITEM give null. So do ids that resolve to Items.f_41852_; the default
        // ITEM 0, for example, resolves to whatever item holds id 0.
        if (state.m_61138_(ITEM)) {
            Item item = Registry.f_122827_.m_7942_(state.m_61143_(ITEM));
            if (item != Items.f_41852_) {
                return item;
            }
        }
        return null;
    }

    /**
     * Adds nothing to BlockItem; it only forwards the block and properties.
     */
    public static final class GenericBlockItem extends BlockItem {
        public GenericBlockItem(Block block, Item.Properties properties) {
            super(block, properties);
        }
    }
}
