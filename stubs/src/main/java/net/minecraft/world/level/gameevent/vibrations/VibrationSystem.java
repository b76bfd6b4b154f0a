// Stand-in for Minecraft's VibrationSystem: only the members this mod uses.
package net.minecraft.world.level.gameevent.vibrations;

public interface VibrationSystem {
    public static class Data {
    }
    public static class Ticker {
    }
    public static class User {
    }
}
