// Stand-in for Minecraft's Portal: only the members this mod uses.
package net.minecraft.world.level.block;

public interface Portal {
    public static class Transition {
    }
}
