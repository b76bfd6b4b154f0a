// Stand-in for Minecraft's Hud: only the members this mod uses.
package net.minecraft.client.gui;

public class Hud {
    public enum ContextualInfo {
    }
}
