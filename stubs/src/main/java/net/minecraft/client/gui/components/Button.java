// Stand-in for Minecraft's Button: only the members this mod uses.
package net.minecraft.client.gui.components;

public class Button {
    public static class Builder {
    }
    public static class OnPress {
    }
}
