// Stand-in for Minecraft's AnvilMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu(MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }
}
