/*
 * A cauldron-style block that never reports itself full and, on the server only, removes item
 * entities carrying the itemTag4 tag when they sit in a low band inside it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ItemDestroyingBlock extends CustomCauldronBlock {
	public ItemDestroyingBlock(BlockBehaviour.Properties properties) {
		super(properties, CauldronInteraction.EMPTY_BUCKET_INTERACTIONS);
	}

	@Override
	public void entityInside(BlockState blockState, Level level, BlockPos blockPos, Entity entity, InsideBlockEffectApplier insideBlockEffectApplier, boolean bl) {
		// For a block at y 64, an item at y 64.2 with box top 64.5 qualifies: 64.2 is below 64.375
		// and 64.5 is above 64.25.
		if (entity.getY() < (double)blockPos.getY() + 0.375
			&& entity.getBoundingBox().maxY > (double)blockPos.getY() + 0.25
			&& entity instanceof ItemEntity itemEntity
			&& itemEntity.getItem().is(ExotelcraftTags.itemTag4)
			&& level instanceof ServerLevel serverLevel) {
			// Removal runs only with a ServerLevel, so client-side calls leave the item alone.
			itemEntity.kill(serverLevel);
		}
	}

	@Override
	public boolean isFull(BlockState blockState) {
		return false;
	}
}
