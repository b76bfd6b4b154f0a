// Stand-in for Minecraft's Level: only the members this mod uses.
package net.minecraft.world.level;

public class Level {
    public static class ExplosionInteraction {
    }
}
