/*
 * Menu for a furnace-like block with two ingredient inputs, a fuel input and an output. It is
 * backed by a four-slot container and four synced progress values. The constructor adds the block
 * slots as menu indices 0 to 3, then 27 main-inventory slots and 9 hotbar slots, and
 * quickMoveStack addresses slots by those menu indices. Shift-click routing depends on isSmeltable
 * and isFuel2, which query the level's recipes and fuel values. handlePlacement matches
 * recipe-book recipes against the container's two ingredient slots, while the progress methods
 * read the synced data values.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.StackedContentsCompatible;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * Furnace-style menu with two ingredient slots, a fuel slot and a result slot.
 */
public class FurnaceMenu2 extends RecipeBookMenu {
    /** First player inventory slot in this menu. */
    private static final int INVENTORY_START = 4;
    /** End (exclusive) of the player main inventory slots. */
    private static final int INVENTORY_END = 31;
    /** First hotbar slot in this menu. */
    private static final int USE_ROW_START = 31;
    /** End (exclusive) of the hotbar slots. */
    private static final int USE_ROW_END = 40;

    /**
     * These are container indices, but the menu adds them in the order 0, 2, 1, 3, so menu index 1
     * holds container slot 2 and menu index 2 holds the fuel slot.
     */
    public static final int INGREDIENT_SLOT = 0;
    public static final int FUEL_SLOT = 1;
    public static final int SECOND_INGREDIENT_SLOT = 2;
    public static final int RESULT_SLOT = 3;
    public static final int SLOT_COUNT = 4;
    /**
     * Data indices 0 and 1 feed getLitProgress and isLit, and indices 2 and 3 feed
     * getBurnProgress.
     */
    public static final int DATA_COUNT = 4;

    /**
     * This is the shared block inventory; ResultSlot awards experience only when it is a
     * LitContainerBlockEntity.
     */
    final Container container;
    private final ContainerData data;
    /**
     * Taken from the opening player, and used for all recipe and fuel lookups in this menu.
     */
    protected final Level level;
    private final RecipeType<DualIngredientCookingRecipe> recipeType;
    private final RecipeBookType recipeBookType;

    public FurnaceMenu2(int containerId, Inventory inventory) {
        // Builds the menu with a fresh empty four-slot container and data array, which the menu's
        // sync with the server keeps in step.
        this(containerId, inventory, new SimpleContainer(SLOT_COUNT), new SimpleContainerData(DATA_COUNT));
    }
    public FurnaceMenu2(int containerId, Inventory inventory, Container container, ContainerData data) {
        // Fixes the menu type, casts the mod's blasting recipe type to the dual-ingredient type,
        // and uses the furnace recipe book tab.
        this(ModMenuTypes.furnaceMenu2Type, (RecipeType<DualIngredientCookingRecipe>) (RecipeType<?>) ModRecipeTypes.blastingType, RecipeBookType.FURNACE, containerId, inventory, container, data);
    }
    /**
     * Whether the item burns as fuel.
     */
    protected boolean isFuel2(ItemStack stack) { return level.fuelValues().isFuel(stack); }
    /**
     * Is item a valid cooking ingredient.
     */
    protected boolean isSmeltable(ItemStack stack) {
        RecipeManager recipes;
        // Only a server level gives recipe access here, so on the client this returns false and
        // shift-clicks there never route items as ingredients.
        if (level instanceof ServerLevel serverLevel) {
            recipes = serverLevel.recipeAccess();
        } else return false;
        // Wraps the single stack as a one-element recipe input and asks whether any recipe of this
        // menu's type matches it.
        return recipes.getRecipeFor(recipeType, new ItemStackRecipeInput(new ItemStack[]{stack}), level).isPresent();
    }
    @Override
    public void fillCraftSlotsStackedContents(StackedItemContents contents) {
        // Only containers that can report their stacked contents add anything; otherwise the
        // recipe book sees nothing from the block slots.
        if(container instanceof StackedContentsCompatible)((StackedContentsCompatible)container).fillStackedContents(contents);
    }
    @Override
    public RecipeBookType getRecipeBookType() {
        return recipeBookType;
    }

