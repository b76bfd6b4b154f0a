/*
 * Makes a villager with profession 0 walk to farmland and then either harvest the mature crop on
 * it or plant on the empty block above it. canUse resets the task, records whether the villager
 * holds plantable items and wants more food, then defers to the superclass. isValidTarget fixes
 * task to 0 (harvest) or 1 (plant) on its first accepted position and afterwards accepts only
 * positions for that same task. Once the target is reached, tick acts, clears the task and sets a
 * cooldown of 10, which ends the goal through canContinueToUse.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

public class FarmCropGoal extends TargetBlockMoveGoal
{
    private final TradingVillager mob2;
    private boolean canPlant;
    private boolean canHarvest;
    /**
     * -1 means no task, 0 means harvest, 1 means plant. isValidTarget writes it, tick reads it and
     * resets it.
     */
    private int task;

    public FarmCropGoal(TradingVillager entities, double e)
    {
        super(entities, e, 16);
        mob2 = entities;
    }

    @Override
    public boolean canUse()
    {
        // When the cooldown is still running or the profession differs, the task and flags are
        // left as they were and only the superclass check is made.
        if(cooldown <= 0 && mob2.getProfession() == 0)
        {
            // Without the mob griefing game rule the goal never starts, because the villager would
            // break and place blocks.
            if (!getServerLevel(mob2.level).getGameRules().get(GameRules.MOB_GRIEFING)) {
                return false;
            }

            task = -1;
            canPlant = mob2.isFarmItemInInventory();
            canHarvest = mob2.wantsMoreFood();
        }

        return super.canUse();
    }

    @Override
    public boolean canContinueToUse()
    {
        // tick sets the task back to -1 after acting, so this returns false right after the
        // villager has harvested or planted.
        return task >= 0 && mob2.getProfession() == 0 && super.canContinueToUse();
    }

    @Override
    public void tick()
    {
        super.tick();
        // Looks at the top of the farmland block, where the crop sits.
        mob2.getLookControl().setLookAt(blockPos.getX() + 0.5D, blockPos.getY() + 1, blockPos.getZ() + 0.5D, 10.0F, (float)mob2.getMaxHeadXRot());
        if(isReachedTarget() && mob2.getProfession() == 0)
        {
            Level level = mob2.level;
            BlockPos pos = blockPos.above();
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();

            // The block is checked again because it may have changed since it was chosen as the
            // target. If it no longer fits the task, nothing happens, but the task and cooldown
            // are still reset.
            if(task == 0 && block instanceof CropBlock && ((CropBlock) block).isMaxAge(state))
            {
                // The true argument makes the harvested crop drop its items.
                level.destroyBlock(pos, true);
            }
            else if(task == 1 && state.isAir())
            {
                SimpleContainer inv = mob2.getInventory();
                // Slots are scanned in order, and the first one holding wheat seeds, a potato, a
                // carrot or beetroot seeds is used. Exactly one item is planted and consumed, then
                // the loop breaks.
                for(int i = 0; i < inv.getContainerSize(); i++)
                {
                    ItemStack stack = inv.getItem(i);
                    boolean flag = false;
                    if(!stack.isEmpty())
                    {
                        if(stack.getItem() == Items.WHEAT_SEEDS) {
                            level.setBlock(pos, Blocks.WHEAT.defaultBlockState(), Block.UPDATE_ALL);
                            flag = true;
                        } else if(stack.getItem() == Items.POTATO) {
                            level.setBlock(pos, Blocks.POTATOES.defaultBlockState(), Block.UPDATE_ALL);
                            flag = true;
                        } else if(stack.getItem() == Items.CARROT) {
                            level.setBlock(pos, Blocks.CARROTS.defaultBlockState(), Block.UPDATE_ALL);
                            flag = true;
                        } else if(stack.getItem() == Items.BEETROOT_SEEDS) {
                            level.setBlock(pos, Blocks.BEETROOTS.defaultBlockState(), Block.UPDATE_ALL);
                            flag = true;
                        }
                    }
                    if(flag)
                    {
                        stack.shrink(1);
                        if (stack.isEmpty())
                        {
                            // An empty stack is swapped for the shared EMPTY constant so the slot
                            // no longer holds the exhausted stack.
                            inv.setItem(i, ItemStack.EMPTY);
                        }

                        break;
                    }
                }
            }

            task = -1;
            cooldown = 10;
        }
    }

    @Override
    protected boolean isValidTarget(LevelReader levelReader, BlockPos pos)
    {
        if(levelReader.getBlockState(pos).getBlock() != Blocks.FARMLAND)
        {
            return false;
        }
        else
        {
            BlockState state = levelReader.getBlockState(pos.above());
            Block block = state.getBlock();

            // Harvest is chosen only when the villager wants food. Once task is 0, plant sites are
            // refused, so one run never mixes the two jobs.
            if(block instanceof CropBlock && ((CropBlock) block).isMaxAge(state) && canHarvest && (task == 0 || task < 0))
            {
                task = 0;
                return true;
            }

            // Planting needs air above the farmland and a plantable item in the inventory. Once
            // task is 1, mature crops are refused.
            if(state.isAir() && canPlant && (task == 1 || task < 0))
            {
                task = 1;
                return true;
            }
        }
        return false;
    }
}
