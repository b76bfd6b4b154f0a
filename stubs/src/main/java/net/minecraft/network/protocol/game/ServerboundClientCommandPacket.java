// Stand-in for Minecraft's ServerboundClientCommandPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ServerboundClientCommandPacket {
    public static class Action {
    }
}
