// Stand-in for Minecraft's MushroomCow: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

public class MushroomCow {
    public static class Variant {
    }
}
