/*
 * Gives crop blocks one way to read and set their age, and can drop a second set of items when a
 * player breaks one. getCropAgeProperty and getStateForAge both go through the instance's
 * getAgeProperty. playerDestroy adds extra drops after the normal break when the player has a
 * certain set active.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.CropAgeAccess;
import net.dorrotix.exotelcraft.ExclusivePetItems;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = CropBlock.class, priority = 1)
public abstract class CropBlockMixin extends Block implements CropAgeAccess {

	@Shadow @Final public static IntegerProperty AGE;

	public CropBlockMixin(Properties properties) {
		super(properties);
	}

	@Shadow
	protected abstract IntegerProperty getAgeProperty();

	/**
	 * Uses the instance's own age property, like getStateForAge, so subclasses that override
	 * getAgeProperty get theirs.
	 */
	@Override
	public IntegerProperty getCropAgeProperty() {
		return this.getAgeProperty();
	}

	/**
	 * Starts from the default state, so any other properties of the passed blockState are
	 * discarded and only age is set. getStateForAge(3, s) gives the default state with age 3. A
	 * value outside the property's range makes setValue throw IllegalArgumentException.
	 */
	@Override
	public BlockState getStateForAge(int value, BlockState blockState) {
		return this.defaultBlockState().setValue(this.getAgeProperty(), value);
	}

	@Override
	public void playerDestroy(ServerLevel level, ServerPlayer player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
		// Vanilla breaking runs first, so the normal drops happen before any extra ones.
		super.playerDestroy(level, player, pos, state, blockEntity, tool);

		// The cast needs PlayerExtensions to be mixed into players. When the set is active,
		// dropResources runs again with the same state, block entity, player and tool, which
		// doubles the drops.
		if(((PlayerExtensions)player).isActive(ExclusivePetItems.SweetBerrySet)) {
			dropResources(state, level, pos, blockEntity, player, tool);
		}
	}
}
