// Stand-in for Minecraft's ClickEvent: only the members this mod uses.
package net.minecraft.network.chat;

public class ClickEvent {
    public static class OpenFile {
    }
}
