// Stand-in for Minecraft's ProgressScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.client.GameNarrator;

public class ProgressScreen extends Screen {
    private final boolean clearScreenAfterStop;

    public ProgressScreen(boolean clearScreenAfterStop) {
        super(GameNarrator.NO_TITLE);
        this.clearScreenAfterStop = clearScreenAfterStop;
    }
}