    private FurnaceMenu2(MenuType<?> menuType, RecipeType<DualIngredientCookingRecipe> recipeType, RecipeBookType recipeBookType, int containerId, Inventory inventory, Container container, ContainerData data) {
        super(menuType, containerId);
        this.recipeType = recipeType;
        this.recipeBookType = recipeBookType;
        // Rejects a container or data array smaller than four, because the slots and progress
        // methods index up to 3.
        checkContainerSize(container, SLOT_COUNT);
        checkContainerDataCount(data, DATA_COUNT);
        this.container = container; this.data = data;
        level = inventory.player.level();
        // The order of the addSlot calls fixes the menu indices: ingredient 0, second ingredient
        // 1, fuel 2, result 3.
        addSlot(new Slot(container, INGREDIENT_SLOT, 52, 33));
        addSlot(new Slot(container, SECOND_INGREDIENT_SLOT, 107, 36));
        addSlot(new FuelSlot(container, FUEL_SLOT, 52, 71));
        // After the result slot, inventory slots 9 to 35 become menu 4 to 30, and hotbar slots 0
        // to 8 become menu 31 to 39, matching the INVENTORY and USE_ROW bounds; for example row 1,
        // column 2 is inventory slot 20 at x 44, y 122.
        addSlot(new ResultSlot(inventory.player, container, RESULT_SLOT, 107, 62));
        // Player main inventory.
        for(int row = 0; row < 3; row++) for(int column = 0; column < 9; column++)
            addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 104 + row * 18));
        // Hotbar.
        for(int column = 0; column < 9; column++) addSlot(new Slot(inventory, column, 8 + column * 18, 162));
        // Registers the four values as data slots so the client receives them for the progress
        // methods.
        addDataSlots(data);
    }
    @Override
    public RecipeBookMenu.PostPlaceAction handlePlacement(boolean shift, boolean grab, RecipeHolder<?> recipe, ServerLevel level, Inventory inventory) {
        // Menu slots 0 and 1 are the placement grid and are listed with menu slot 3 for clearing.
        Slot slot = this.getSlot(0);
        Slot slot1 = this.getSlot(1);
        List<Slot> list = List.of(slot, slot1, this.getSlot(3));
        // Placement uses a grid width and height of 1 with menu slots 0 and 1 as inputs, and the
        // access object checks recipes against container slots 0 and 2, which are those same two
        // slots.
        return ServerPlaceRecipe.placeRecipe(new ServerPlaceRecipe.CraftingMenuAccess<DualIngredientCookingRecipe>() {
            public boolean recipeMatches(RecipeHolder<DualIngredientCookingRecipe> holder) {
                DualIngredientCookingRecipe matchRecipe = holder.value();
                return matchRecipe.matches(new ItemStackRecipeInput(new ItemStack[]{FurnaceMenu2.this.container.getItem(INGREDIENT_SLOT), FurnaceMenu2.this.container.getItem(SECOND_INGREDIENT_SLOT)}), FurnaceMenu2.this.level);
            }

            public void fillCraftSlotsStackedContents(StackedItemContents contents) { FurnaceMenu2.this.fillCraftSlotsStackedContents(contents); }

            public void clearCraftingContent() { list.forEach((craftSlot) -> craftSlot.set(ItemStack.EMPTY)); }
        }, 1, 1, List.of(this.getSlot(0), this.getSlot(1)), list, inventory, recipe, shift, grab);
    }
    public float getBurnProgress() {
        int cookTime = data.get(2);
        int cookTimeTotal = data.get(3);
        // The result is 0 unless both values are nonzero; for example, cook 50 of 200 gives 0.25,
        // and the clamp caps any overshoot at 1.
        return cookTimeTotal != 0 && cookTime != 0 ? Mth.clamp((float)cookTime / (float)cookTimeTotal, (float) 0, (float) 1) : (float) 0;
    }
    /**
     * Handle when the stack in slot {@code index} is shift-clicked.
     */
    public ItemStack quickMoveStack(Player player, int index) {
        // Returns EMPTY when nothing moved, which ends the caller's repeated shift-click;
        // otherwise it returns a copy of the original stack.
        ItemStack result = ItemStack.EMPTY;
        Slot sourceSlot = slots.get(index);
        if(sourceSlot!=null && sourceSlot.hasItem()) {
            ItemStack stack = sourceSlot.getItem();
            result = stack.copy();
            if(index == RESULT_SLOT) {
                // Output may go anywhere in the player's slots, filled from the hotbar end first
                // because the search is reversed, and onQuickCraft then counts the amount taken.
                if(!moveItemStackTo(stack, INVENTORY_START, USE_ROW_END, true)) return ItemStack.EMPTY;
                sourceSlot.onQuickCraft(stack, result);
            } else if(index != FUEL_SLOT && index != INGREDIENT_SLOT && index != SECOND_INGREDIENT_SLOT) {
                if(isSmeltable(stack)) {
                    if(!moveItemStackTo(stack, INGREDIENT_SLOT, INGREDIENT_SLOT+1, false)) return ItemStack.EMPTY;
                } else if(isFuel2(stack)) {
                    // Menu index 2 is the fuel slot, because fuel was added third.
                    if(!moveItemStackTo(stack, 2, 3, false)) return ItemStack.EMPTY;
                } else if(index >= INVENTORY_START && index < INVENTORY_END) {
                    if(!moveItemStackTo(stack, USE_ROW_START, USE_ROW_END, false)) return ItemStack.EMPTY;
                } else if(index >= USE_ROW_START && index < USE_ROW_END && !moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, false)) return ItemStack.EMPTY;
            } else if(!moveItemStackTo(stack, INVENTORY_START, USE_ROW_END, false)) return ItemStack.EMPTY;
            // An emptied slot is cleared through setByPlayer; otherwise setChanged records the
            // reduced stack.
            if(stack.isEmpty()) sourceSlot.setByPlayer(ItemStack.EMPTY);
            else sourceSlot.setChanged();
            // An unchanged count means nothing moved, so this reports no transfer.
            if(stack.getCount()==result.getCount()) return ItemStack.EMPTY;
            // Lets the source slot run its take effects, which for the result slot includes
            // rewards.
            sourceSlot.onTake(player, stack);
        }
        return result;
    }

    public boolean stillValid(Player player) { return container.stillValid(player); }
    /**
     * Divides data 0 by data 1, and a zero duration falls back to 200, so data 0 of 50 with
     * duration 0 gives 0.25.
     */
    public float getLitProgress() {
        int litDuration = this.data.get(1);
        if (litDuration == 0)litDuration = 200;
        return Mth.clamp((float)this.data.get(0) / (float)litDuration, (float) 0, (float) 1);
    }
    public boolean isLit() { return this.data.get(0) > 0; }
    /**
     * Output slot that counts removed items, so crafting effects and rewards receive the amount
     * taken.
     */
    static class ResultSlot extends Slot {
        private final Player player;
        /**
         * Running total since the last checkTakeAchievements, which resets it to 0.
         */
        private int craftedCount;
        public ResultSlot(Player player, Container container, int slot, int xPosition, int yPosition) {
            super(container, slot, xPosition, yPosition);
            this.player = player;
        }
        /** Nothing can be put into the result slot. */
        public boolean mayPlace(ItemStack stack) { return false; }
        public void onTake(Player player, ItemStack stack) {
            this.checkTakeAchievements(stack);
            super.onTake(player, stack);
        }
        protected void onQuickCraft(ItemStack stack, int amount) {
            this.craftedCount += amount;
            this.checkTakeAchievements(stack);
        }
        protected void checkTakeAchievements(ItemStack stack) {
            stack.onCraftedBy(this.player, this.craftedCount);
            // The trigger and experience run only for a server player and only when the container
            // is the mod's block entity, while onCraftedBy runs for any player.
            if(player instanceof ServerPlayer serverPlayer && container instanceof LitContainerBlockEntity blockEntity) {
                AdvancementTriggers.entityTrigger.trigger(serverPlayer, stack);
                blockEntity.awardUsedRecipesAndPopExperience(serverPlayer);
            } this.craftedCount = 0;
        }
        public ItemStack remove(int amount) {
            // Counts at most what the slot holds; for example, remove(64) on a stack of 10 adds
            // 10.
            if(hasItem())craftedCount += Math.min(amount, this.getItem().getCount());
            return super.remove(amount);
        }
    }
    /**
     * An inner class, so that mayPlace can use the menu's isFuel2 against its level.
     */
    class FuelSlot extends Slot {
        public FuelSlot(Container container, int slot, int xPosition, int yPosition) { super(container, slot, xPosition, yPosition);}
        /** Accepts fuel and buckets. */
        public boolean mayPlace(ItemStack stack) { return isFuel2(stack) || isBucket(stack); }
        /**
         * Buckets stack to 1 in this slot, and other items keep the usual limit.
         */
        public int getMaxStackSize(ItemStack stack) { return isBucket(stack) ? 1 : super.getMaxStackSize(stack); }
        public static boolean isBucket(ItemStack stack) {  return stack.is(Items.BUCKET); }
    }
}
