// Stand-in for Minecraft's DeathScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    protected int delayTicker;
    protected final Component causeOfDeath;
    protected final boolean hardcore;
    protected final LocalPlayer player;
    protected final List<Button> exitButtons = new ArrayList<>();
    protected Button respawnButton;
    protected Button exitToTitleButton;

    public DeathScreen(Component causeOfDeath, boolean hardcore, LocalPlayer player) {
        super(Component.translatable(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
        this.causeOfDeath = causeOfDeath;
        this.hardcore = hardcore;
        this.player = player;
    }

    protected void setButtonsActive(boolean active) {
        for (Button button : this.exitButtons) button.active = active;
    }

    /**
     * This is empty here, while Minecraft's screen disconnects and returns to the title screen.
     */
    protected void exitToTitleScreen() {}

    public static class TitleConfirmScreen extends ConfirmScreen {
        public TitleConfirmScreen(BooleanConsumer callback, Component title, Component message, Component yesButton, Component noButton) {
            super(callback, title, message, yesButton, noButton);
        }
    }
}
