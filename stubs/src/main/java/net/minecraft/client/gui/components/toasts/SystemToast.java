// Stand-in for Minecraft's SystemToast: only the members this mod uses.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class SystemToast extends Toast {
    private final SystemToastId id;
    private final Component title;
    private final Component message;

    public SystemToast(SystemToastId id, Component title, Component message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    public static void add(ToastManager manager, SystemToastId id, Component title, Component message) {
        manager.addToast(new SystemToast(id, title, message));
    }

    /**
     * Both do nothing here, while in Minecraft each adds a world-failure toast.
     */
    public static void onWorldAccessFailure(Minecraft minecraft, String levelId) {}
    public static void onWorldDeleteFailure(Minecraft minecraft, String levelId) {}

    public static class SystemToastId {
        public static final SystemToastId WORLD_BACKUP = new SystemToastId();
    }
}
