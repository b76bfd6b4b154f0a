package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The two-ingredient furnace behind FurnaceMenu2: slots 0 and 2 hold the ingredients, 1 the fuel
 * and 3 the result; the four data values are burn time, burn duration, cooking progress and
 * cooking total time. Recipes it cooks are counted until a player takes the result, who then gets
 * their experience.
 */
public class LitContainerBlockEntity extends BaseContainerBlockEntity {
    /**
     * Sized by FurnaceMenu2.SLOT_COUNT, so slot indices match the menu's.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(FurnaceMenu2.SLOT_COUNT, ItemStack.EMPTY);
    int litTime;
    int litDuration;
    int cookingProgress;
    int cookingTotalTime;
    /**
     * Maps each recipe to the number of times it was cooked since experience was last awarded.
     */
    private final Object2IntOpenHashMap<DualIngredientCookingRecipe> recipesUsed = new Object2IntOpenHashMap<>();
    /**
     * Indices 0-3 follow the class comment; other indices read 0 and writes to them are ignored.
     */
    protected final ContainerData dataAccess = new ContainerData() {
        public int get(int index) {
            return switch (index) {
                case 0 -> LitContainerBlockEntity.this.litTime;
                case 1 -> LitContainerBlockEntity.this.litDuration;
                case 2 -> LitContainerBlockEntity.this.cookingProgress;
                case 3 -> LitContainerBlockEntity.this.cookingTotalTime;
                default -> 0;
            };
        }

        public void set(int index, int value) {
            switch (index) {
                case 0 -> LitContainerBlockEntity.this.litTime = value;
                case 1 -> LitContainerBlockEntity.this.litDuration = value;
                case 2 -> LitContainerBlockEntity.this.cookingProgress = value;
                case 3 -> LitContainerBlockEntity.this.cookingTotalTime = value;
            }
        }

        public int getCount() {
            return FurnaceMenu2.DATA_COUNT;
        }
    };

    public LitContainerBlockEntity(BlockPos pos, BlockState state) {
        // Always uses BARREL_TYPE as its block entity type.
        super(BlockEntityTypes.BARREL_TYPE, pos, state);
    }

    // Counts one more cooking of the recipe, for the experience handed out later.
    public void setRecipeUsed(DualIngredientCookingRecipe recipe) {
        this.recipesUsed.addTo(recipe, 1);
    }

    // Gives the player the experience of every recipe cooked since the last time, then forgets them.
    public void awardUsedRecipesAndPopExperience(ServerPlayer player) {
        float experience = 0.0F;
        for (Object2IntMap.Entry<DualIngredientCookingRecipe> entry : this.recipesUsed.object2IntEntrySet()) {
            // Experience per recipe times its count: 0.35 cooked 3 times gives 1.05.
            experience += entry.getKey().getExperience() * entry.getIntValue();
        }
        int whole = Mth.floor(experience);
        // The fraction is paid as a chance: 2.3 gives 2 points, or 3 with a 30 percent chance.
        if (player.getRandom().nextFloat() < Mth.frac(experience)) {
            whole++;
        }
        // No orb is spawned when nothing was earned.
        if (whole > 0) {
            ExperienceOrb.award(player.level(), player.position(), whole);
        }
        // Cleared even when nothing was awarded, so the same cooking never pays twice.
        this.recipesUsed.clear();
    }

    @Override
    protected Component getDefaultName() {
        // Shows the vanilla furnace title.
        return Component.translatable("container.furnace");
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        // Replaces the whole list; getContainerSize follows the new size.
        this.items = items;
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new FurnaceMenu2(containerId, inventory, this, this.dataAccess);
    }

    @Override
    public int getContainerSize() {
        return this.items.size();
    }
}
