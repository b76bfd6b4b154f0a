// Stand-in for Minecraft's GameEvent: only the members this mod uses.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static class Context {
    }
}
