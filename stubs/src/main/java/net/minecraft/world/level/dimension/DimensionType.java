// Stand-in for Minecraft's DimensionType: only the members this mod uses.
package net.minecraft.world.level.dimension;

public class DimensionType {
    public static class MonsterSettings {
    }
    public static class Skybox {
    }
}
