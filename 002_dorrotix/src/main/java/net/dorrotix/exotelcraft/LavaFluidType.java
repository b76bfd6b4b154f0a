/*
 * Lava-like fluid type: items in it lose horizontal speed and drift upward, source conversion
 * follows a server game rule, and entity motion scale depends on an environment attribute at the
 * entity's position.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidType;

class LavaFluidType extends FluidType {
    /**
     * Scales horizontal velocity by 0.95 and adds 0.0005 upward only while vertical velocity is
     * under 0.06, so a y of -0.1 becomes -0.0995.
     */
    public void setItemMovement(final ItemEntity entity) {
        final Vec3 lv = entity.getDeltaMovement();
        entity.setDeltaMovement(
                lv.x * 0.95F,
                lv.y + (lv.y < 0.06F ? 5.0E-4F : 0.0F),
                lv.z * 0.95F
        );
    }
    /**
     * Always returns true without touching the entity, the travel vector or the gravity value.
     */
    public boolean move(
            final FluidState fluidState, final LivingEntity entity, final Vec3 travelVector, final double gravity
    ) {
        return true;
    }
    @Override
    public boolean canConvertToSource(FluidState state, LevelReader levelReader, BlockPos pos) {
        if(levelReader instanceof ServerLevel serverLevel) {
            return (Boolean)serverLevel.getGameRules().get(GameRules.LAVA_SOURCE_CONVERSION);
        }
        return super.canConvertToSource(state, levelReader, pos);
    }
    LavaFluidType(Properties properties) {
        super(properties);
    }
    /**
     * Gives 0.007 where the water-evaporation attribute is true at the entity's block position,
     * and otherwise a fixed constant built from a bit pattern.
     */
    public double motionScale(final Entity entity) {
        return (Boolean)entity.level().environmentAttributes().getValue(EnvironmentAttributes.WATER_EVAPORATES, entity.blockPosition())
                ? 0.007
                : Double.longBitsToDouble(0x3f631d5acb6f4651L);
    }
}
