// Stand-in for Minecraft's CreativeModeInventoryScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

public class CreativeModeInventoryScreen {
    public static class ItemPickerMenu {
    }
    public static class SlotWrapper {
    }
}
