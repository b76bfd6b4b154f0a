// Stand-in for Minecraft's InventoryMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractCraftingMenu {
    public InventoryMenu(MenuType<?> menuType, int containerId, int width, int height) {
        super(menuType, containerId, width, height);
    }
}
