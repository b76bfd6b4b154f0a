// Stand-in for Minecraft's TeleportTransition: only the members this mod uses.
package net.minecraft.world.level.portal;

public class TeleportTransition {
    public static class PostTeleportTransition {
    }
}
