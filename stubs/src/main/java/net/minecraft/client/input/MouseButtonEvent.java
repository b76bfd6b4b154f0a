// Stand-in for Minecraft's MouseButtonEvent: only the members this mod uses.
package net.minecraft.client.input;

public class MouseButtonEvent {
}
