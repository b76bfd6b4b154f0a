// Stand-in for Minecraft's HoverEvent: only the members this mod uses.
package net.minecraft.network.chat;

public class HoverEvent {
    public static class ShowText {
    }
}
