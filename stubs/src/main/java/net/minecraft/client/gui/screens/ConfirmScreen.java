// Stand-in for Minecraft's ConfirmScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    protected final Component message;
    protected Component yesButtonComponent;
    protected Component noButtonComponent;
    protected final BooleanConsumer callback;
    private int delayTicker;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
        this(callback, title, message, CommonComponents.GUI_YES, CommonComponents.GUI_NO);
    }

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message, Component yesButton, Component noButton) {
        super(title);
        this.callback = callback;
        this.message = message;
        this.yesButtonComponent = yesButton;
        this.noButtonComponent = noButton;
    }

    /**
     * The delay is only stored here. Minecraft's screen keeps its buttons inactive until that many
     * ticks pass.
     */
    public void setDelay(int delay) { this.delayTicker = delay; }
}
