/*
 * A two-block-tall plant that can only be placed and kept in full water. Placement needs a full
 * water source at the cell above the clicked position. The lower half survives only with full
 * water at its own cell and a sturdy, non-magma floor, and the upper half survives only above a
 * matching lower half. Both halves report a water source fluid, refuse to take in liquid, and give
 * nausea, blindness and wither to living entities inside them.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public class WaterPlantBlock extends DoublePlantBlock implements LiquidBlockContainer {
    /**
     * Inset 2 units from each horizontal edge, full height: a 12×16×12 box in a 16-unit cell.
     */
    protected static final VoxelShape SHAPE = Block.box(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);
    protected static final float PLANT_HEIGHT = 6.0F;
    /**
     * The parent's property under a local name, so getValue(HALF) reads the same half value the
     * parent sets.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = DoublePlantBlock.HALF;

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // A null from the parent is passed through; water is checked only when the parent allows
        // placement.
        BlockState blockState = super.getStateForPlacement(context);
        if (blockState != null) {
            FluidState fluidState = context.getLevel().getFluidState(context.getClickedPos().above());
            // Amount 8 means a full source. Flowing water or a dry cell above makes placement fail
            // by returning null.
            if (fluidState.is(FluidTags.WATER) && fluidState.getAmount() == 8) {
                return blockState;
            }
        }

        return null;
    }

    @Override
    public boolean canSurvive(BlockState blockState, LevelReader levelReader, BlockPos blockPos) {
        // The upper half ignores water and survives only while this same block's lower half is
        // directly below.
        if (blockState.getValue(HALF) == DoubleBlockHalf.UPPER) {
            BlockState blockState2 = levelReader.getBlockState(blockPos.below());
            return blockState2.is(this) && blockState2.getValue(HALF) == DoubleBlockHalf.LOWER;
        }

        FluidState fluidState = levelReader.getFluidState(blockPos);
        // The lower half needs the parent check, which tests the floor through mayPlaceOn, and a
        // full water source at its own cell.
        return super.canSurvive(blockState, levelReader, blockPos) && fluidState.is(FluidTags.WATER) && fluidState.getAmount() == 8;
    }

    @Override
    public boolean canPlaceLiquid(LivingEntity livingEntity, BlockGetter blockGetter, BlockPos blockPos, BlockState blockState, Fluid fluid) {
        // Returning false rejects buckets and other fluids poured into the plant.
        return false;
    }

    @Override
    public void entityInside(@NotNull BlockState c, @NotNull Level b, @NotNull BlockPos p, @NotNull Entity s, @NotNull InsideBlockEffectApplier i, boolean e) {
        // Runs the parent's handling first, then adds the effects for living entities only.
        super.entityInside(c, b, p, s, i, e);
        if(s instanceof LivingEntity le) {
            // Each effect lasts 60 ticks at amplifier 1 (level II), is not ambient, and shows no
            // particles. Because it is reapplied each time the entity is found inside, the effects
            // keep refreshing while it stays.
            le.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 60, 1, false, false));
            le.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 1, false, false));
            le.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 1, false, false));
        }
    }

    @Override
    public FluidState getFluidState(BlockState blockState) {
        // Every state, including both halves, reports the ModFluids water source regardless of the
        // actual surroundings.
        return ModFluids.waterSource.defaultFluidState();
    }

    protected boolean mayPlaceOn(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        // Requires a sturdy top face, and excludes magma even though its top face is sturdy.
        return blockState.isFaceSturdy(blockGetter, blockPos, Direction.UP) && !blockState.is(Blocks.MAGMA_BLOCK);
    }

    public VoxelShape getShape(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext collisionContext) {
        return SHAPE;
    }

    public WaterPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean placeLiquid(LevelAccessor levelAccessor, BlockPos blockPos, BlockState blockState, FluidState fluidState) {
        // Declines incoming fluid and returns false to show that nothing was placed.
        return false;
    }

    public ItemStack getCloneItemStack(LevelReader levelReader, BlockPos blockPos, BlockState blockState, boolean b) {
        // Pick-block always gives the ModBlocks.WATER_PLANT item, whatever the half or state.
        return new ItemStack(ModBlocks.WATER_PLANT);
    }
}
