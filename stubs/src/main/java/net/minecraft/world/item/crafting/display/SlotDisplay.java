// Stand-in for Minecraft's SlotDisplay: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

public class SlotDisplay {
    public static class AnyFuel {
    }
    public static class ItemSlotDisplay {
    }
    public static class ItemStackSlotDisplay {
    }
}
