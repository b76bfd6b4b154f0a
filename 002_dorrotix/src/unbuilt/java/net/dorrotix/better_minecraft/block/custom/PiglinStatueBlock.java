/*
 * Statue block whose FACING is set at placement from the context and kept through rotation and
 * mirroring. Its collision shape ignores the facing. Harvesting needs a TieredItem whose tier
 * reports at least 1. Breaking by a player also runs a procedure at the block's coordinates.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.dorrotix.better_minecraft.procedures.PiglinStatueBlockDestroyedByPlayerProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PiglinStatueBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public PiglinStatueBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // NORTH is the default facing for any state not set at placement.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Returns true for every state and position.
     */
    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Vec3 offset = state.m_60824_(world, pos);
        // Every branch builds the same box from (0,0,0) to (16,32,16) and shifts it by the state's
        // m_60824_ offset, so FACING never changes the shape; default covers any value not listed.
        return switch (state.m_61143_(FACING)) {
            default -> Block.m_49796_(0, 0, 0, 16, 32, 16).m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
            case EAST -> Block.m_49796_(0, 0, 0, 16, 32, 16).m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
            case WEST -> Block.m_49796_(0, 0, 0, 16, 32, 16).m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
            case NORTH -> Block.m_49796_(0, 0, 0, 16, 32, 16).m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING changes, mapped through rot.m_55954_; other properties stay as they are.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror gives a value through m_54846_ for the current facing, and m_60717_ applies
        // that value to the whole state.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public net.minecraft.world.level.block.state.BlockState m_5573_(BlockPlaceContext context) {
        // Facing comes from context.m_8125_() passed through m_122424_.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
        // Only a TieredItem in the stack from m_36056_() can harvest, and only when its tier's
        // m_6604_() is at least 1: 0 fails and 1 passes. Any other item gives false.
        return (player.m_150109_().m_36056_().m_41720_() instanceof TieredItem tieredItem ? tieredItem.m_43314_().m_6604_() >= 1 : false);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState blockstate, Level level, BlockPos pos, Player player, boolean flag, FluidState fluidState) {
        // Super runs first and its result is returned, but the procedure runs whatever that result
        // was, given the level and the block's integer coordinates.
        boolean retval = super.onDestroyedByPlayer(blockstate, level, pos, player, flag, fluidState);
        PiglinStatueBlockDestroyedByPlayerProcedure.execute(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        return retval;
    }

}
