// Stand-in for Minecraft's BackupConfirmScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class BackupConfirmScreen extends Screen {
    private final Runnable onCancel;
    protected final Listener onProceed;
    private final Component description;
    private final boolean promptForCacheErase;

    public BackupConfirmScreen(Runnable onCancel, Listener onProceed, Component title, Component description, boolean promptForCacheErase) {
        super(title);
        this.onCancel = onCancel;
        this.onProceed = onProceed;
        this.description = description;
        this.promptForCacheErase = promptForCacheErase;
    }

    /**
     * The confirmation text is ignored here, unlike Minecraft's screen, which keeps it for
     * display.
     */
    public BackupConfirmScreen(Runnable onCancel, Listener onProceed, Component title, Component description, Component confirmation, boolean promptForCacheErase) {
        this(onCancel, onProceed, title, description, promptForCacheErase);
    }

    public interface Listener {
        void proceed(boolean backup, boolean eraseCache);
    }
}
