/*
 * Builds a one-column grid of world-creation controls: a heading label, a name field, a game-mode
 * selector and a difficulty selector. Each control writes its choice into the shared
 * WorldCreationUiState. Listeners registered on that state push changes back into the controls,
 * refreshing values, enabled flags and tooltips. The static initializer fills the six-entry string
 * table through initStrings first, because the label constants are built from entries 0 to 3.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;

public class WorldTweaksScreen extends GridScreenLayout {
    /**
     * Built from string table entry 0 and used as the game-mode selector's label.
     */
    static final Component gameModeLabel;
    private final TextField nameField;
    /**
     * Built from entry 2 and shown as the grid's heading label.
     */
    static final Component hardcoreLabel;
    /**
     * Built from entry 1 and passed to the superclass as the screen title.
     */
    private static final Component screenTitle;
    /**
     * Built from entry 3.
     */
    static final Component difficultyLabel;

    static private String[] string;
    /**
     * Deliberately does nothing when the screen is dismissed.
     */
    @Override
    public void onDismiss() {
    }
    /**
     * Fills every slot from 0 to 5 and must run before any label constant reads the table.
     */
    static private void initStrings(){
        string[0] = decodeString("".toCharArray(), 0x14725L, 0xA0408A31);
        string[1] = decodeString("".toCharArray(), 0x15EFFL, 0xF868C320);
        string[2] = decodeString("".toCharArray(), 0x4AA4L, 0x8C8B195E);
        string[3] = decodeString("".toCharArray(), 0x3F62L, 0xC9423FFA);
        string[4] = decodeString("".toCharArray(), 0xB7C7L, 0x4A12C4EB);
        string[5] = decodeString("".toCharArray(), 0x1233BL, 0x06D58A73);
    }
    static {
        string = new String[6];
        initStrings();
        gameModeLabel = Component.translatable(string[0]);
        // The XORs evaluate to indices 2, 3 and 1 in turn.
        hardcoreLabel = Component.translatable(string[-1630715041^-1630715043]);
        difficultyLabel = Component.translatable(string[-350191166^-350191167]);
        screenTitle = Component.translatable(string[-1292363210^-1292363209]);
    }
    public WorldTweaksScreen(Minecraft minecraft, CreateWorldScreen screen, WorldCreationUiState uiState, Font font, int leftPadding, int topPadding) {
        super(screenTitle,null);
        // Row spacing is 2, and each child is added spanning 2 columns.
        GridLayout.RowHelper rowHelper = this.layout.rowSpacing(2).createRowHelper(1);
        // The three controls share these paddings, while the heading uses a fixed top padding of
        // 20 instead.
        LayoutSettings cellSettings = rowHelper.newCellSettings().paddingLeft(leftPadding).paddingTop(topPadding);
        rowHelper.addChild(new LabelWidget(hardcoreLabel, font, false), 2, rowHelper.newCellSettings().paddingLeft(leftPadding).paddingTop(20));
        // The field's message uses entry 2, the same key as the heading.
        this.nameField = rowHelper.addChild(new TextField(font, 0, 0, 250, 20, Component.translatable(string[-1455348053^-1455348055])), 2, cellSettings);
        // Starts from the current name, then forwards each edit to uiState.
        this.nameField.setValue(uiState.getName());
        this.nameField.setValueListener(uiState::setName);
        // Refreshes the name field's tooltip with the target folder name in italics whenever
        // uiState changes. The tooltip text comes from entry 5.
        uiState.addListener((state) -> {
            TextField field = this.nameField;
            Component tooltip = Component.translatable(string[5], new Object[]{Component.literal(state.getTargetFolder()).withStyle(ChatFormatting.ITALIC)});
            field.setTooltip(Tooltip.create(tooltip));
        });
        // Offers only three modes, in the order survival, hardcore, creative, each labelled by its
        // displayName.
        Checkbox<WorldCreationUiState.SelectedGameMode> gameModeButton = (Checkbox)rowHelper.addChild(Checkbox.builder((WorldCreationUiState.SelectedGameMode gameMode) -> gameMode.displayName).withValues(new WorldCreationUiState.SelectedGameMode[]{WorldCreationUiState.SelectedGameMode.SURVIVAL, WorldCreationUiState.SelectedGameMode.HARDCORE, WorldCreationUiState.SelectedGameMode.CREATIVE}).build(0, 0, 250, 20, gameModeLabel, (button, gameMode) -> {
            uiState.setGameMode(gameMode);
        }), 2, cellSettings);
        // Keeps the selector in step with uiState and greys it out while the debug option is on.
        uiState.addListener((state) -> {
            gameModeButton.setValue(state.getGameMode());
            gameModeButton.active = !state.isDebug();
            gameModeButton.setTooltip(Tooltip.create(state.getGameMode().getInfo()));
        });
        // Offers every Difficulty value, labelled by entry 4, and each pick is written to uiState.
        Checkbox<Difficulty> difficultyButton = (Checkbox)rowHelper.addChild(Checkbox.builder(Difficulty::getDisplayName).withValues(Difficulty.values()).build(0, 0, 250, 20, Component.translatable(string[4]), (button, difficulty) -> {
            uiState.setDifficulty(difficulty);
        }), 2, cellSettings);
        // Reads the captured uiState rather than the listener's argument, and disables the
        // selector while hardcore is selected.
        uiState.addListener((state) -> {
            difficultyButton.setValue(uiState.getDifficulty());
            difficultyButton.active = !uiState.isHardcore();
            difficultyButton.setTooltip(Tooltip.create(uiState.getDifficulty().getInfo()));
        });
    }

    // Decodes an obfuscated string in place; seed1 is rotated left by the index after each character.
    private static String decodeString(char[] str, long seed0, int seed1) {
        // Works like the furnace's routine except for this starting constant, so seeds give
        // different results here.
        int state = 0xA9D6FF44 ^ seed1;

        // The XOR of identical literals is 0, so the loop covers every character.
        for(int i = 1330658095^1330658095; i < str.length; ++i) {
            int mixed = state ^ (int) seed0 ^ ~i;
            state = i + (-(mixed ^ (seed1 - i * str.length)) * seed1 & ~i);
            str[i] = (char) (str[i] ^ state);
            int shift = i & 255;
            seed1 = Integer.rotateLeft(seed1, shift);
            seed0 ^= shift;
        }

        return new String(str);
    }
}
