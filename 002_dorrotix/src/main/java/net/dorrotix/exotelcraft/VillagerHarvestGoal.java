/*
 * A work goal for a TradingVillager with profession 0 that walks to farmland within range 16 and
 * either breaks a fully grown crop on it or plants a crop on its empty top. canUse caches whether
 * the villager wants food and carries a farm item, and resets harvestState when the cooldown is
 * over. isValidTarget then locks harvestState to the first kind of target it accepts. tick acts
 * once the target is reached and resets harvestState to -1, which makes canContinueToUse end the
 * goal.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

public class VillagerHarvestGoal extends VillagerBlockGoal {
   /**
    * Snapshots taken in canUse and read by isValidTarget during the following search.
    */
   private boolean hasFarmItem;
   // 0 = harvest a ripe crop, 1 = plant a seed, -1 = either
   private int harvestState;
   private boolean wantsFood;
   private final TradingVillager villager;

   public VillagerHarvestGoal(TradingVillager villager, double speedModifier) {
      super(villager, speedModifier, 16);
      this.villager = villager;
   }

   @Override
   public boolean canUse() {
      // When the cooldown is still running or the profession is not 0, nothing is refreshed and
      // harvestState keeps its last value.
      if (this.cooldown <= 0 && this.villager.getProfession() == 0) {
          if (!(boolean)getServerLevel(this.villager.level).getGameRules().get(GameRules.MOB_GRIEFING)) {
            return false;
         }

         // Reset to undecided so the coming target search accepts either a ripe crop or an empty
         // spot.
         this.harvestState = -1;
         this.hasFarmItem = this.villager.isFarmItemInInventory();
         this.wantsFood = this.villager.wantsMoreFood();
     }

      return super.canUse();
   }

   @Override
   public boolean canContinueToUse() {
      // Turns false as soon as tick resets harvestState to -1 after acting.
      return this.harvestState >= 0 && this.villager.getProfession() == 0 && super.canContinueToUse();
   }

   @Override
   public void tick() {
      super.tick();
      LookControl lookcontrol = this.villager.getLookControl();
      // The look point sits one block above the farmland, where the crop is, centred at z + 0.5.
      lookcontrol.setLookAt(
         this.targetPos.getX() + Double.longBitsToDouble(0xE4C028A63EB004EAL ^ 0xdb2028a63eb004eaL),
            this.targetPos.getY() + 1,
            this.targetPos.getZ() + 0.5,
            10.0F,
            this.villager.getMaxHeadXRot()
      );
      if (this.isReachedTarget() && this.villager.getProfession() == 0) {
         Level level = this.villager.level;
         // Targets are farmland blocks, and the crop or empty spot is the block directly above.
         BlockPos blockpos = this.targetPos.above();
         BlockState blockstate = level.getBlockState(blockpos);
         Block block = blockstate.getBlock();
         
         // Ripeness is checked again because the crop can change while the villager walks;
         // destroyBlock with true drops the crop's items.
         if (this.harvestState == 0 && block instanceof CropBlock && ((CropBlock)block).isMaxAge(blockstate)) {
            level.destroyBlock(blockpos, true);
         } else if (this.harvestState == 1 && blockstate.isAir()) {
            SimpleContainer container = this.villager.getInventory();

            // Slots are scanned in order and the first seed-like item is used. For example, with
            // bread in slot 0 and three carrots in slot 1, carrots are planted and the stack drops
            // to two.
            for (int i = 0; i < container.getContainerSize(); i++) {
               ItemStack itemstack = container.getItem(i);
               boolean flag = false;
               if (!itemstack.isEmpty()) {
                  if (itemstack.getItem() == Items.WHEAT_SEEDS) {
                     level.setBlock(blockpos, Blocks.WHEAT.defaultBlockState(), Block.UPDATE_ALL);
                     flag = true;
                  } else if (itemstack.getItem() == Items.POTATO) {
                     level.setBlock(blockpos, Blocks.POTATOES.defaultBlockState(), Block.UPDATE_ALL);
                     flag = true;
                  } else if (itemstack.getItem() == Items.CARROT) {
                     level.setBlock(blockpos, Blocks.CARROTS.defaultBlockState(), Block.UPDATE_ALL);
                     flag = true;
                  } else if (itemstack.getItem() == Items.BEETROOT_SEEDS) {
                     level.setBlock(blockpos, Blocks.BEETROOTS.defaultBlockState(), Block.UPDATE_ALL);
                     flag = true;
                  }
               }

               if (flag) {
                  itemstack.shrink(1);
                  if (itemstack.isEmpty()) {
                     // A stack emptied by shrink is replaced with ItemStack.EMPTY.
                     container.setItem(i, ItemStack.EMPTY);
                  }
                  // Only one crop is planted per visit.
                  break;
               }
            }
         }

         // Reset whether or not anything was harvested or planted, ending the goal, with a
         // cooldown of 10.
         this.harvestState = -1;
         this.cooldown = 10;
      }
   }

   @Override
   protected boolean isValidTarget(LevelReader level, BlockPos pos) {
      Block block = level.getBlockState(pos).getBlock();
      if (block == Blocks.FARMLAND) {
         pos = pos.above();
         BlockState blockstate = level.getBlockState(pos);
         block = blockstate.getBlock();
         // A ripe crop counts only while the villager wants food and the mode is harvest or still
         // undecided; setting 0 makes the rest of this search accept only ripe crops.
         if (block instanceof CropBlock && ((CropBlock)block).isMaxAge(blockstate) && this.wantsFood && (this.harvestState == 0 || this.harvestState < 0)) {
            this.harvestState = 0;
            return true;
         }

         // An air block above farmland counts only if a farm item was carried when canUse ran, and
         // it locks the mode to planting.
         if (blockstate.isAir() && this.hasFarmItem && (this.harvestState == 1 || this.harvestState < 0)) {
            this.harvestState = 1;
            
            return true;
         }
      }

      return false;
   }
}
