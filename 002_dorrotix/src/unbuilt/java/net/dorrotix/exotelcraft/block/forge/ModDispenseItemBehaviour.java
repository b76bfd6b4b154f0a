/*
 * Registers a dispenser behaviour for the mutated stalk piglin head item. The registration only
 * exists once bootStrap has been called. Its dispense step passes the result of ArmorItem.m_40398_
 * to m_123573_.
 */
package net.dorrotix.exotelcraft.block.forge;

import net.dorrotix.exotelcraft.item.forge.ModItems;
import net.minecraft.core.BlockSource;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.DispenserBlock;

public class ModDispenseItemBehaviour {

	public static void bootStrap() {
		// Dispensers equip the head onto an entity in front of them, like armor
		DispenseItemBehavior dispenseitembehavior = new OptionalDispenseItemBehavior() {
			// Returns the same stack object it was handed rather than a new one, so the dispenser
			// continues with that instance.
			protected ItemStack m_7498_(BlockSource blockSource, ItemStack itemStack) {
				this.m_123573_(ArmorItem.m_40398_(blockSource, itemStack));
				return itemStack;
			}
		};

		DispenserBlock.m_52672_((ItemLike) ModItems.MUTATED_STALK_PIGLIN_HEAD.get(), dispenseitembehavior);
	}
}
