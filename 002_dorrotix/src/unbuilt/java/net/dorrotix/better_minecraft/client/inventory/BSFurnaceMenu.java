/*
 * Furnace menu that adds no behaviour of its own. Both constructors pass the same fixed menu type,
 * recipe type and furnace recipe book category to AbstractFurnaceMenu; they differ only in whether
 * a container and a data object are supplied.
 */
package net.dorrotix.better_minecraft.client.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.crafting.RecipeType;

public class BSFurnaceMenu extends AbstractFurnaceMenu {
    public BSFurnaceMenu(int containerId, Inventory playerInventory) {
        // This name is fully qualified because the simple name RecipeBookType in this package
        // means the local enum.
        super(MenuType.f_39970_, RecipeType.f_44108_, net.minecraft.world.inventory.RecipeBookType.FURNACE, containerId, playerInventory);
    }

    public BSFurnaceMenu(int containerId, Inventory playerInventory, Container container, ContainerData data) {
        super(MenuType.f_39970_, RecipeType.f_44108_, net.minecraft.world.inventory.RecipeBookType.FURNACE, containerId, playerInventory, container, data);
    }
}
