// Stand-in for Minecraft's SystemToast: only the members this mod uses.
package net.minecraft.client.gui.components.toasts;

public class SystemToast {
    public static class SystemToastId {
    }
}
