// Stand-in for Minecraft's Toast: only the members this mod uses.
package net.minecraft.client.gui.components.toasts;

public class Toast {
}
