/*
 * Runs a stonecutter-style crafting menu: slot 0 is the input, slot 1 a take-only result, and
 * slots 2 to 28 and 29 to 37 are the player's inventory and hotbar. Changing the input item
 * recomputes the available recipes and clears the selection. A button click picks a recipe index,
 * and selectRecipe assembles that recipe's output into the result slot. Taking the result consumes
 * one input and rebuilds the output for the same selection, so repeated takes keep crafting until
 * the input runs out. The selected index reaches the client through a data slot.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SelectableRecipe;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public class StonecutterMenu extends AbstractContainerMenu {
   public static final int inputIndex = 0;
   public static final int resultIndex = 1;
   private static final int inventoryStart = 2;
   private static final int hotbarStart = 29;
   private static final int inventoryEnd = 29;
   private static final int hotbarEnd = 38;
   private final ContainerLevelAccess access;
   /**
    * Holds the chosen recipe index, or -1 when none is chosen. It is registered as a data slot, so
    * the client sees the server's choice.
    */
   final DataSlot selectedRecipe = DataSlot.standalone();
   private final Level level;
   private SelectableRecipe.SingleInputSet<StonecutterRecipe> availableRecipes = SelectableRecipe.SingleInputSet.empty();
   private ItemStack lastInput = ItemStack.EMPTY;
   /**
    * Game time of the last take sound, so that several takes in one tick play the sound once.
    */
   long lastSoundTime;
   final Slot inputSlot;
   final Slot resultSlot;
   /**
    * Runs after every input change. The default does nothing until setChangeListener replaces it.
    */
   Runnable changeListener = () -> {
   };
   /**
    * Overriding setChanged routes every input edit into slotsChanged first and then into the
    * listener.
    */
   public final Container inputContainer = new SimpleContainer(1) {
      @Override
      public void setChanged() {
         super.setChanged();
         StonecutterMenu.this.slotsChanged(this);
         StonecutterMenu.this.changeListener.run();
      }
   };
   final ResultContainer resultContainer = new ResultContainer();

   public StonecutterMenu(int containerId, Inventory inventory) {
      // With ContainerLevelAccess.NULL, the access callbacks in onTake and removed do nothing, so
      // no sound plays and the input is not handed back.
      this(containerId, inventory, ContainerLevelAccess.NULL);
   }

   public StonecutterMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
      super(ModMenuTypes.FIFTH_MENU, containerId);
      this.access = access;
      this.level = inventory.player.level();
      this.inputSlot = this.addSlot(new Slot(this.inputContainer, 0, 20, 33));
      this.resultSlot = this.addSlot(new Slot(this.resultContainer, 1, 143, 33) {
         @Override
         public boolean mayPlace(ItemStack stack) {
            return false;
         }

         @Override
         public void onTake(Player player, ItemStack stack) {
            stack.onCraftedBy(player, stack.getCount());
            // Records recipe use against the input still present, before one item is removed.
            StonecutterMenu.this.resultContainer.awardUsedRecipes(player, List.of(StonecutterMenu.this.inputSlot.getItem()));
            // remove(1) returns what was taken. Only when an input item was actually consumed is
            // the output rebuilt, for the same selected index, from what is left.
            if (!StonecutterMenu.this.inputSlot.remove(1).isEmpty()) {
               StonecutterMenu.this.selectRecipe(StonecutterMenu.this.selectedRecipe.get());
            }

            access.execute((level, pos) -> {
               long gameTime = level.getGameTime();
               if (StonecutterMenu.this.lastSoundTime != gameTime) {
                  level.playSound(null, pos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0F, 1.0F);
                  StonecutterMenu.this.lastSoundTime = gameTime;
               }
            });
            super.onTake(player, stack);
         }
      });
      this.addStandardInventorySlots(inventory, 8, 84);
      this.addDataSlot(this.selectedRecipe);
   }

   public int getSelectedRecipe() {
      return this.selectedRecipe.get();
   }

   public SelectableRecipe.SingleInputSet<StonecutterRecipe> getAvailableRecipes() {
      return this.availableRecipes;
   }

   public int getRecipeCount() {
      return ((SelectableRecipe.SingleInputSet)this.availableRecipes).size();
   }

   public boolean canCraft() {
      return this.inputSlot.hasItem() && !this.availableRecipes.isEmpty();
   }

   @Override
   public boolean stillValid(Player player) {
      return stillValid(this.access, player, ModBlocks2.stonecutterBlock);
   }

   @Override
   public boolean clickMenuButton(Player player, int index) {
      if (this.isValidRecipeIndex(index)) {
         this.selectedRecipe.set(index);
         this.selectRecipe(index);
      }

      return true;
   }

   private boolean isValidRecipeIndex(int index) {
      return index >= 0 && index < ((SelectableRecipe.SingleInputSet)this.availableRecipes).size();
   }

   @Override
   public void slotsChanged(Container container) {
      ItemStack item = this.inputSlot.getItem();
      // Comparing by item rather than by stack means a change in count alone keeps the current
      // selection. lastInput is a copy, so later edits to the slot's stack cannot alter the
      // comparison.
      if (!item.is(this.lastInput.getItem())) {
         this.lastInput = item.copy();
         this.updateRecipes(item);
      }
   }

   private void updateRecipes(ItemStack stack) {
      // Selection and result are cleared before the new recipe set is chosen, so a stale index
      // cannot point into the new list.
      this.selectedRecipe.set(-1);
      this.resultSlot.set(ItemStack.EMPTY);
      if (!stack.isEmpty()) {
         this.availableRecipes = ((ModRecipeAccess)this.level).modRecipeAccess().poisonousPotatoCutterRecipes().selectByInput(stack);
      } else {
         this.availableRecipes = SelectableRecipe.SingleInputSet.empty();
      }
   }

   void selectRecipe(int index) {
      Optional<RecipeHolder<StonecutterRecipe>> recipe;
      // An index of -1 or one out of range lands in the empty branch, which clears both the result
      // and the recipe used.
      if (!this.availableRecipes.isEmpty() && this.isValidRecipeIndex(index)) {
         SelectableRecipe.SingleInputEntry<StonecutterRecipe> entry = this.availableRecipes.entries().get(index);
         recipe = entry.recipe().recipe();
      } else {
         recipe = Optional.empty();
      }

      recipe.ifPresentOrElse(
         holder -> {
            this.resultContainer.setRecipeUsed((RecipeHolder<?>)holder);
            this.resultSlot.set(((StonecutterRecipe)holder.value()).assemble(new SingleRecipeInput(this.inputContainer.getItem(0))));
         },
         () -> {
            this.resultSlot.set(ItemStack.EMPTY);
            this.resultContainer.setRecipeUsed(null);
         }
      );
      this.broadcastChanges();
   }

   @Override
   public MenuType<?> getType() {
      return ModMenuTypes.FIFTH_MENU;
   }

   public void setChangeListener(Runnable listener) {
      this.changeListener = listener;
   }

   @Override
   public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
      // Keeps double-click collection from pulling crafted output out of the result slot.
      return slot.container != this.resultContainer && super.canTakeItemForPickAll(stack, slot);
   }

   @Override
   public ItemStack quickMoveStack(Player player, int index) {
      ItemStack result = ItemStack.EMPTY;
      Slot slot = this.slots.get(index);
      if (slot != null && slot.hasItem()) {
         ItemStack stack = slot.getItem();
         Item item = stack.getItem();
         result = stack.copy();
         // Index 1 is the result slot. Crafted output goes to slots 2 through 37, filling from the
         // hotbar end because of the reverse flag.
         if (index == 1) {
            item.onCraftedBy(stack, player);
            if (!this.moveItemStackTo(stack, 2, 38, true)) {
               return ItemStack.EMPTY;
            }

            slot.onQuickCraft(stack, result);
         } else if (index == 0) {
            if (!this.moveItemStackTo(stack, 2, 38, false)) {
               return ItemStack.EMPTY;
            }
         } else if (((ModRecipeAccess)this.level).modRecipeAccess().poisonousPotatoCutterRecipes().acceptsInput(stack)) {
            if (!this.moveItemStackTo(stack, 0, 1, false)) {
               return ItemStack.EMPTY;
            }
         } else if (index >= 2 && index < 29) {
            if (!this.moveItemStackTo(stack, 29, 38, false)) {
               return ItemStack.EMPTY;
            }
         } else if (index >= 29 && index < 38 && !this.moveItemStackTo(stack, 2, 29, false)) {
            return ItemStack.EMPTY;
         }

         if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
         }

         slot.setChanged();
         // Returning EMPTY when nothing moved tells the caller to stop quick-moving this slot.
         if (stack.getCount() == result.getCount()) {
            return ItemStack.EMPTY;
         }

         // For the result slot this runs the onTake above, consuming one input. Any crafted items
         // that did not fit are then dropped at the player.
         slot.onTake(player, stack);
         if (index == 1) {
            player.drop(stack, false, Prediction.PREDICTED);
         }

         this.broadcastChanges();
      }

      return result;
   }

   @Override
   public void removed(Player player) {
      super.removed(player);
      // The result is discarded rather than given back. Only the input is returned to the player,
      // and only when access has a level.
      this.resultContainer.removeItemNoUpdate(1);
      this.access.execute((level, pos) -> this.clearContainer(player, this.inputContainer));
   }
}
