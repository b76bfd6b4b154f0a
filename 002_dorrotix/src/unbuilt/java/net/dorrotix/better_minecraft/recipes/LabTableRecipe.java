/*
 * A shapeless lab table recipe that matches when a crafting container's filled slots are exactly
 * as many as its ingredients and pair one to one with them, then yields a copy of a fixed result.
 * Group, ingredients and result also travel over the network through toNetwork and fromNetwork,
 * which write and read the same fields in the same order.
 */
package net.dorrotix.better_minecraft.recipes;

import com.google.gson.JsonArray;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class LabTableRecipe implements Recipe<CraftingContainer> {

    private final ResourceLocation id;
    private final String group;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;
    private final boolean isSimple;

    public LabTableRecipe(ResourceLocation id, String group, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.id = id;
        this.group = group;
        this.result = result;
        this.ingredients = ingredients;
        this.isSimple = ingredients.stream().allMatch(Ingredient::isSimple);
    }

    public ResourceLocation m_6423_() {
        return id;
    }

    public RecipeSerializer<?> m_7707_() {
        return null;
    }

    public String m_6076_() {
        return group;
    }

    public ItemStack m_8043_(){
        return result;
    }

    public NonNullList<Ingredient> m_7527_(){
        return ingredients;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return LabTableRecipe.Type.INSTANCE;
    }

    /**
     * Counts the non-empty slots and feeds one of each stack into a StackedContents, which then
     * tries to give every ingredient its own item. With three ingredients and four filled slots
     * the count check fails before any matching is tried.
     */
    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        StackedContents stackedcontents = new StackedContents();
        int i = 0;

        for (int j = 0; j < container.m_6643_(); ++j) {
            ItemStack itemstack = container.m_8020_(j);
            if (!itemstack.m_41619_()) {
                ++i;
                stackedcontents.m_36468_(itemstack, 1);
            }
        }

        return i == this.ingredients.size() && stackedcontents.m_36475_(this, null);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container) {
        // Returns a copy so callers can change the crafted stack without altering the stored
        // result.
        return this.result.m_41777_();
    }

    public boolean m_8004_(int width, int height) {
        // A 2 by 2 grid gives 4, so recipes with up to four ingredients fit.
        return width * height >= this.ingredients.size();
    }

    /**
     * Singleton marker for this recipe kind; the private constructor keeps INSTANCE the only one.
     */
    public static class Type implements RecipeType<LabTableRecipe> {
        private Type() {}
        public static final Type INSTANCE = new Type();
        public static final String ID = "lab_table_recipe";
    }

    private static NonNullList<Ingredient> itemsFromJson(JsonArray array) {
        NonNullList<Ingredient> nonnulllist = NonNullList.m_122779_();

        for(int i = 0; i < array.size(); ++i) {
            Ingredient ingredient = Ingredient.m_43917_(array.get(i));
            // Empty ingredients in the JSON array are skipped, so the list can be shorter than the
            // array.
            if (!ingredient.m_43947_()) {
                nonnulllist.add(ingredient);
            }
        }

        return nonnulllist;
    }

    public LabTableRecipe fromNetwork(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        String s = buffer.m_130277_();
        int i = buffer.m_130242_();
        // The list is pre-filled with empty ingredients up to the sent count, then each slot is
        // overwritten in the order toNetwork wrote them.
        NonNullList<Ingredient> nonnulllist = NonNullList.m_122780_(i, Ingredient.f_43901_);

        for(int j = 0; j < nonnulllist.size(); ++j) {
            nonnulllist.set(j, Ingredient.m_43940_(buffer));
        }

        ItemStack itemstack = buffer.m_130267_();
        return new LabTableRecipe(recipeId, s, itemstack, nonnulllist);
    }

    public void toNetwork(FriendlyByteBuf buffer, LabTableRecipe recipe) {
        buffer.m_130070_(recipe.group);
        buffer.m_130130_(recipe.ingredients.size());


        for(Ingredient ingredient : recipe.ingredients) {
            ingredient.m_43923_(buffer);
        }

        buffer.m_130055_(recipe.result);
    }
}
