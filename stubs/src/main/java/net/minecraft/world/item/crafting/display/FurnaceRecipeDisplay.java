// Stand-in for Minecraft's FurnaceRecipeDisplay: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

public record FurnaceRecipeDisplay(SlotDisplay ingredient, SlotDisplay fuel, SlotDisplay result, SlotDisplay craftingStation, int duration, float experience) implements RecipeDisplay {
    @Override
    public Type<FurnaceRecipeDisplay> type() {
        return null;
    }
}
