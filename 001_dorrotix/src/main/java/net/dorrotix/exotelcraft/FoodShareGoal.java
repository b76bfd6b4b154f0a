/*
 * Makes a TradingVillager look at a nearby TradingVillager and, when conditions allow, toss it
 * part of one food stack after a short delay. start decides whether a drop is pending by setting a
 * countdown. tick runs that countdown down and, when it reaches zero, scans the inventory slot by
 * slot. It drops from the first stack that qualifies, either half of a bread or vegetable stack or
 * bread made from wheat, and then stops.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.goal.InteractGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FoodShareGoal extends InteractGoal {

    private final TradingVillager mob;
    private int ticksUntilDrop;

    public FoodShareGoal(TradingVillager mob) {
        // Looks at other TradingVillagers within 3 blocks, with the 0.02 start probability passed
        // to InteractGoal.
        super(mob, TradingVillager.class, 3.0F, 0.02F);
        this.mob = mob;
    }

    public void start() {
        super.start();
        // A drop is scheduled only if this mob may give items away and its target wants more food.
        // Zero means no drop is pending, so tick does nothing.
        if (this.mob.canAbondonItems() && this.lookAt instanceof TradingVillager villager && villager.wantsMoreFood()) {
            this.ticksUntilDrop = 10;
        } else {
            this.ticksUntilDrop = 0;
        }

    }

    public void tick() {
        super.tick();
        if (this.ticksUntilDrop > 0) {
            --this.ticksUntilDrop;
            if (this.ticksUntilDrop == 0) {
                SimpleContainer inventory = this.mob.getInventory();

                for(int slot = 0; slot < inventory.getContainerSize(); ++slot) {
                    ItemStack stack = inventory.getItem(slot);
                    ItemStack dropped = ItemStack.EMPTY;
                    if (!stack.isEmpty()) {
                        Item item;
                        // Bread, potato, carrot and beetroot stacks of 4 or more take the else
                        // branch. Anything else, or a food stack of 3 or fewer, falls through to
                        // the wheat check.
                        if ((item = stack.getItem()) != Items.BREAD && item != Items.POTATO && item != Items.CARROT && item != Items.BEETROOT || stack.getCount() <= 3) {
                            if (item == Items.WHEAT && stack.getCount() > 5) {
                                // Uses at most half the wheat, rounded down to a multiple of 3.
                                // For example, 13 wheat gives 13/2 = 6, then 6/3*3 = 6 used,
                                // making 2 bread and leaving 7; 7 wheat uses 3 and makes 1 bread.
                                int wheatUsed = stack.getCount() / 2 / 3 * 3;
                                int breadCount = wheatUsed / 3;
                                stack.shrink(wheatUsed);
                                dropped = new ItemStack(Items.BREAD, breadCount);
                            }
                        } else {
                            // Integer halving gives away the smaller half: 7 bread drops 3 and
                            // keeps 4.
                            int half = stack.getCount() / 2;
                            stack.shrink(half);
                            dropped = new ItemStack(item, half);
                        }

                        // A stack shrunk to zero is replaced with EMPTY so the slot reads as free.
                        if (stack.isEmpty()) {
                            inventory.setItem(slot, ItemStack.EMPTY);
                        }
                    }

                    if (!dropped.isEmpty()) {
                        // The item spawns 0.3 below eye level.
                        double dropY = this.mob.getY() - (double)0.3F + (double)this.mob.getEyeHeight();
                        ItemEntity itemEntity = new ItemEntity(this.mob.level, this.mob.getX(), dropY, this.mob.getZ(), dropped);
                        float yHeadRot = this.mob.yHeadRot;
                        float xRot = this.mob.getXRot();
                        // The angles are converted from degrees to radians. The item is thrown at
                        // speed 0.3 along the head's yaw and pitch, plus 0.1 upward.
                        itemEntity.setDeltaMovement((double)(-Mth.sin(yHeadRot * ((float)Math.PI / 180F)) * Mth.cos(xRot * ((float)Math.PI / 180F)) * 0.3F),
                                (double)(-Mth.sin(xRot * ((float)Math.PI / 180F)) * 0.3F + 0.1F),
                                (double)(Mth.cos(yHeadRot * ((float)Math.PI / 180F)) * Mth.cos(xRot * ((float)Math.PI / 180F)) * 0.3F));
                        itemEntity.setDefaultPickUpDelay();
                        this.mob.level.addFreshEntity(itemEntity);
                        // Only one stack is shared per countdown; later slots are left alone.
                        break;
                    }
                }

            }
        }
    }
}
