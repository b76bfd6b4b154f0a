// Stand-in for Minecraft's CreativeModeInventoryScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class CreativeModeInventoryScreen {
    public static class ItemPickerMenu extends AbstractContainerMenu {
        /**
         * This menu has no slots here; Minecraft's lays out the creative item grid and hotbar.
         */
        public ItemPickerMenu(Player player) { super(null, 0); }
    }

    public static class SlotWrapper extends Slot {
        public final Slot target;

        public SlotWrapper(Slot target, int index, int x, int y) {
            super(target.container, index, x, y);
            this.target = target;
        }
    }
}
