/*
 * Adds a trigger to weighted pressure plates. When a server player is inside a plate that sits on
 * a dropper marked as lunar, the dropper turns into lava and the lunar effects fire below it. The
 * plate's usual behaviour always runs first, and each check returns early, so any failed condition
 * leaves the world unchanged.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.LunarDropper;
import net.dorrotix.exotelcraft.LunarEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WeightedPressurePlateBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DropperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(WeightedPressurePlateBlock.class)
public class WeightedPressurePlateBlockMixin extends BasePressurePlateBlock {

    protected WeightedPressurePlateBlockMixin(Properties properties, BlockSetType blockSetType) {
        super(properties, blockSetType);
    }

    @Override
    public void entityInside(BlockState blockState, Level level, BlockPos blockPos, Entity entity, InsideBlockEffectApplier insideBlockEffectApplier, boolean bl) {
        // Runs the base pressure plate handling first, so the plate still presses for every
        // entity.
        super.entityInside(blockState, level, blockPos, entity, insideBlockEffectApplier, bl);
        if (!(entity instanceof ServerPlayer)) return;
        BlockEntity blockEntity = level.getBlockEntity(blockPos.below());
        if (!(blockEntity instanceof DropperBlockEntity dropper)) return;
        if (!(level instanceof ServerLevel serverLevel)) return;
        // The dropper block entity must implement LunarDropper. Only droppers flagged as lunar go
        // on.
        if (!(((LunarDropper) dropper).isLunar())) return;
        // Replaces the lunar dropper below the plate with lava
        level.setBlock(blockPos.below(), Blocks.LAVA.defaultBlockState(), 3);
        // The effects are centred two blocks under the plate, directly beneath the dropper that
        // was replaced.
        LunarEffects.trigger(serverLevel, blockPos.below().below());
    }

    /**
     * These shadows give the abstract BasePressurePlateBlock methods bodies so the class compiles.
     * At runtime the weighted plate's own versions are used.
     */
    @Shadow
    protected int getSignalStrength(Level level, BlockPos blockPos) {
        return 0;
    }

    @Shadow protected int getSignalForState(BlockState blockState) {
        return 0;
    }

    @Shadow protected BlockState setSignalForState(BlockState blockState, int i) {
        return null;
    }
}
