// Stand-in for Minecraft's ClientLevel: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    public static class ClientLevelData {
    }
}
