// Stand-in for Minecraft's ClickEvent: only the members this mod uses.
package net.minecraft.network.chat;

public interface ClickEvent {
    record OpenFile(String path) implements ClickEvent {
    }
}
