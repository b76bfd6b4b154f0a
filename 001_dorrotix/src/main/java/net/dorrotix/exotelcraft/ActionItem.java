package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * An item that acts on carried blocks and entities instead of the vanilla attack, break and use
 * paths. The defaults accept nothing, so a subclass overrides only the actions it handles.
 */
public class ActionItem extends Item {
   public ActionItem(Item.Properties properties) {
      super(properties);
   }

   // Called when the player interacts with a carried block while holding this item.
   public InteractionResult interactWith(Player player, CarriedBlockEntity cbe) {
      // Both hooks default to refusal, so a subclass overrides canInteractCarried as well as
      // interactCarried or it always passes.
      return this.canInteractCarried(player, cbe) ? this.interactCarried(player, cbe) : InteractionResult.PASS;
   }

   public boolean canInteractEntity(Player player, Entity target) {
      return false;
   }

   public boolean canInteractCarried(Player player, CarriedBlockEntity cbe) {
      return false;
   }

   public InteractionResult interactCarried(Player player, CarriedBlockEntity cbe) {
      return InteractionResult.PASS;
   }

   public boolean canAttackNothing(Player player) {
      return false;
   }

   public boolean canStartDestroyBlock(Player player, BlockPos pos, Direction direction) {
      return false;
   }

   public boolean canAttackEntity(Player player, Entity target) {
      return false;
   }

   // Server side of canStartDestroyBlock: the block action the client announced.
   public void onBlockAction(Player player, BlockPos pos, Direction direction) {
   }

   // Server side of canAttackNothing: the action the client announced.
   public void onAction(Player player) {
   }

   // Returns true when the item handled the attack, so the vanilla hit does not happen.
   public boolean onAttackEntity(Player player, Entity target) {
      return false;
   }

   // Whether an attack on the carried block may go ahead while this item is held.
   public boolean canPerform(Player player, CarriedBlockEntity cbe) {
      // Unlike the other checks here, this one defaults to letting the attack go ahead.
      return true;
   }
}
