/*
 * A world-creation tab on a grid that holds an allow-commands checkbox and a button opening the
 * vanilla game-rules editor. The static block decodes translation keys into strings and turns them
 * into Components. The constructor uses these for the title, labels and tooltip. The checkbox
 * writes into WorldCreationUiState, and a listener on that state pushes each change back so the
 * control mirrors it. The editor works on a copy of the rules and writes them to the create-world
 * screen's state only when it returns a result.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.EditGameRulesScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

public class GameRulesTab extends GridScreenLayout {
    /**
     * Filled once by the static block; its entries are keys for Component.translatable.
     */
    private static String[] strings;

    private void openGameRulesScreen() {
        // Copies the rules using the features enabled in the current data configuration, so edits
        // stay apart from uiState until confirmed. The callback reopens parentScreen, then applies
        // the rules only if the Optional holds a value, so cancelling leaves the state unchanged.
        Minecraft.getInstance().setScreen(new EditGameRulesScreen(this.parentScreen.uiState.getGameRules().copy(this.parentScreen.uiState.getSettings().dataConfiguration().enabledFeatures()), (gameRules) -> {
            Minecraft.getInstance().setScreen(this.parentScreen);
            gameRules.ifPresent(this.parentScreen.uiState::setGameRules);
        }));
    }
    /**
     * Its uiState is read and written by openGameRulesScreen, and it is shown again when the
     * editor closes.
     */
    private final CreateWorldScreen parentScreen;
    private static final Component title6;
    private static final Component editGameRulesLabel;
    private static final Component allowCommandsLabel;
    static final Component gameRulesTooltip;
    // Decodes an obfuscated string constant in place.
    private static String decode(char[] chars, long key, int seed) {
        int base = (int) 1758273994L;
        // (a | b) & (~a | ~b), a & ~b | b & ~a and (a | b) - (a & b) are all a ^ b. So state
        // starts as a constant XORed with seed.
        int state = base & ~895201636 | 0x355bb164 & ~base;
        state = state & ~seed | seed & ~state;
        int start = (int) 37104048L;
        for (int index = (start | 0x23629b0) & (~37104048 | ~start); index < chars.length; ++index) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) - (state & keyBits);
            int mask = (int) ((long) -2096205050 ^ 2096205049);
            int indexMask = (index | mask) - (index & mask);
            int combined = mixed & ~indexMask | indexMask & ~mixed;
            // offset ties each step to chars.length, so output depends on the array length as well
            // as on key and seed.
            int offset = seed - index * chars.length;
            state = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * seed & ~index);
            char c = chars[index];
            // XORs the char with state and keeps the low 16 bits, writing into chars in place.
            chars[index] = (char) ((c | state) & (~state | ~c));
            int shiftBase = (int) -307410276L;
            int shift = ((shiftBase | 0xedad4a63) & (~-307410333 | ~shiftBase) | ~index) - ~index;
            // The >>> by ~shift + 1, that is -shift mod 32, together with the masked left shift
            // rotates seed left by shift bits. The key then changes by the same shift.
            int high = seed >>> ~shift + 1;
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }
    public GameRulesTab(Minecraft minecraft, CreateWorldScreen parent, WorldCreationUiState uiState, Font font, int paddingLeft, int paddingTop) {
        // title6 is already assigned because static initialization finishes before any constructor
        // runs.
        super(title6, null);
        this.parentScreen = parent;
        // layout is inherited from GridScreenLayout; row spacing and column count are computed
        // constants. buttonSettings carries the caller's padding and is used only for the
        // game-rules button.
        GridLayout.RowHelper rowHelper = layout.rowSpacing(((int) -1803117320L | 0x94869cfa) - ((int) -1803117320L & 0x94869cfa)).createRowHelper(((int) 1993731462L | 0x76d5ed87) - ((int) 1993731462L & 0x76d5ed87));
        LayoutSettings buttonSettings = rowHelper.newCellSettings().paddingLeft(paddingLeft).paddingTop(paddingTop);
        // The tooltip ignores the checkbox value and always shows gameRulesTooltip. The change
        // callback forwards every toggle to uiState.setAllowCommands.
        Checkbox<Boolean> allowCommandsCheckbox = Checkbox.onOffBuilder().withTooltip((value) -> {
            return Tooltip.create(gameRulesTooltip);
        }).build((int) -495897175L & ~-495897175 | 0xe27135a9 & ~(int) -495897175L, (int) ((long) 248608866 ^ 248608866), ((int) -1540630062L | 0xa42bd928) & (~-1540630232 | ~(int) -1540630062L), ((int) 1762165554L | 0x69088326) & (~1762165542 | ~(int) 1762165554L), allowCommandsLabel, (checkbox, enabled) -> {
            uiState.setAllowCommands(enabled);
        });
        // The checkbox uses its own cell settings, with the caller's left padding but a computed
        // top padding in place of paddingTop. The listener below captures addedCheckbox.
        Checkbox<Boolean> addedCheckbox = rowHelper.addChild(allowCommandsCheckbox, (int) ((long)362033803 ^ 362033801), rowHelper.newCellSettings().paddingLeft(paddingLeft).paddingTop(((int) 1934825253L | 0x73531731) - ((int) 1934825253L & 0x73531731)));
        // Runs on each uiState change and re-reads isAllowCommands, so the checkbox follows
        // changes that did not come from clicking it.
        uiState.addListener((state) -> {
            addedCheckbox.setValue(uiState.isAllowCommands());
            // Commands can only be toggled outside debug and hardcore worlds.
            addedCheckbox.active = (uiState.isDebug() || uiState.isHardcore() ? (int) ((long) 2051379585 ^ 2051379585) : (int) -1384855837L & ~-1384855838 | 0xad74c6e2 & ~(int) -1384855837L) != 0;
        });
        // The click goes through openGameRulesScreen; width and column span are computed
        // constants.
        rowHelper.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, editGameRulesLabel, (button) -> {
            this.openGameRulesScreen();
        }).setWidth(((int) 364032215L | 0x15b2b02d) & (~364032045 | ~(int) 364032215L)).build(), (int) ((long)-1985556147 ^ -1985556145), buttonSettings);
    }

    private static void initStrings() {
        // Each call decodes a literal with its own key and seed into a computed slot. The static
        // block reads these slots right after this runs.
        strings[(int) 482396842L & ~482396842 | 0x1cc0caaa & ~(int) 482396842L] = decode(""
                .toCharArray(), 0x5182036161e4304aL ^ 0x5182036161e4017dL, (int) ((long)66117551 ^ 383439334));
        strings[(int) 959334269L & ~959334268 | 0x392e477c & ~(int) 959334269L] = decode(""
                .toCharArray(), 0xd3c358820cb6e6ddL ^ 0xd3c358820cb7e77bL, (int) ((long)640759555 ^ 1312271109));
        strings[(int) ((long)998449827 ^ 998449825)] = decode(""
                .toCharArray(), 0x6615867a1a3998ecL ^ 0x6615867a1a390caaL, (int) ((long)-1893518037 ^ -522978371));
        strings[((int) 1616831184L | 0x605ee2d3) - ((int) 1616831184L & 0x605ee2d3)] = decode(""
                .toCharArray(), 0x3bd7061f48e76b8dL ^ 0x3bd7061f48e79a8eL, ((int) -1842435999L | 0xb54e0462) - ((int) -1842435999L & 0xb54e0462));
    }

    static {
        // The order is required: allocate strings, fill it through initStrings, then build each
        // Component from its entries.
        strings = new String[((int) 2111260669L | 0x7dd747f9) - ((int) 2111260669L & 0x7dd747f9)];
        initStrings();
        title6 = Component.translatable(strings[(int) ((long)1153516545 ^ 1153516546)]);
        editGameRulesLabel = Component.translatable(strings[((int) 2007225933L | 0x77a3d64f) - ((int) 2007225933L & 0x77a3d64f)]);
        gameRulesTooltip = Component.translatable(strings[(int) ((long)1670673290 ^ 1670673291)]);
        allowCommandsLabel = Component.translatable(strings[((int) 985639618L | 0x3abfaac2) - ((int) 985639618L & 0x3abfaac2)]);
    }
}
