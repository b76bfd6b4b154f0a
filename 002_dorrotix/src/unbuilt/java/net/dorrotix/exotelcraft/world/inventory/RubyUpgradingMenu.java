/*
 * Runs a five-slot upgrading screen bound to the ruby upgrading table: four inputs (template,
 * base, two additions) and one result. Each input slot only accepts items that pass the matching
 * recipe property set. createResult, which the ItemCombinerMenu base calls when inputs change,
 * looks up a recipe on the server and fills or clears the result. Taking the result awards the
 * recipe, consumes inputs and fires a level event at the block. The slot index constants are
 * shared by the slot definition, the recipe input and the consumption step, so they must stay in
 * the same order.
 */
package net.dorrotix.exotelcraft.world.inventory;

import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.client.ModMenuType;
import net.dorrotix.exotelcraft.world.item.crafting.ModRecipePropertySet;
import net.dorrotix.exotelcraft.world.item.crafting.ModRecipeType;
import net.dorrotix.exotelcraft.world.item.crafting.RubyUpgradingBaseRecipe;
import net.dorrotix.exotelcraft.world.item.crafting.RubyUpgradingRecipeInput;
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
import net.minecraft.world.level.block.state.BlockState;

public class RubyUpgradingMenu extends ItemCombinerMenu {
    /**
     * Indices 0 to 3 are inputs and 4 is the result. They serve both as input container indices
     * and as menu slot ids.
     */
    public static final int TEMPLATE_SLOT = 0;
    public static final int BASE_SLOT = 1;
    public static final int FIRST_ADDITIONAL_SLOT = 2;
    public static final int SECOND_ADDITIONAL_SLOT = 3;
    public static final int RESULT_SLOT = 4;
    /**
     * Pixel x offsets in the screen; all five slots sit on the row given by SLOT_Y_PLACEMENT.
     */
    public static final int TEMPLATE_SLOT_X_PLACEMENT = 26;
    public static final int BASE_SLOT_X_PLACEMENT = 44;
    public static final int FIRST_ADDITIONAL_SLOT_X_PLACEMENT = 80;
    public static final int SECOND_ADDITIONAL_SLOT_X_PLACEMENT = 98;
    private static final int RESULT_SLOT_X_PLACEMENT = 134;
    public static final int SLOT_Y_PLACEMENT = 48;
    /**
     * Taken from the player, and used both for the server-side check and for registry access
     * during assemble.
     */
    private final Level level;
    /**
     * These copies of the property sets serve shift-click routing in canMoveIntoInputSlots. The
     * slot definition captures its own copies for placement checks.
     */
    private final RecipePropertySet baseItemTest;
    private final RecipePropertySet templateItemTest;
    private final RecipePropertySet firstAdditionItemTest;
    private final RecipePropertySet secondAdditionItemTest;

