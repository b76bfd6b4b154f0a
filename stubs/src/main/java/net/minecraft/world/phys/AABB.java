// Stand-in for Minecraft's AABB: only the members this mod uses.
package net.minecraft.world.phys;

public class AABB {
    public static class Builder {
    }
}
