// Stand-in for Minecraft's DatapackLoadFailureScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DatapackLoadFailureScreen extends Screen {
    private final Runnable cancelCallback;
    private final Runnable safeModeCallback;

    /**
     * Neither callback is ever run in this stub.
     */
    public DatapackLoadFailureScreen(Runnable cancelCallback, Runnable safeModeCallback) {
        super(Component.translatable("datapackFailure.title"));
        this.cancelCallback = cancelCallback;
        this.safeModeCallback = safeModeCallback;
    }
}
