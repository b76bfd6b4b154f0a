/*
 * Turns a weighted pressure plate into a ritual trigger. When a server player is inside the plate
 * and the block beneath it is a dropper marked lunar, the dropper becomes lava and
 * RustBranchGenerator starts the ritual below it. The plate's normal weight-based behaviour still
 * runs first.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import com.mojang.serialization.MapCodec;

import net.dorrotix.exotelcraft.LunarCapable;
import net.dorrotix.exotelcraft.RustBranchGenerator;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BasePressurePlateBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WeightedPressurePlateBlock;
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


    @Shadow
    public MapCodec<? extends BasePressurePlateBlock> codec() {
        return null;
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean idk) {
        super.entityInside(state, level, pos, entity, effectApplier, idk);
        if (entity instanceof ServerPlayer) {
            // Needs a dropper block entity directly under the plate and a server-side level, since
            // the ritual takes a ServerLevel. Every DropperBlockEntity must implement LunarCapable
            // for the cast.
            if (level.getBlockEntity(pos.below()) instanceof DropperBlockEntity dropperBlockEntity && level instanceof ServerLevel serverLevel) {
                LunarCapable lunarCapable = ((LunarCapable) dropperBlockEntity);
                if (lunarCapable.isLunar()) {
                    // The dropper is replaced before the ritual starts, with neighbours and
                    // clients notified. Once the dropper is lava there is no dropper below, so the
                    // ritual fires once per dropper rather than on every tick. The ritual is
                    // rooted two blocks below the plate.
                    level.setBlock(pos.below(), Blocks.LAVA.defaultBlockState(), Block.UPDATE_ALL);
                    RustBranchGenerator.triggerRitual(serverLevel, pos.below().below());
                }
            }
        }
    }


    @Shadow
    protected int getSignalStrength(Level level, BlockPos pos) {
        return 0;
    }

    @Shadow
    protected int getSignalForState(BlockState state) {
        return 0;
    }

    @Shadow
    protected BlockState setSignalForState(BlockState state, int strength) {
        return null;
    }
}
