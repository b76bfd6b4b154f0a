/*
 * A villager AI goal that makes a TradingVillager drop part of its food while it looks at another
 * TradingVillager. start arms a countdown of ten tick calls, but only when this villager may give
 * items away and the watched villager wants more food. When tick brings the countdown to zero, it
 * scans the inventory and throws at most one stack in the direction the head faces.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.goal.InteractGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class DropFoodGoal extends InteractGoal {
	private final TradingVillager villager;
	private int foodCooldown;

	@Override
	public void tick() {
		super.tick();
		if (this.foodCooldown > 0) {
			this.foodCooldown -= 1;
			if (this.foodCooldown == 0) {
				SimpleContainer inventory = this.villager.getInventory();

				for (int slot = 0; slot < inventory.getContainerSize(); ++slot) {
					ItemStack stack = inventory.getItem(slot);
					ItemStack dropped = ItemStack.EMPTY;
					if (!stack.isEmpty()) {
						Item item = stack.getItem();
						// This test passes for any item outside the four listed crops, and for a
						// stack of one of those crops holding three or fewer. Larger stacks of
						// those four go to the else branch and drop half: 7 carrots drop 3 and
						// keep 4.
						if (item != Items.BREAD && item != Items.POTATO && item != Items.CARROT && item != Items.BEETROOT || stack.getCount() <= 3) {
							if (item == Items.WHEAT) {
								if (stack.getCount() > 5) {
									// Bread is made from at most half the wheat, in whole groups
									// of three. For 14 wheat, 14/2/3 gives 2 batches, which use 6
									// wheat and make 2 bread. Only stacks above five are
									// converted, so there is always at least one batch.
									int batches = stack.getCount() / 2 / 3;
									int wheatUsed = batches * 3;
									int breadCount = wheatUsed / 3;
									stack.shrink(wheatUsed);
									dropped = new ItemStack(Items.BREAD, breadCount);
								}
							}
						} else {
							int half = stack.getCount() / 2;
							stack.shrink(half);
							dropped = new ItemStack(item, half);
						}

						if (stack.isEmpty()) {
							inventory.setItem(slot, ItemStack.EMPTY);
						}
					}

					if (!dropped.isEmpty()) {
						double dropY = this.villager.getY() - 0.3F + this.villager.getEyeHeight();
						ItemEntity itemEntity = new ItemEntity(this.villager.level, this.villager.getX(), dropY, this.villager.getZ(), dropped);
						Float.intBitsToFloat(0x3e99999a);
						float yaw = this.villager.yHeadRot;
						float pitch = this.villager.getXRot();
						// The angles are converted from degrees to radians, which sends the item
						// at speed 0.3 along the look direction with an extra 0.1 upward.
						itemEntity.setDeltaMovement(-Mth.sin(yaw * 0.017453292F) * Mth.cos(pitch * 0.017453292F) * 0.3F,
								-Mth.sin(pitch * 0.017453292F) * 0.3F + 0.1F,
								Mth.cos(yaw * 0.017453292F) * Mth.cos(pitch * 0.017453292F) * 0.3F);
						itemEntity.setDefaultPickUpDelay();
						this.villager.level.addFreshEntity(itemEntity);
						// Returning after the first drop limits each countdown to one thrown
						// stack, and the later slots are left unscanned.
						return;
					}
				}
			}
		}
	}

	@Override
	public void start() {
		super.start();
		// For any other target or state the countdown becomes zero, so tick never reaches the
		// dropping code.
		if (this.villager.canAbondonItems() && this.lookAt instanceof TradingVillager && ((TradingVillager) this.lookAt).wantsMoreFood()) {
			this.foodCooldown = 10;
		} else {
			this.foodCooldown = 0;
		}
	}

	public DropFoodGoal(TradingVillager villager) {
		super(villager, TradingVillager.class, 3.0F, 0.02F);
		this.villager = villager;
	}
}
