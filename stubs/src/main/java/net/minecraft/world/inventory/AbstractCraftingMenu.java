// Stand-in for Minecraft's AbstractCraftingMenu: only the members this mod uses.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractCraftingMenu extends RecipeBookMenu {
    private final int width;
    private final int height;
    protected final CraftingContainer craftSlots;
    protected final ResultContainer resultSlots = new ResultContainer();

    public AbstractCraftingMenu(MenuType<?> menuType, int containerId, int width, int height) {
        super(menuType, containerId);
        this.width = width;
        this.height = height;
        this.craftSlots = new TransientCraftingContainer(this, width, height);
    }

    public Slot getResultSlot() {
        return slots.isEmpty() ? null : slots.get(0);
    }

    /**
     * Null unless overridden, as CraftingMenu does; Minecraft declares this abstract.
     */
    protected Player owner() {
        return null;
    }
}
