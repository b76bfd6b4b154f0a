package net.dorrotix.exotelcraft;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Base of the mod's cauldrons: an item used on one runs the interaction the cauldron's map holds
 * for that item (see CauldronInteraction), and entities count as inside its content below the
 * content height.
 */
public abstract class CustomCauldronBlock extends Block {
	/**
	 * The map is kept as given, not copied, so cauldrons built with the same map share one set of
	 * interactions.
	 */
	protected final Map<Item, CauldronInteraction> interactions;

	protected CustomCauldronBlock(BlockBehaviour.Properties properties, Map<Item, CauldronInteraction> interactions) {
		super(properties);
		this.interactions = interactions;
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		// Chosen by the stack's item alone; other data on the stack does not pick the interaction.
		CauldronInteraction interaction = this.interactions.get(stack.getItem());
		return interaction.interact(state, level, pos, player, hand, stack);
	}

	public abstract boolean isFull(BlockState state);

	// Height of the content above the bottom of the block, in blocks.
	protected double getContentHeight(BlockState state) {
		return 0.0;
	}

	protected boolean isEntityInsideContent(BlockState state, BlockPos pos, Entity entity) {
		// Feet below the content top and box top above a quarter block over the floor; e.g. height
		// 0.9 at y 64 needs feet under 64.9 and top above 64.25.
		return entity.getY() < pos.getY() + this.getContentHeight(state) && entity.getBoundingBox().maxY > pos.getY() + 0.25;
	}

	@Override
	protected boolean hasAnalogOutputSignal(BlockState state) {
		// Lets comparators read a signal from this block.
		return true;
	}
}
