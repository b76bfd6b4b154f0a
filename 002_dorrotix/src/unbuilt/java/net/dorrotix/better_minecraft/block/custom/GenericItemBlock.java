/*
 * Defines a block whose state carries an integer ITEM and a boolean WATERLOGGED, plus a nested
 * BlockItem. Placement, fluid queries and neighbour updates all read or set WATERLOGGED against
 * the same fluid constant Fluids.f_76193_. The update path also swaps the block out when its
 * position check fails. The static helpers convert between states and items without touching any
 * world.
 */
package net.dorrotix.better_minecraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.block.ModBlockStateProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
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
     * One shared instance, built from (0,0,0) to (16,1,16); m_5940_ returns it whatever the state,
     * level or position.
     */
    public static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 1, 16);

    private static final IntegerProperty ITEM = ModBlockStateProperties.ITEM;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public GenericItemBlock(Properties properties) {
        super(properties);
        // Default state has ITEM 0 and WATERLOGGED false, which relies on m_7926_ registering both
        // properties.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ITEM, 0).m_61124_(WATERLOGGED, false));
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every state of this block therefore carries both an ITEM and a WATERLOGGED value.
        builder.m_61104_(ITEM, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos)
    {
        // Waterlogged states pass the fluid and its m_6718_ value to worldIn.m_186469_ before the
        // survival check, so this runs even when the block is then replaced.
        if (stateIn.m_61143_(WATERLOGGED))
            worldIn.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));

        // A failed m_60710_ check returns the default state of Blocks.f_50016_ instead of
        // deferring to super.
        if (!stateIn.m_60710_(worldIn, currentPos))
            return Blocks.f_50016_.m_49966_();

        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();

        // WATERLOGGED is true only when the fluid at the placement position has type
        // Fluids.f_76193_; ITEM keeps whatever m_49966_() carries.
        return m_49966_().m_61124_(WATERLOGGED, level.m_6425_(pos).m_76152_() == Fluids.f_76193_);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // Waterlogged states report Fluids.f_76193_.m_76068_(false); dry states fall back to
        // super.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Only the position pos.m_7495_() is consulted; the result is true unless m_46859_ holds
        // there.
        return !level.m_46859_(pos.m_7495_());
    }

    /**
     * Hands the item from state.m_60734_().m_5456_() to genericBlockFromItem and returns its
     * answer as is, null included.
     */
    @Nullable
    public static BlockState wrap(BlockState state) {
        return genericBlockFromItem(state.m_60734_().m_5456_());
    }

    /**
     * Only a BlockItem yields a state, the default state of the block it holds; a null lookup or
     * any other item type gives null.
     */
    @Nullable
    public static BlockState unwrap(BlockState state) {
        Item item = itemFromGenericBlock(state);
        if (item instanceof BlockItem) {
            return ((BlockItem) item).m_40614_().m_49966_();
        }

        return null;
    }

    @Nullable
    public static BlockState genericBlockFromItem(Item item) {
        if (item == Items.f_41852_) {
            return null;
        }

        return null;
    }

    @Nullable
    public static Item itemFromGenericBlock(BlockState state) {
        if (state.m_61138_(ITEM)) {
            // no item values are mapped yet
        }

        return null;
    }

    /**
     * Its only change is the name: m_7626_ returns the same literal text for every stack.
     */
    public static final class GenericBlockItem extends BlockItem {
        public GenericBlockItem(Block block, Properties properties) {
            super(block, properties);
        }

        @Override
        public Component m_7626_(ItemStack stack) {
            return Component.m_237113_("How did we get here?");
        }
    }
}
