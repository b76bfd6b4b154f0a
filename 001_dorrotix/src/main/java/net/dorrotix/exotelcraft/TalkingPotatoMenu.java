/*
 * A menu with no item slots that exposes six synced integers through typed getters. The index
 * constants below give each value's position in the ContainerData.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

/**
 * Menu behind {@link TalkingPotatoScreen}: the screen only reads the synced potato values.
 */
public class TalkingPotatoMenu extends AbstractContainerMenu {
    private static final int FEATHER_COUNT = 0;
    private static final int ACTIVE = 1;
    private static final int LAST = 2;
    private static final int POTATO_RANDOMIZER = 3;
    private static final int NEEDED = 4;
    private static final int FEATHER_TIME = 5;
    private final ContainerData data;

    public TalkingPotatoMenu(int i, Inventory inventory) {
        // Without data from the caller, the menu starts with six zeroed slots of its own.
        this(i, inventory, new SimpleContainerData(6));
    }

    public TalkingPotatoMenu(int i, Inventory inventory, ContainerData data) {
        super(ModMenus.FOURTH_MENU, i);
        this.data = data;
        // Registering the data slots is what keeps them synced; without it the getters would read
        // only local values.
        this.addDataSlots(data);
    }

    public int getFeatherCount() {
        return this.data.get(FEATHER_COUNT);
    }

    public boolean isActive() {
        return this.data.get(ACTIVE) != 0;
    }

    public char getLast() {
        // These three slots hold character codes, which the getters cast back from int.
        return (char) this.data.get(LAST);
    }

    public char getPotatoRandomizer() {
        return (char) this.data.get(POTATO_RANDOMIZER);
    }

    public char getNeeded() {
        return (char) this.data.get(NEEDED);
    }

    public int getFeatherTime() {
        return this.data.get(FEATHER_TIME);
    }

    /**
     * There are no slots, so shift-clicking moves nothing.
     */
    public ItemStack quickMoveStack(Player player, int i) {
        return ItemStack.EMPTY;
    }

    /**
     * No distance or state check ever closes this menu.
     */
    public boolean stillValid(Player player) {
        return true;
    }
}
