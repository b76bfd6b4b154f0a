// Stand-in for Minecraft's VillagerTrades: only the members this mod uses.
package net.minecraft.world.entity.npc;

public class VillagerTrades {
    public static class EmeraldForItems {
    }
    public static class ItemListing {
    }
    public static class ItemsForEmeralds {
    }
}
