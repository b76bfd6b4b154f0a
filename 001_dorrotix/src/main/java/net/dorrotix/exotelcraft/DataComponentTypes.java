/*
 * Holds shared typed keys, each made by DataKey.create(), for storing targetable entities,
 * vectors, control modes, block positions and placement plans.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public interface DataComponentTypes {

    DataKey<TargetableEntity> EVENT_DATA = DataKey.create();

    DataKey<Vec3> VEC3_DATA = DataKey.create();

    DataKey<ControlMode> STATE_DATA = DataKey.create();

    DataKey<BlockPos> BLOCK_POS_DATA = DataKey.create();

    DataKey<PlacementPlan> ITEM_DATA = DataKey.create();

}
