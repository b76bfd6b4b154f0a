// Stand-in for Minecraft's FurnaceMenu: only the members this mod uses.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class FurnaceMenu extends RecipeBookMenu {
    private final Container container;
    private final ContainerData data;

    public FurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        // No slots are added here, unlike the game.
        super(null, containerId);
        this.container = container;
        this.data = data;
    }
}
