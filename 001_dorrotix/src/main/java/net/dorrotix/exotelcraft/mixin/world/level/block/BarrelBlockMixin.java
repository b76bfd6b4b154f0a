/*
 * Makes barrels tick on the server while a mod game rule is on. getTicker returns a ticker only
 * for server levels where that rule is set, and the ticker passes each tick to the barrel entity
 * through the Ticking interface.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.Ticking;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = BarrelBlock.class, priority = 1)
public abstract class BarrelBlockMixin extends BaseEntityBlock {
	protected BarrelBlockMixin(Properties properties) {
		super(properties);
	}

	/**
	 * Returns null, meaning no ticker, on the client and whenever the rule is off. The rule is
	 * checked here when a ticker is requested, not inside the lambda on each tick.
	 */
	@Override
	public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
		if ((level instanceof ServerLevel serverLevel)) {
			if (serverLevel.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleF)) {
				// createTickerHelper produces a ticker only when the requested type is BARREL,
				// which makes the cast to BarrelBlockEntity in the lambda hold.
				return createTickerHelper(
						blockEntityType,
						BlockEntityTypes.BARREL,
						(lvl, pos, st, be) -> tickEntity(lvl, pos, st, (BarrelBlockEntity) be)
				);
			}
		}
		return null;
	}

	/**
	 * Relies on Ticking being mixed into BarrelBlockEntity; if it is not, the cast throws
	 * ClassCastException.
	 */
	@Unique
	private static void tickEntity(Level level, BlockPos pos, BlockState state, BarrelBlockEntity entity) {
		((Ticking) entity).tick();
	}
}
