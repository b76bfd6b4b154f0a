/*
 * A cauldron-style block that always counts as full and puts out fire on entities standing in its
 * liquid. Bucket handling comes from the fill-bucket interaction set passed to the parent.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FireQuenchingLiquid extends CustomCauldronBlock {

	@Override
	public boolean isFull(BlockState state) {
		// Full for every state, with no partial levels.
		return true;
	}

	public int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
		// Constant comparator strength, whatever the state or side.
		return 3;
	}

	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean isPrecise) {
		// Runs on the server only, and only when the entity is within the liquid's height, not
		// just the block's bounds.
		if (!level.isClientSide() && entity.isOnFire() && this.isEntityInsideContent(state, pos, entity)) {
			entity.clearFire();
		}

	}

	@Override
	protected double getContentHeight(BlockState state) {
		// The liquid height is a fixed double built from a constant bit pattern.
		return Double.longBitsToDouble(0x35ae0ef2a05c2458L ^ 0xa400ef2a05c2458L);
	}

	public FireQuenchingLiquid(BlockBehaviour.Properties properties) {
		super(properties, CauldronInteraction.FILL_BUCKET_INTERACTIONS);
	}
}
