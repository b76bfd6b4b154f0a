/*
 * Shows a death screen with two buttons, respawn and exit to title, whose labels are looked up
 * from a five-entry static key table that is filled once when the class loads. The respawn label
 * is recomputed on every tick from the hardcore flag, ExotelMod.isRuleActive and, in multiplayer,
 * whether any living non-spectator player remains. Exit goes through the reporting context with
 * handleExit as the callback. handleExit then either leaves at once in hardcore or opens a
 * confirmation that offers exit or respawn.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class HardcoreDeathScreen extends DeathScreen {

    private final boolean multiplayer;
    @Nullable
    private Button respawnButton;
    /**
     * Translation keys indexed 0 to 4: 0 is the exit label, 1 to 3 are respawn labels and 4 is the
     * confirmation title.
     */
    private static String[] strings;

    static{
        initStrings();
    }

    public HardcoreDeathScreen(@Nullable Component causeOfDeath, boolean hardcore, boolean multiplayer) {
        super(causeOfDeath, hardcore, Minecraft.getInstance().player);
        this.multiplayer = multiplayer;
    }

    @Override
    protected void init() {
        // init can run again, for example after a resize, so the inherited delay counter restarts
        // and the list is cleared so that stale buttons do not pile up.
        this.delayTicker = 0;
        this.exitButtons.clear();
        this.respawnButton = this.addRenderableWidget(Button.builder(this.getRespawnMessage(), button -> {
            this.minecraft.player.respawn();
            button.active = (0xda337798&0x25cc8867)!=0;
        }).bounds(this.width / 2 - 100, this.height / 4 + 72, 200, 20)
                .build());
        // Being in exitButtons is what lets setButtonsActive enable or disable this button
        // together with the exit button.
        this.exitButtons.add(respawnButton);
        this.exitToTitleButton = this.addRenderableWidget(
                Button.builder(
                                Component.translatable(strings[0]),
                                button -> this.minecraft.getReportingContext().draftReportHandled(this.minecraft, this, this::handleExit, (0xc69c044e&0x4b51303c | 0xc69c044e&0x4b513034)!=0)
                        )
                        .bounds(this.width / 2 - 100, this.height / 4 + 96, 200, 20)
                        .build()
        );
        this.exitButtons.add(exitToTitleButton);
        // Both buttons start disabled; only the inherited delay logic turns them on later.
        this.setButtonsActive(false);
    }

    /**
     * In hardcore the label is key 1 if the rule is active and key 2 otherwise. In multiplayer it
     * is key 2 when no player is both alive and not a spectator, and key 1 otherwise. Singleplayer
     * outside hardcore always gets key 3.
     */
    private Component getRespawnMessage() {
        if (this.hardcore) {
            if(ExotelMod.isRuleActive(null)){
                return Component.translatable(strings[1]);
            }

            return Component.translatable(strings[2]);
        } else {
            if (this.multiplayer) {
                // For example, if the only other player is a spectator, nobody matches, flag is
                // true and key 2 is shown.
                boolean flag = this.minecraft.level.players().stream().noneMatch(player -> player.isAlive() && !player.isSpectator());
                return flag ? Component.translatable(strings[2]) : Component.translatable(strings[1]);
            } else {
                return Component.translatable(strings[3]);
            }
        }
    }

    private void handleExit() {
        if (this.hardcore) {
            this.exitToTitleScreen();
        } else {
            // Choosing confirm leaves the world. Declining respawns the player and closes every
            // screen, so the game view comes back.
            ConfirmScreen confirmScreen = new DeathScreen.TitleConfirmScreen(
                    confirmed -> {
                        if (confirmed) {
                            this.exitToTitleScreen();
                        } else {
                            this.minecraft.player.respawn();
                            this.minecraft.gui.setScreen(null);
                        }
                    },
                    Component.translatable(strings[4]),
                    CommonComponents.EMPTY,
                    Component.translatable(strings[0]),
                    this.getRespawnMessage()
            );
            this.minecraft.gui.setScreen(confirmScreen);
            // Holds the confirmation buttons inactive for 20 ticks so a stray click cannot choose
            // at once.
            confirmScreen.setDelay(20);
        }
    }

    @Override
    public void tick() {
        super.tick();
        // respawnButton stays null until init has run, so a tick that comes first would fail
        // without this check.
        if (this.respawnButton != null) {
            this.respawnButton.setMessage(this.getRespawnMessage());
        }
    }

    // Reverses the XOR obfuscation applied to an entry of the string table.
    private static String decodeString(char[] str, long seed, int hash) {
        // The array is changed in place. Each char is XORed with a rolling int key, the low 32
        // bits of seed and ~j. The key is then rotated left by 3 and mixed with j, and seed is
        // XORed with j.
        int i = hash;

        for(int j = 0; j < str.length; j++) {
            str[j] = (char)(str[j] ^ i ^ (int)seed ^ ~j);
            i = Integer.rotateLeft(i, 3) ^ j * 1850440538;
            seed ^= j;
        }

        return new String(str);
    }

    private static void fillStrings() {
        strings[0] = decodeString("".toCharArray(), 0x857b67d0135b68fL ^ 0xc33f6dd472fae8e2L, 1391518926);
        strings[1] = decodeString("".toCharArray(), 0x627c340959cdd7d5L ^ 0x46f0501bd33a2ceaL, -1654020470);
        strings[2] = decodeString("".toCharArray(), 0xcc7be98cf79581f1L ^ 0xe4cb0561cb23a3a7L, -2001919476);
        strings[3] = decodeString("".toCharArray(), 0xe12b2c74fd3b4f89L ^ 0x8ff4975d46d1a0dL, -1708365794);
        strings[4] = decodeString("".toCharArray(), 0xbfd0111de4510a3L ^ 0xff258149ea853c43L, -885313131);
    }

    private static void initStrings() {
        // The array must be allocated before fillStrings writes into it. Its size of 5 matches the
        // highest index used, which is 4.
        strings = new String[5];
        fillStrings();
    }
}
