// Stand-in for Minecraft's StonecutterRecipeDisplay: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

public record StonecutterRecipeDisplay(SlotDisplay input, SlotDisplay result, SlotDisplay craftingStation) implements RecipeDisplay {
    @Override
    public Type<StonecutterRecipeDisplay> type() {
        return null;
    }
}