    /**
     * Uses ContainerLevelAccess.NULL, so the level event in onTake has no position to run at.
     */
    public RubyUpgradingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public RubyUpgradingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        this(containerId, inventory, access, inventory.player.level());
    }

    /**
     * The property sets are read from the world argument, while the level field comes from the
     * player.
     */
    public RubyUpgradingMenu(int containerId, Inventory inventory, ContainerLevelAccess access, Level world) {
        super(ModMenuType.RUBY_UPGRADING, containerId, inventory, access, createInputSlotDefinitions(world.recipeAccess()));
        this.level = inventory.player.level();
        this.baseItemTest = world.recipeAccess().propertySet(ModRecipePropertySet.RUBY_UPGRADING_BASE);
        this.templateItemTest = world.recipeAccess().propertySet(ModRecipePropertySet.RUBY_UPGRADING_TEMPLATE);
        this.firstAdditionItemTest = world.recipeAccess().propertySet(ModRecipePropertySet.RUBY_UPGRADING_FIRST_ADDITION);
        this.secondAdditionItemTest = world.recipeAccess().propertySet(ModRecipePropertySet.RUBY_UPGRADING_SECOND_ADDITION);
    }

    /**
     * Static because it must run before the super constructor. Each input slot gets its property
     * set's test as the rule for which items it accepts, so a slot refuses items no loaded recipe
     * uses there.
     */
    private static ItemCombinerMenuSlotDefinition createInputSlotDefinitions(RecipeAccess recipeAccess) {
        RecipePropertySet baseTest = recipeAccess.propertySet(ModRecipePropertySet.RUBY_UPGRADING_BASE);
        RecipePropertySet templateTest = recipeAccess.propertySet(ModRecipePropertySet.RUBY_UPGRADING_TEMPLATE);
        RecipePropertySet firstAdditionTest = recipeAccess.propertySet(ModRecipePropertySet.RUBY_UPGRADING_FIRST_ADDITION);
        RecipePropertySet secondAdditionTest = recipeAccess.propertySet(ModRecipePropertySet.RUBY_UPGRADING_SECOND_ADDITION);
        return ItemCombinerMenuSlotDefinition.create().withSlot(TEMPLATE_SLOT, TEMPLATE_SLOT_X_PLACEMENT, SLOT_Y_PLACEMENT, templateTest::test).withSlot(BASE_SLOT, BASE_SLOT_X_PLACEMENT, SLOT_Y_PLACEMENT, baseTest::test)
                .withSlot(FIRST_ADDITIONAL_SLOT, FIRST_ADDITIONAL_SLOT_X_PLACEMENT, SLOT_Y_PLACEMENT, firstAdditionTest::test)
                .withSlot(SECOND_ADDITIONAL_SLOT, SECOND_ADDITIONAL_SLOT_X_PLACEMENT, SLOT_Y_PLACEMENT, secondAdditionTest::test)
                .withResultSlot(RESULT_SLOT, RESULT_SLOT_X_PLACEMENT, SLOT_Y_PLACEMENT).build();
    }

    @Override
    protected boolean isValidBlock(BlockState state) {
        return state.is(ModBlocks.RUBY_UPGRADING_TABLE);
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        // Crafting hooks and recipe awarding read the inputs before any shrinking, so they still
        // see the full stacks.
        stack.onCraftedBy(player.level(), player, stack.getCount());
        this.resultSlots.awardUsedRecipes(player, this.getRelevantItems());
        this.shrinkStackInSlot(TEMPLATE_SLOT);
        this.shrinkStackInSlot(BASE_SLOT);
        this.shrinkStackInSlot(FIRST_ADDITIONAL_SLOT);
        this.shrinkStackInSlot(SECOND_ADDITIONAL_SLOT);
        // Runs only when the access carries a real level and block position.
        this.access.execute((lvl, pos) -> lvl.levelEvent(1044, pos, 0));
    }

    private List<ItemStack> getRelevantItems() {
        return List.of(this.inputSlots.getItem(TEMPLATE_SLOT), this.inputSlots.getItem(BASE_SLOT), this.inputSlots.getItem(FIRST_ADDITIONAL_SLOT), this.inputSlots.getItem(SECOND_ADDITIONAL_SLOT));
    }

    private RubyUpgradingRecipeInput createRecipeInput() {
        return new RubyUpgradingRecipeInput(this.inputSlots.getItem(TEMPLATE_SLOT), this.inputSlots.getItem(BASE_SLOT), this.inputSlots.getItem(FIRST_ADDITIONAL_SLOT), this.inputSlots.getItem(SECOND_ADDITIONAL_SLOT));
    }

    /**
     * An empty slot is skipped. Writing the stack back makes the container register the change.
     */
    private void shrinkStackInSlot(int slot) {
        ItemStack stack = this.inputSlots.getItem(slot);
        if (!stack.isEmpty()) {
            // The first addition is consumed two at a time
            if (slot == FIRST_ADDITIONAL_SLOT) stack.shrink(2);
            else stack.shrink(1);
            this.inputSlots.setItem(slot, stack);
        }
    }

    @Override
    public void createResult() {
        RubyUpgradingRecipeInput recipeInput = this.createRecipeInput();
        Optional<RecipeHolder<RubyUpgradingBaseRecipe>> recipe;
        // The lookup happens only on the server and only with at least two first-addition items,
        // matching the two consumed in shrinkStackInSlot. For example, one item there clears the
        // result without searching recipes.
        if (this.level instanceof ServerLevel serverLevel && recipeInput.firstAddition().getCount() >= 2) {
            recipe = serverLevel.recipeAccess().getRecipeFor(ModRecipeType.RUBY_UPGRADING, recipeInput, serverLevel);
        } else recipe = Optional.empty();
        recipe.ifPresentOrElse(recipeHolder -> {
            // The recipe builds the output from the same input snapshot that matched.
            ItemStack result = recipeHolder.value().assemble(recipeInput, this.level.registryAccess());
            this.resultSlots.setRecipeUsed(recipeHolder);
            this.resultSlots.setItem(0, result);
        }, () -> {
            // Clearing the used recipe keeps onTake from awarding a stale recipe.
            this.resultSlots.setRecipeUsed(null);
            this.resultSlots.setItem(0, ItemStack.EMPTY);
        });
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        // Keeps double-click collection from pulling items out of the result slot.
        return slot.container != this.resultSlots && super.canTakeItemForPickAll(stack, slot);
    }

    @Override
    public boolean canMoveIntoInputSlots(ItemStack stack) {
        // Checks template, base, first and second addition in that order. The move is allowed if
        // any empty slot accepts the stack.
        if (this.templateItemTest.test(stack) && !this.getSlot(TEMPLATE_SLOT).hasItem()) return true;
        else if (this.baseItemTest.test(stack) && !this.getSlot(BASE_SLOT).hasItem()) return true;
        else
            return this.firstAdditionItemTest.test(stack) && !this.getSlot(FIRST_ADDITIONAL_SLOT).hasItem() || this.secondAdditionItemTest.test(stack) && !this.getSlot(SECOND_ADDITIONAL_SLOT).hasItem();
    }
}
