/*
 * Roots block that holds the mod's DARK_WATER fluid in place of water, tracked by a WATERLOGGED
 * flag. Placement sets the flag when the target position already contains DARK_WATER. While the
 * flag is set, m_5888_ reports a DARK_WATER state and every m_7417_ call schedules a DARK_WATER
 * tick at the position. m_6104_ returns true only against another FIRSUN_ROOTS block directly
 * above or below.
 */
package net.dorrotix.better_minecraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.fluid.ModFluids;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class FirsunRootsBlock extends Block implements SimpleDarkWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public FirsunRootsBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_((BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_(WATERLOGGED, false));
    }

    public boolean m_6104_(BlockState p_52840_, BlockState p_52841_, Direction p_52842_) {
        return p_52841_.m_60713_((Block) ModBlocks.FIRSUN_ROOTS.get()) && p_52842_.m_122434_() == Direction.Axis.Y;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext p_52828_) {
        FluidState fluidstate = p_52828_.m_43725_().m_6425_(p_52828_.m_8083_());
        // Only the fluid type is compared with DARK_WATER, so plain water at the spot leaves the
        // flag false.
        boolean flag = fluidstate.m_76152_() == ModFluids.DARK_WATER.get();
        return (BlockState)super.m_5573_(p_52828_).m_61124_(WATERLOGGED, flag);
    }

    public BlockState m_7417_(BlockState p_52846_, Direction p_52847_, BlockState p_52848_, LevelAccessor p_52849_, BlockPos p_52850_, BlockPos p_52851_) {
        if ((Boolean)p_52846_.m_61143_(WATERLOGGED)) {
            // The tick delay comes from the fluid's own m_6718_ for this level; the inherited
            // neighbour handling still runs afterwards, and its result is returned.
            p_52849_.m_186469_(p_52850_, (Fluid) ModFluids.DARK_WATER.get(), ((FlowingFluid) ModFluids.DARK_WATER.get()).m_6718_(p_52849_));
        }

        return super.m_7417_(p_52846_, p_52847_, p_52848_, p_52849_, p_52850_, p_52851_);
    }

    public FluidState m_5888_(BlockState p_221505_) {
        // A block that is not waterlogged falls back to the inherited fluid state.
        return (Boolean)p_221505_.m_61143_(WATERLOGGED) ? ((FlowingFluid) ModFluids.DARK_WATER.get()).m_76068_(false) : super.m_5888_(p_221505_);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> p_52844_) {
        // WATERLOGGED is the only property, so the constructor default and placement may set no
        // other property.
        p_52844_.m_61104_(new Property[]{WATERLOGGED});
    }
}
