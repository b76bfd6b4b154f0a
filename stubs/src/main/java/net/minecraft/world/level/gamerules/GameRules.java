// Stand-in for Minecraft's GameRules: only the members this mod uses.
package net.minecraft.world.level.gamerules;

public class GameRules {
    public static class VisitorCaller {
    }
}
