/*
 * Stonecutter-style menu: one input slot, one result slot, then the player's inventory, with the
 * chosen recipe index held in a data slot synced to the client. A change to the input reaches
 * slotsChanged through InputContainer; when the item type differs, the recipe list is reloaded
 * from the level and the selection cleared. A button click picks a recipe and setupResultSlot
 * assembles its output, which ResultSlot2 rebuilds each time the result is taken.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.world.Container;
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
    public static final int INPUT_SLOT = 0;
    public static final int RESULT_SLOT = (int) ((long) -410729270 ^ -410729269);
    /**
     * addStandardInventorySlots runs after the two menu slots, so the 27 main inventory slots take
     * indices 2 to 28 and the 9 hotbar slots 29 to 37; each END bound is exclusive.
     */
    private static final int INV_SLOT_START = 2;
    private static final int INV_SLOT_END = 29;
    private static final int USE_ROW_SLOT_START = 29;
    private static final int USE_ROW_SLOT_END = 38;
    private final ContainerLevelAccess access;
    /**
     * -1 means nothing selected; updateRecipes sets it and isValidRecipeIndex rejects it.
     */
    final DataSlot selectedRecipeSlot = DataSlot.standalone();
    private final Level level;
    private SelectableRecipe.SingleInputSet<StonecutterRecipe> recipes = SelectableRecipe.SingleInputSet.empty();
    long lastSoundTick;
    final ResultContainer resultContainer;
    /**
     * Set to a no-op in the constructor so InputContainer can call it without a null check;
     * setOnChange replaces it.
     */
    Runnable onChange;
    public final Container inputContainer;
    final Slot inputSlot;
    final Slot resultSlot;
    /**
     * Starting at EMPTY means the first real item placed in the input reloads the recipes.
     */
    private ItemStack lastInput;

    public StonecutterMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, ContainerLevelAccess.NULL);

    }

    public StonecutterMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(ModMenuTypes.stonecutterMenuType, containerId);
        lastInput = ItemStack.EMPTY;
        onChange = () -> {
        };
        // Built before the slots that wrap it; it holds this menu so its changes call back into
        // slotsChanged.
        inputContainer = new InputContainer(this, (int) ((long) 883955111 ^ 883955110));
        resultContainer = new ResultContainer();
        this.access = access;
        this.level = playerInventory.player.level();
        this.inputSlot = this.addSlot(new Slot(this.inputContainer, INPUT_SLOT, 20, 33));
        this.resultSlot = this.addSlot(
                new ResultSlot2(this, this.resultContainer, RESULT_SLOT, 143, 33, access)
        );
        this.addStandardInventorySlots(playerInventory, 8, 84);
        this.addDataSlot(this.selectedRecipeSlot);
    }

    @Override
    public MenuType<?> getType() {
        return ModMenuTypes.stonecutterMenuType;
    }

    public boolean stillValid(Player player) {
        return stillValid(this.access, player, ModBlocks.STONECUTTER);
    }

    @Override
    public boolean clickMenuButton(Player player, int recipeIndex) {
        // An out-of-range index, such as one sent after the list shrank, leaves the selection and
        // result unchanged.
        if (this.isValidRecipeIndex(recipeIndex)) {
            this.selectedRecipeSlot.set(recipeIndex);
            this.setupResultSlot(recipeIndex);
        }

        return ((int) ((long) 288108097 ^ 288108096)) != 0;
    }

    private boolean isValidRecipeIndex(int recipeIndex) {
        return recipeIndex >= 0 && recipeIndex < this.recipes.size();
    }

    @Override
    public void slotsChanged(Container container) {
        ItemStack inputStack = this.inputSlot.getItem();
        // Comparing by item only means a count change, such as 64 stone dropping to 63 after one
        // take, keeps the list and the selection; a copy is stored because the slot's stack is
        // changed in place when input is removed.
        if (!inputStack.is(this.lastInput.getItem())) {
            this.lastInput = inputStack.copy();
           updateRecipes(inputStack);
        }
    }

    private void updateRecipes(ItemStack input) {
        // The old index is cleared before the list is replaced so it can never point into the new
        // list.
        this.selectedRecipeSlot.set(-1);
        this.resultSlot.set(ItemStack.EMPTY);
        if (!input.isEmpty()) {
            // The level is cast to GridDimension to reach the recipe lookup; a level that does not
            // implement it throws ClassCastException here.
            this.recipes = ((GridDimension) level).modRecipeAccess().getSingleInputSet().selectByInput(input);
        } else {
            this.recipes = SelectableRecipe.SingleInputSet.empty();
        }
    }

    void setupResultSlot(int recipeIndex) {
        // An empty list or out-of-range index gives an empty Optional, so the second branch clears
        // both the result and the recorded recipe.
        Optional<RecipeHolder<StonecutterRecipe>> recipe = (!this.recipes.isEmpty() && this.isValidRecipeIndex(recipeIndex))
                ? this.recipes.entries().get(recipeIndex).recipe().recipe()
                : Optional.empty();
        recipe.ifPresentOrElse(recipeHolder -> {
            this.resultContainer.setRecipeUsed(recipeHolder);
            // Assembles from slot 0 of the input container, which already reflects any input just
            // removed by ResultSlot2.
            this.resultSlot.set(recipeHolder.value().assemble(new SingleRecipeInput(this.inputContainer.getItem(0)), this.level.registryAccess()));
        }, () -> {
            this.resultSlot.set(ItemStack.EMPTY);
            this.resultContainer.setRecipeUsed(null);
        });
        this.broadcastChanges();
    }

    public boolean canCraft() {
        return this.inputSlot.hasItem() && !this.recipes.isEmpty();
    }

    public SelectableRecipe.SingleInputSet<StonecutterRecipe> getRecipes() {
        return this.recipes;
    }

    public int getRecipeCount() {
        return this.recipes.size();
    }

    public int getSelectedRecipeIndex() {
        return this.selectedRecipeSlot.get();
    }

    /**
     * Shift-click handling. The first branch fires the item's crafted hook and moves into slots 2
     * to 37, the whole player inventory; the input slot empties into the inventory; a stack the
     * recipe set accepts moves into a range starting at slot 0; the later branches move stacks to
     * the range starting at 29 and, for hotbar indices 29 to 37, to the range starting at 2.
     * result keeps a copy from before the move.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            Item recipeItem = stack.getItem();
            result = stack.copy();
            if (index == (int) ((long) -2100781509 ^ -2100781510)) {
                recipeItem.onCraftedBy(stack, player);
                if (!this.moveItemStackTo(stack, 2, 38, (int) ((long) -241644713 ^ -2116440600) != 0)) {
                    return ItemStack.EMPTY;
                }

                slot.onQuickCraft(stack, result);
            } else if (index == INPUT_SLOT) {
                if (!this.moveItemStackTo(stack, (int) ((long) -381370293 ^ -381370295), 38, (int) ((long) -374057974 ^ -374057974) != 0)) {
                    return ItemStack.EMPTY;
                }
            } else if (((GridDimension) level).modRecipeAccess().getSingleInputSet().acceptsInput(stack)) {
                if (!this.moveItemStackTo(stack, (int) ((long) -1567782459 ^ -1567782459), (int) ((long) -1489296788 ^ -1489296787), (int) ((long) -1210157303 ^ -1210157303) != 0)
                ) {
                    return ItemStack.EMPTY;
                }
            } else if (index >= (int) ((long) 1520559627 ^ 1520559625) && index < (int) ((long) -1330053984 ^ -1330053955)) {
                if (!this.moveItemStackTo(stack, 29, (int) ((long) -1985041973 ^ -1985041939), (int) ((long) -1026119611 ^ -1026119611) != 0)) {
                    return ItemStack.EMPTY;
                }
            } else if (index >= 29 && index < 38) {
                if (!this.moveItemStackTo(stack, 2, (int) ((long) 464541361 ^ 464541356), (int) ((long) -1228161076 ^ -1228161076) != 0)) {
                    return ItemStack.EMPTY;
                }
            }

            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            }

            slot.setChanged();
            // Equal counts mean nothing moved, so EMPTY reports that no transfer happened.
            if (stack.getCount() == result.getCount()) {
                return ItemStack.EMPTY;
            }

            // For the result slot this runs ResultSlot2.onTake, which uses up input and refills
            // the result.
            slot.onTake(player, stack);
            if (index == RESULT_SLOT) {
                player.drop(stack, false);
            }

            this.broadcastChanges();
        }

        return result;
    }

   public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return ((slot.container != this.resultContainer && super.canTakeItemForPickAll(stack, slot)) ? (int) ((long) 1734141585 ^ 1734141584) : (int) ((long) -120760093 ^ -120760093)) != 0;
    }

   @Override
   public void removed(Player player) {
        super.removed(player);
        this.resultContainer.removeItemNoUpdate(1);
        // Input items go back to the player only through access, so with
        // ContainerLevelAccess.NULL, whose execute runs nothing, they are not handed back.
        this.access.execute((level, blockPos) -> this.clearContainer(player, this.inputContainer));
    }
}
