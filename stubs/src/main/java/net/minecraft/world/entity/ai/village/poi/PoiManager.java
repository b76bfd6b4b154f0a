// Stand-in for Minecraft's PoiManager: only the members this mod uses.
package net.minecraft.world.entity.ai.village.poi;

public class PoiManager {
    public static class Occupancy {
    }
}
