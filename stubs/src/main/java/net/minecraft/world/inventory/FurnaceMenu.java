// Stand-in for Minecraft's FurnaceMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class FurnaceMenu extends RecipeBookMenu {
    public FurnaceMenu(MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }
}
