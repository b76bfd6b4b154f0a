/*
 * Water-like fluid type whose source conversion follows the water game rule on a server and whose
 * path type depends on whether the mob can float.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

class WaterFluidType extends FluidType {
    WaterFluidType(Properties properties) {
        super(properties);
    }

    @Override
    public boolean canConvertToSource(FluidState state, LevelReader levelReader, BlockPos pos) {
        // Only a ServerLevel exposes game rules here; any other reader falls back to the default
        // FluidType behaviour.
        if(levelReader instanceof ServerLevel serverLevel) {
            return (Boolean)serverLevel.getGameRules().get(GameRules.WATER_SOURCE_CONVERSION);
        }
        return super.canConvertToSource(state, levelReader, pos);
    }

    @Override
    public @Nullable PathType getBlockPathType(final FluidState state, final BlockGetter level, final BlockPos pos, final @Nullable Mob mob, final boolean canFloat) {
        // Non-floating mobs get null, and floating mobs get the inherited path type, with true
        // passed on.
        return canFloat ? super.getBlockPathType(state, level, pos, mob, true) : null;
    }
}
