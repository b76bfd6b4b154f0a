/*
 * Replaces the death screen with one whose respawn button label follows the game state. init
 * builds a respawn button and an exit button, adds both to exitButtons and starts them inactive,
 * and tick refreshes the respawn label on every tick. In hardcore, exit goes straight to the title
 * flow. Otherwise it goes through a confirm screen, where declining respawns the player and closes
 * the screen.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class CustomDeathScreen extends DeathScreen {
    @Nullable
    private Button respawnButton;
    private final boolean isTeamGame;

    public CustomDeathScreen(@Nullable Component cause, boolean hardcore, boolean isTeamGame) {
        super(cause, hardcore, Minecraft.getInstance().player);
        this.isTeamGame = isTeamGame;
    }

    @Override
    protected void init() {
        // Resetting the ticker and clearing exitButtons lets init run again without leaving stale
        // buttons from an earlier call in the list.
        this.delayTicker = 0;
        this.exitButtons.clear();

        Component component = this.getRespawnButtonMessage();
        Button.Builder builder = Button.builder(component, (button) -> {
            this.minecraft.player.respawn();
            // The button disables itself after one click, so this button sends only one respawn
            // request.
            button.active = false;});

        // Both buttons are 200 pixels wide and left-aligned at width/2 - 100, which centres them.
        // The respawn button sits 24 pixels above the exit button (height/4 + 72 versus + 96).
        this.respawnButton = this.addRenderableWidget(builder.bounds(this.width / 2 - 100, this.height / 4 + 72, 200, 20).build());
        this.exitButtons.add(this.respawnButton);

        // Exit passes through the reporting context first, which runs handleExitToTitleScreen once
        // any draft report has been dealt with.
        this.exitToTitleButton = this.addRenderableWidget(Button.builder(Component.translatable(decodedStrings[3]), (button) -> this.minecraft.getReportingContext().draftReportHandled(this.minecraft, this, this::handleExitToTitleScreen, true)).bounds(this.width / 2 - 100, this.height / 4 + 96, 200, 20).build());
        this.exitButtons.add(this.exitToTitleButton);
        this.setButtonsActive(false);
    }

    private void handleExitToTitleScreen() {
        if (this.hardcore) {
            this.exitToTitleScreen();
        } else {
            ConfirmScreen confirmScreen = new TitleConfirmScreen((confirm) -> {
                if (confirm) {
                    this.exitToTitleScreen();
                } else {
                    // Declining respawns the player and sets a null screen, which returns to the
                    // game.
                    this.minecraft.player.respawn();
                    this.minecraft.setScreen(null);
                }
            }, Component.translatable(decodedStrings[4]), CommonComponents.EMPTY, Component.translatable(decodedStrings[3]), this.getRespawnButtonMessage());
            this.minecraft.setScreen(confirmScreen);
            // The delay keeps the confirm screen's buttons unusable for its first 20 ticks.
            confirmScreen.setDelay(20);
        }
    }

    @Override
    public void tick() {
        super.tick();
        // respawnButton stays null until init runs, so a tick that arrives earlier does not touch
        // it.
        if (this.respawnButton != null) {
            this.respawnButton.setMessage(getRespawnButtonMessage());
        }
    }

    private Component getRespawnButtonMessage() {
        if (this.hardcore) {
            // Hardcore shows slot 1 when isRuleActive returns true and slot 0 otherwise, team
            // games choose by allDead, and every other game uses slot 2.
            return ExotelMod.isRuleActive(null) ?
                    Component.translatable(decodedStrings[1])
                    : Component.translatable(decodedStrings[0]);
        } else if (this.isTeamGame) {
            // allDead is true when no player is both alive and not a spectator. For example, a
            // living spectator plus a dead player still gives true, because neither one matches.
            boolean allDead = this.minecraft.level.players().stream().noneMatch(p -> p.isAlive() && !p.isSpectator());
            return allDead ? Component.translatable(decodedStrings[0]) : Component.translatable(decodedStrings[1]);
        } else {
            return Component.translatable(decodedStrings[2]);
        }
    }

    /**
     * Five label keys. Slot 3 serves the exit button and is passed again when the confirm screen
     * is built, and slot 4 is only used for the confirm screen.
     */
    private static String[] decodedStrings;

    static {
        decodedStrings = new String[5];
        initStrings();
    }

    // Decodes an obfuscated string in place from the given seeds.
    private static String decryptString(char[] chars, long magic, int key) {
        // Same mixing loop with its own starting constant, so identical seeds decode differently
        // than in the other classes.
        int mask = 0x546E6927 ^ key;
        for (int i = 0; i < chars.length; i++) {
            int mixed = mask ^ (int) magic ^ ~i;
            int offset = key - i * chars.length;
            mask = i + (-(mixed ^ offset) * key & ~i);
            chars[i] = (char) (chars[i] ^ mask);
            int shift = i & 0xFF;
            key = Integer.rotateLeft(key, shift);
            magic ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        decodedStrings[0] = decryptString("".toCharArray(), 0xF9F5L, 0xEB0EB93D);
        decodedStrings[1] = decryptString("".toCharArray(), 0xF240L, 0xBA64F454);
        decodedStrings[2] = decryptString("".toCharArray(), 0x15DC4L, 0xEEBB6D5D);
        decodedStrings[3] = decryptString("".toCharArray(), 0x39C3L, 0x67C1D9D0);
        decodedStrings[4] = decryptString("".toCharArray(), 0x15303L, 0xB89F45BC);
    }
}
