/*
 * Builds a world-creation tab with an allow-commands toggle and a button that opens the game rules
 * screen, both tied to a shared WorldCreationUiState. Its translated labels are built during
 * static initialization from a string table that has to be filled first. The constructor lays out
 * both rows at once, and a listener registered on the UI state keeps the toggle's value and
 * enabled state in step with later settings changes.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationGameRulesScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

public class GameRulesTab extends BaseTab {
    private static final Component TITLE;
    private static final Component GAME_RULES_BUTTON;
    private static final Component ALLOW_COMMANDS;
    private static final Component ALLOW_COMMANDS_MESSAGE;
    private final Minecraft minecraft;
    private final CreateWorldScreen parent;
    private final WorldCreationUiState uiState;
    private static String[] stringTable = null;

    /**
     * XORs each char of the given array in place with the key, the rolling value v and the
     * inverted index, updating v and key after each char.
     */
    private static String decryptString(char[] chars, long key, int initV) {
        int v = initV;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (char) (((int)key) ^ v ^ (~i));
            v = (Integer.rotateLeft(v, 3)) ^ (i * 1850440538);
            key ^= (long) i;
        }
        String _result = new String(chars);
        return _result;
    }

    /**
     * Writes all four slots that the label constants read.
     */
    private static void fillStringTable() {
        stringTable[0] = decryptString("".toCharArray(), 0x571455cbc7b9b6acL^0x50c3a51e42f56bb3L,2049664078);
        stringTable[1] = decryptString("".toCharArray(), 0x6de84170e521da42L^0x6800ead39b160892L,1448858104);
        stringTable[2] = decryptString("".toCharArray(), 0x70b57bf800cbf7cdL^0xac76789171bae84bL,2122937010);
        stringTable[3] = decryptString("".toCharArray(), 0xd8381ad7235a552cL^0x97a492605bb54058L,1652363412);

    }

    private static void initStringTable() {
        // Allocates the four slots before they are filled.
        stringTable = new String[4];
        fillStringTable();
    }

    static {
        initStringTable();
    }

    static {
        TITLE = Component.translatable(stringTable[0]);
        GAME_RULES_BUTTON = Component.translatable(stringTable[1]);
        ALLOW_COMMANDS = Component.translatable(stringTable[2]);
        ALLOW_COMMANDS_MESSAGE = Component.translatable(stringTable[3]);
    }

    /**
     * Widgets are built right away, so uiState must already be usable here.
     */
    public GameRulesTab(Minecraft minecraft, CreateWorldScreen createWorldScreen, WorldCreationUiState worldCreationUiState) {
        this.minecraft = minecraft;
        this.parent = createWorldScreen;
        this.uiState = worldCreationUiState;
        this.buildWidgets();
    }

    @Override
    public void initTab() { }

    private void buildWidgets() {
        // Used as the first argument of both the toggle and the button layout.
        final int TAB_INTERVAL_Y = 0x8364096 & 0xf7c9bf69 | 0x8364096 & 0xf7c9bf69;
        // Starts from the current allow-commands setting and writes each flip back to uiState.
        final LabeledToggleWidget allowCommandsToggle = new LabeledToggleWidget(TAB_INTERVAL_Y, ALLOW_COMMANDS_MESSAGE, ALLOW_COMMANDS, this.uiState.isAllowCommands(), b -> this.uiState.setAllowCommands(b));
        this.layout.addRow().addWidget(allowCommandsToggle, Float.intBitsToFloat(0x61e3ffd9 ^ 0x20a3ffd9), Float.intBitsToFloat(0x9e255d25 ^ 0xdf655d25));

        // Edits a copy of the game rules. When the screen closes it returns to the parent tab and
        // applies the result only if one is present, so cancelling leaves the rules unchanged.
        final Button gameRulesButton = Button.builder(ModIdentifiers2.identifier2, GAME_RULES_BUTTON, button -> this.minecraft.gui.setScreen(new WorldCreationGameRulesScreen(this.uiState.getGameRules().copy(this.uiState.getSettings().dataConfiguration().enabledFeatures()), gameRules -> {
            this.minecraft.gui.setScreen(this.parent);
            gameRules.ifPresent(this.uiState::setGameRules);
        }))).build();


        FlowLayoutWidget buttons = new FlowLayoutWidget(TAB_INTERVAL_Y, null, null, FlowLayoutWidget.FlowMode.VERTICAL, new AbstractWidget[]{gameRulesButton});

        this.layout.addRow().addWidget(buttons, Float.intBitsToFloat(0x421ec3fd ^ 0x35ec3fd), Float.intBitsToFloat(0x658c8e75 ^ 0x24cc8e75));
        // Keeps the toggle in step with settings changed elsewhere, and disables it in debug or
        // hardcore worlds.
        this.uiState.addListener(settings -> {
            allowCommandsToggle.setToggled(settings.isAllowCommands());
            allowCommandsToggle.active = !settings.isDebug() && !settings.isHardcore();
        });
    }

    @Override
    public Component getTitle() {
        return TITLE;
    }
}
