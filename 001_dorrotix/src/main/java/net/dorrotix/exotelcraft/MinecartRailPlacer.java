/*
 * Places a minecart of the given type on a rail block and takes one item from the stack when it
 * succeeds. It returns FAIL if the block is not in the RAILS tag, if createMinecart returns null,
 * or if experimental movement is enabled and another minecart overlaps the new cart's bounding
 * box. Only on a ServerLevel is the entity added and an ENTITY_PLACE event sent. The stack shrinks
 * on every successful return.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class MinecartRailPlacer {

	public static InteractionResult placeMinecart(
		Level level, BlockPos pos, EntityType<? extends AbstractMinecart> type, ItemStack stack, @Nullable Player player
	) {
		BlockState blockState = level.getBlockState(pos);
		if (!blockState.is(BlockTags.RAILS)) {
			return InteractionResult.FAIL;
		} else {
			// Blocks tagged as rails that are not BaseRailBlock fall back to NORTH_SOUTH, which is
			// flat.
			RailShape railShape = blockState.getBlock() instanceof BaseRailBlock
				? blockState.getValue(((BaseRailBlock) blockState.getBlock()).getShapeProperty())
				: RailShape.NORTH_SOUTH;
			// Sloped rails raise the spawn point by half a block.
			double d = 0.0;
			if (railShape.isSlope()) {
				d = 0.5;
			}

			// Example: pos (10, 64, -3) on a flat rail gives (10.5, 64.0625, -2.5). On a slope y
			// becomes 64.5625.
			Vec3 vec3 = new Vec3((double)pos.getX() + 0.5, (double)pos.getY() + 0.0625 + d, (double)pos.getZ() + 0.5);
			AbstractMinecart abstractMinecart = AbstractMinecart.createMinecart(level, vec3.x, vec3.y, vec3.z, type, EntitySpawnReason.DISPENSER, stack, player);
			if (abstractMinecart == null) {
				return InteractionResult.FAIL;
			} else {
				if (AbstractMinecart.useExperimentalMovement(level)) {
					// The new cart has not been added yet, so the search cannot find the cart
					// itself. Any cart it finds blocks placement.
					for (Entity entity : level.getEntities(null, abstractMinecart.getBoundingBox())) {
						if (entity instanceof AbstractMinecart) {
							return InteractionResult.FAIL;
						}
					}
				}

				if (level instanceof ServerLevel serverLevel) {
					serverLevel.addFreshEntity(abstractMinecart);
					// The event context holds the block state under the rail.
					serverLevel.gameEvent(GameEvent.ENTITY_PLACE, pos, GameEvent.Context.of(player, serverLevel.getBlockState(pos.below())));
				}

				// Runs outside the ServerLevel check, so the client-side stack shrinks as well.
				stack.shrink(1);
				return InteractionResult.SUCCESS;
			}
		}
	}
}
