/*
 * Lets a player consume the stack held by a carried block entity. If the stack's consumable
 * component allows this player to consume it, the stack is consumed, the block entity is discarded
 * when the result is empty, and SUCCESS is returned; any other case returns PASS.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.phys.Vec3;

public class ConsumableInteraction implements PlayerInteraction {
	@Override
	public InteractionResult interact(Player player, InteractionHand hand, Vec3 attachmentPos, CarriedBlockEntity be) {
		ItemStack stack = be.getStack();
		Consumable consumable = stack.get(DataComponents.CONSUMABLE);
		if (consumable != null && consumable.canConsume(player, stack)) {
			if (consumable.onConsume(player.level(), player, stack).isEmpty()) {
				be.discard();
			}
			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}
}
