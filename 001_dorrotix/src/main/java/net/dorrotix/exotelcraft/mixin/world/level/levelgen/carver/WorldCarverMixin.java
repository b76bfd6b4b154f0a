/*
 * Takes over carving of single blocks in WorldCarver. The handler at the head of carveBlock always
 * sets a return value, so its result stands in place of the target body. For each position it
 * notes whether a grass-like block was seen, carves only replaceable blocks unless debug is on,
 * and writes the carve state. It then may replace the block below with the biome's top material.
 * hasGrass is owned by the caller and is only ever set to true here, so once set it stays set for
 * any later call that shares it.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.carver;

import java.util.function.Function;

import net.dorrotix.exotelcraft.ExotelcraftTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.carver.CarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = WorldCarver.class,priority = 1)
public abstract class WorldCarverMixin<C extends CarverConfiguration> {
	@Shadow
	protected abstract boolean canReplaceBlock(C carverConfiguration, BlockState blockState);

	@Shadow
	private static boolean isDebugEnabled(CarverConfiguration carverConfiguration) {
		return false;
	}

	@Shadow
	protected abstract @Nullable BlockState getCarveState(CarvingContext carvingContext, C carverConfiguration, BlockPos blockPos, Aquifer aquifer);

	// Replaces the whole carving step so the mod's block also counts as a grass surface to restore below
	@Inject(method = "carveBlock",at = @At("HEAD"),cancellable = true)
	protected void carveBlock(
			CarvingContext context,
			C config,
			ChunkAccess chunk,
			Function<BlockPos, Holder<Biome>> biomeAccessor,
			CarvingMask mask,
			BlockPos.MutableBlockPos pos,
			BlockPos.MutableBlockPos downPos,
			Aquifer aquifer,
			MutableBoolean hasGrass,
			CallbackInfoReturnable<Boolean> cir
	) {
		// The grass check runs before the replaceability test, so even a block that is left
		// uncarved still sets the flag.
		BlockState blockstate = chunk.getBlockState(pos);
		if (blockstate.is(ExotelcraftTags.blockTag11) || blockstate.is(Blocks.MYCELIUM)) {
			hasGrass.setTrue();
		}

		// Returns false with the chunk untouched only when the block is not replaceable and debug
		// is off.
		if (!this.canReplaceBlock(config, blockstate) && !isDebugEnabled(config)) {
			cir.setReturnValue(false);
		} else {
			BlockState carveState = this.getCarveState(context, config, pos, aquifer);
			// A null carve state means there is nothing to place, so nothing is written.
			if (carveState == null) {
				cir.setReturnValue(false);
			} else {
				chunk.setBlockState(pos, carveState);
				// Post-processing is scheduled only if the aquifer asks for it and the placed
				// state holds fluid. Carving to plain air skips it.
				if (aquifer.shouldScheduleFluidUpdate() && !carveState.getFluidState().isEmpty()) {
					chunk.markPosForPostProcessing(pos);
				}

				if (hasGrass.isTrue()) {
					downPos.setWithOffset(pos, Direction.DOWN);
					// Only a block in blockTag10 directly below the carved position is resurfaced.
					// downPos is the caller's mutable position and is overwritten here.
					if (chunk.getBlockState(downPos).is(ExotelcraftTags.blockTag10)) {
						boolean flag = !carveState.getFluidState().isEmpty();
						// The flag is true when the carved space now holds fluid. An empty
						// Optional from topMaterial leaves the block below as it is.
						context.topMaterial(biomeAccessor, chunk, downPos, flag).ifPresent(topState -> {
							chunk.setBlockState(downPos, topState);
							if (!topState.getFluidState().isEmpty()) {
								chunk.markPosForPostProcessing(downPos);
							}
						});
					}
				}

				// True tells the caller that this position was carved.
				cir.setReturnValue(true);
			}
		}
	}
}
