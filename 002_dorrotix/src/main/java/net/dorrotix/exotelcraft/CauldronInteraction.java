/*
 * Routes bucket use on the mod's cauldron through two item-keyed tables: EMPTY_BUCKET_INTERACTIONS
 * pours a held bucket in, and FILL_BUCKET_INTERACTIONS scoops fluid out. bootStrap registers a
 * water bucket to emptyBucket, which sets the water cauldron state, and an empty bucket to
 * fillBucket, which resets the block to the mod's plain cauldron. Both helpers change the world
 * and inventory only on the server, yet return SUCCESS on both sides so the client still reports
 * the use. Items with no entry get the maps' default handler.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public interface CauldronInteraction {
	Map<Item, CauldronInteraction> EMPTY_BUCKET_INTERACTIONS = newInteractionMap();
	Map<Item, CauldronInteraction> FILL_BUCKET_INTERACTIONS = newInteractionMap();

	/**
	 * The default return value makes get on an unregistered item yield a handler returning
	 * TRY_WITH_EMPTY_HAND instead of null, so callers can invoke the result without a null check.
	 */
	static Object2ObjectOpenHashMap<Item, CauldronInteraction> newInteractionMap() {
		Object2ObjectOpenHashMap<Item, CauldronInteraction> object2objectopenhashmap = new Object2ObjectOpenHashMap<>();
		object2objectopenhashmap.defaultReturnValue(
				(state, level, pos, player, hand, stack) -> InteractionResult.TRY_WITH_EMPTY_HAND);
		return object2objectopenhashmap;
	}

	/**
	 * Receives the cauldron's current block state and the stack in the acting hand, and returns
	 * the result the block-use handling reports.
	 */
	InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			ItemStack stack);

	/**
	 * heldStack is the bucket being used, stack is the filled item handed back, and predicate
	 * decides from the cauldron state whether it may be drained.
	 */
	static InteractionResult fillBucket(BlockState state, Level level, BlockPos pos, Player player,
			InteractionHand hand, ItemStack heldStack, ItemStack stack, Predicate<BlockState> predicate,
			SoundEvent soundEvent) {
		// A rejected state leaves both the block and the player's hand untouched.
		if (!predicate.test(state)) {
			return InteractionResult.TRY_WITH_EMPTY_HAND;
		}
		if (!level.isClientSide()) {
			// Read before the hand is replaced so the ITEM_USED stat counts the bucket, not the
			// returned item.
			Item item = heldStack.getItem();
			player.setItemInHand(hand, ItemUtils.createFilledResult(heldStack, player, stack));
			player.awardStat(Stats.USE_CAULDRON);
			player.awardStat(Stats.ITEM_USED.get(item));
			// Draining always resets to the mod's empty cauldron, whatever filled state the block
			// had.
			level.setBlockAndUpdate(pos, ModBlocks.CAULDRON.defaultBlockState());
			level.playSound(null, pos, soundEvent, SoundSource.BLOCKS, 1.0F, 1.0F);
			level.gameEvent(null, GameEvent.FLUID_PICKUP, pos);
		}
		return InteractionResult.SUCCESS;
	}

	/**
	 * Until this runs, every lookup in both maps returns the default handler.
	 */
	static void bootStrap() {
		EMPTY_BUCKET_INTERACTIONS.put(Items.WATER_BUCKET, (state, level, pos, player, hand, stack) -> {
			return emptyBucket(level, pos, player, hand, stack, ModBlocks.WATER_CAULDRON.defaultBlockState(),
					SoundEvents.BUCKET_EMPTY);
		});
		FILL_BUCKET_INTERACTIONS.put(Items.BUCKET, (state, level, pos, player, hand, stack) -> {
			return fillBucket(state, level, pos, player, hand, stack,
					new ItemStack(Items.WATER_BUCKET), (cauldronState) -> {
						// The two constants differ, so this is true for any state and never blocks
						// the fill.
						return (0x77E286C5 ^ 0x77E286C4) != 0;
					}, SoundEvents.BUCKET_FILL);
		});
	}

	/**
	 * stack is the full bucket; it becomes an empty bucket through createFilledResult while the
	 * block is set to blockState.
	 */
	static InteractionResult emptyBucket(Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack,
			BlockState blockState, SoundEvent sound) {
		if (!level.isClientSide()) {
			Item item = stack.getItem();
			player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.BUCKET)));
			player.awardStat(Stats.FILL_CAULDRON);
			player.awardStat(Stats.ITEM_USED.get(item));
			level.setBlockAndUpdate(pos, blockState);
			level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
			level.gameEvent(null, GameEvent.FLUID_PLACE, pos);
		}
		return InteractionResult.SUCCESS;
	}
}
