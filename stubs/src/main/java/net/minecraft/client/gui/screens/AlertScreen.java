// Stand-in for Minecraft's AlertScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class AlertScreen extends Screen {
    /**
     * Nothing in this stub builds the button, so the callback is never run.
     */
    private final Runnable callback;
    protected final Component messageText;
    private final Component okButton;
    private final boolean shouldCloseOnEsc;

    public AlertScreen(Runnable callback, Component title, Component messageText) {
        this(callback, title, messageText, CommonComponents.GUI_BACK, true);
    }

    public AlertScreen(Runnable callback, Component title, Component messageText, Component okButton, boolean shouldCloseOnEsc) {
        super(title);
        this.callback = callback;
        this.messageText = messageText;
        this.okButton = okButton;
        this.shouldCloseOnEsc = shouldCloseOnEsc;
    }

    @Override
    public boolean shouldCloseOnEsc() { return this.shouldCloseOnEsc; }
}
