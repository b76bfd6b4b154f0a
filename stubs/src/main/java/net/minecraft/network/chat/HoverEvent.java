// Stand-in for Minecraft's HoverEvent: only the members this mod uses.
package net.minecraft.network.chat;

public interface HoverEvent {
    record ShowText(Component value) implements HoverEvent {
    }
}
