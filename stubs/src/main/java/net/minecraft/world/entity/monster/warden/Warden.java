// Stand-in for Minecraft's Warden: only the members this mod uses.
package net.minecraft.world.entity.monster.warden;

public class Warden {
    public static class VibrationUser {
    }
}
