/*
 * Four-input combining menu built on ItemCombinerMenu. Inputs 0 to 3 each accept items that match
 * one recipe property set, and slot 4 holds the result. When inputs change, createResult looks up
 * a FourSlotRecipe on the server and fills or clears the result. Taking the result through onTake
 * awards the recipe, consumes inputs, and plays the smithing table sound at the menu's block.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeAccess;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipePropertySet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.state.BlockState;

public class SmithingMenu extends ItemCombinerMenu {
    public static final int TEMPLATE_SLOT = 2;
    public static final int RESULT_SLOT = 0;
    public static final int BASE_SLOT = 1;
    public static final int ADDITION_SLOT = 3;
    public static final int PLAYER_INV_Y = 26;
    public static final int HOTBAR_Y = 48;
    public static final int SLOT_INSET = 4;
    public static final int RESULT_X = 80;
    public static final int TEMPLATE_X = 44;
    public static final int ADDITION_X = 98;
    private static final int PLAYER_INV_X = 134;
    /**
     * These four sets are kept for canMoveIntoInputSlots. The copies fetched in
     * createSlotDefinition serve only as the slot filters.
     */
    private final RecipePropertySet baseSet;
    private final RecipePropertySet templateSet;
    private final RecipePropertySet additionSet;
    private final RecipePropertySet extraSet;
    private final Level level;

    /**
     * This is static because it runs inside the super(...) call, before any instance field is
     * assigned.
     */
    private static ItemCombinerMenuSlotDefinition createSlotDefinition(RecipeAccess recipeAccess) {
        RecipePropertySet baseSet = recipeAccess.propertySet(RecipePropertySets.PROPERTY_SET_ONE);
        RecipePropertySet templateSet = recipeAccess.propertySet(RecipePropertySets.PROPERTY_SET_TWO);
        RecipePropertySet additionSet = recipeAccess.propertySet(RecipePropertySets.PROPERTY_SET_THREE);
        RecipePropertySet extraSet = recipeAccess.propertySet(RecipePropertySets.PROPERTY_SET_FOUR);
        // Input order is template set, base set, addition set, extra set, each slot filtered by
        // that set's test, and the result sits at index 4. Slot indices here are what
        // inputSlots.getItem and shrinkInputSlot refer to.
        return ItemCombinerMenuSlotDefinition.create()
                .withSlot(0, 26, 48, templateSet::test)
                .withSlot(1, 44, 48, baseSet::test)
                .withSlot(2, 80, 48, additionSet::test)
                .withSlot(3, 98, 48, extraSet::test)
                .withResultSlot(4, 134, 48)
                .build();
    }

    public SmithingMenu(int containerId, Inventory inventory) {
        // With ContainerLevelAccess.NULL, the access.execute call in onTake runs nothing, so no
        // sound event is sent.
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public SmithingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        this(containerId, inventory, access, inventory.player.level());
    }

    public SmithingMenu(int containerId, Inventory inventory, ContainerLevelAccess access, Level level) {
        super(ModMenuTypes.smithingMenuType, containerId, inventory, access, createSlotDefinition(level.recipeAccess()));
        // The stored level comes from the player. The level argument is used only for the recipe
        // lookups during construction.
        this.level = inventory.player.level();
        this.baseSet = level.recipeAccess().propertySet(RecipePropertySets.PROPERTY_SET_ONE);
        this.templateSet = level.recipeAccess().propertySet(RecipePropertySets.PROPERTY_SET_TWO);
        this.additionSet = level.recipeAccess().propertySet(RecipePropertySets.PROPERTY_SET_THREE);
        this.extraSet = level.recipeAccess().propertySet(RecipePropertySets.PROPERTY_SET_FOUR);
    }

    /**
     * The base menu uses this check to see whether the block at the menu's position is still the
     * required block.
     */
    protected boolean isValidBlock(BlockState blockState) {
        return blockState.is(ModBlocks.validInputBlock);
    }

    protected void onTake(Player player, ItemStack stack) {
        // onCraftedBy runs on the result stack before any input is shrunk.
        stack.onCraftedBy(player, stack.getCount());
        // The input list is captured before shrinkInputSlot changes the stacks, so
        // awardUsedRecipes sees the items that were actually used.
        this.resultSlots.awardUsedRecipes(player, this.collectInputItems());
        this.shrinkInputSlot(0);
        this.shrinkInputSlot(1);
        this.shrinkInputSlot(2);
        this.shrinkInputSlot(3);
        this.access.execute((world, pos) -> world.levelEvent(LevelEvent.SOUND_SMITHING_TABLE_USED, pos, 0));
    }

    private List<ItemStack> collectInputItems() {
        return List.of(
                this.inputSlots.getItem(0),
                this.inputSlots.getItem(1),
                this.inputSlots.getItem(2),
                this.inputSlots.getItem(3)
        );
    }

    private FourSlotContainer buildRecipeInput() {
        return new FourSlotContainer(
                this.inputSlots.getItem(0),
                this.inputSlots.getItem(1),
                this.inputSlots.getItem(2),
                this.inputSlots.getItem(3)
        );
    }

    @Override
    public void createResult() {
        FourSlotContainer recipeInput = this.buildRecipeInput();
        Optional<RecipeHolder<FourSlotRecipe>> recipe;
        // On the client the result is always cleared. On the server a lookup happens only when the
        // container's firstAddition stack holds two or more items; with one item the result stays
        // empty.
        if (this.level instanceof ServerLevel serverLevel && recipeInput.firstAddition().getCount() >= 2) {
            recipe = serverLevel.recipeAccess().getRecipeFor(ModRecipeTypes.craftingType, recipeInput, serverLevel);
        } else {
            recipe = Optional.empty();
        }

        recipe.ifPresentOrElse(
                holder -> {
                    // setRecipeUsed records the holder so that onTake can award it through
                    // awardUsedRecipes.
                    ItemStack result = holder.value().assemble(recipeInput, this.level.registryAccess());
                    this.resultSlots.setRecipeUsed(holder);
                    this.resultSlots.setItem(0, result);
                },
                () -> {
                    // Clearing both the recipe and the item prevents a stale result from being
                    // taken after the inputs stop matching.
                    this.resultSlots.setRecipeUsed(null);
                    this.resultSlots.setItem(0, ItemStack.EMPTY);
                }
        );
    }

    private void shrinkInputSlot(int slot) {
        ItemStack stack = this.inputSlots.getItem(slot);
        if (!stack.isEmpty()) {
            // Slot 2 loses two items per craft and the others lose one each. For example, 5 in
            // slot 2 becomes 3. A stack with fewer items than the amount shrunk becomes empty.
            if (slot == 2)
                stack.shrink(2);
            else stack.shrink(1);
            // Writing the stack back through setItem lets the input container register the change.
            this.inputSlots.setItem(slot, stack);
        }
    }

    public boolean canMoveIntoInputSlots(ItemStack stack) {
        // True when some input slot is empty and its set accepts the stack. For slots 2 and 3 both
        // sets must accept the stack and both slots must be empty. The base menu uses this to
        // route shift-clicked items into the inputs.
        return (
                this.templateSet.test(stack) && !this.getSlot(0).hasItem()
                )
                || (this.baseSet.test(stack) && !this.getSlot(1).hasItem()
        )
                || (this.additionSet.test(stack) && !this.getSlot(2).hasItem()
                    && this.extraSet.test(stack) && !this.getSlot(3).hasItem()
                    );
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        // Double-click collection skips the result container, so gathering matching items never
        // pulls the crafted output.
        return slot.container != this.resultSlots && super.canTakeItemForPickAll(stack, slot);
    }
}
