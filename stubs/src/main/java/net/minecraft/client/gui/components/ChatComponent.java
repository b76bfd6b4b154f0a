// Stand-in for Minecraft's ChatComponent: only the members this mod uses.
package net.minecraft.client.gui.components;

public class ChatComponent {
    public static class State {
    }
}
