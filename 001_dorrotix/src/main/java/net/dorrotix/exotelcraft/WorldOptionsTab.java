/*
 * Builds the world-options tab of the world-creation screen. It has a preset dropdown with an edit
 * button, a seed field, and toggles for structure generation and the bonus chest, each added as a
 * row of the inherited layout during construction. Every widget writes its changes straight into
 * the shared WorldCreationUiState. A listener registered on that state pushes later changes back
 * into the widgets, re-selecting the preset and enabling or disabling controls for debug, hardcore
 * and editor availability. Label and tooltip texts come from a static string table that must be
 * filled before the Component constants are created.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.PresetEditor;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

public class WorldOptionsTab extends BaseTab {
    /**
     * Read at fixed indexes 0 to 8 by the Component constants and buildLayout; it stays null until
     * the static block below runs.
     */
    private static String[] stringTable;

    static {
        // Static initializers run in text order, so this block must stay above the Component
        // constants; placed after them, they would index a null array.
        initStringTable();
    }

    private static final Component title = Component.translatable(stringTable[4]);
    private static final Component amplifiedTooltip = Component.translatable(stringTable[5]);
    private static final Component structuresLabel = Component.translatable(stringTable[6]);
    private static final Component structuresTooltip = Component.translatable(stringTable[7]);
    private static final Component bonusChestLabel = Component.translatable(stringTable[8]);
    private static final Component seedLabel = Component.translatable(stringTable[3]);

    private final Minecraft minecraft;
    private final CreateWorldScreen parentScreen;
    private final WorldCreationUiState uiState;

    public WorldOptionsTab(Minecraft minecraft, CreateWorldScreen parent, WorldCreationUiState creationUiState) {
        this.minecraft = minecraft;
        this.parentScreen = parent;
        this.uiState = creationUiState;
        // initTab is empty, so every widget and listener of this tab is created here, once per
        // instance.
        buildLayout();
    }

    @Override
    public void initTab() {}

    private void buildLayout() {
        final var normalPresetList = uiState.getNormalPresetList();
        final var presetEntries = new ArrayList<MessageData>();
        // Each entry stores its own list index, which the dropdown callback later maps back to a
        // preset; only amplified presets get a tooltip, the rest pass null.
        for (int i = 0; i < normalPresetList.size(); i++) {
            presetEntries.add(new MessageData(normalPresetList.get(i).describePreset(), i, normalPresetList.get(i).isAmplified() ? amplifiedTooltip : null));
        }

        var selectedIndex = normalPresetList.indexOf(uiState.getWorldType());
        // A world type missing from the normal list makes indexOf return -1, so the dropdown
        // starts on entry 0 instead; with three presets and a custom type, entry 0 is shown.
        if (selectedIndex == -1) selectedIndex = 0;

        final var presetDropdown = new DropdownWidget(0, 0, 0, 20, Component.translatable(stringTable[0]), presetEntries, selectedIndex,
                integer -> uiState.setWorldType(normalPresetList.get(integer)));

        final var presetsEditBtn = ButtonBuilder.create(ModIdentifiers2.identifier2, Component.translatable(stringTable[1]), button -> {
            var presetEditor = uiState.getPresetEditor();

            // Presets without an editor give null here, and the click then does nothing.
            if (presetEditor != null) {
                minecraft.gui.setScreen(presetEditor.createEditScreen(parentScreen, uiState.getSettings()));
            }
        }).build();

        final var topRow = List.of(presetDropdown, presetsEditBtn);

        final var topRowLayout = new FlowLayoutWidget(0, Component.translatable(stringTable[0]), null, FlowLayoutWidget.FlowMode.VERTICAL, topRow);
        layout.addRow().addWidget(topRowLayout, 12.0f, 12.0f);

        final var seedField = new ExotelLabeledTextField(0, seedLabel, Component.translatable(stringTable[2]), Component.translatable(stringTable[3]).getString(), 1, 32, s -> {uiState.setSeed(s);});
        // Sets the field to the stored seed after construction; the callback above writes every
        // later edit back to uiState.
        seedField.setValue(uiState.getSeed());
        layout.addRow().addWidget(seedField, 12.0f, 12.0f);

        final var structFeatToggle = new LabeledToggleWidget(0, structuresLabel, structuresTooltip, uiState.isGenerateStructures(), b -> uiState.setGenerateStructures(b));
        layout.addRow().addWidget(structFeatToggle, 12.0f, 12.0f);

        final var bonusChestToggle = new LabeledToggleWidget(0, bonusChestLabel, null, uiState.isBonusChest(), b -> uiState.setBonusChest(b));
        layout.addRow().addWidget(bonusChestToggle, 12.0f, 12.0f);

        // Runs on later state changes, so the widgets follow settings changed elsewhere, such as
        // switching to hardcore or debug.
        uiState.addListener(newState -> {
            final var newSetting = normalPresetList.indexOf(newState.getWorldType());
            // On -1 the dropdown keeps its previous selection rather than falling back to 0 as at
            // construction.
            if (newSetting != -1) {
                presetDropdown.setSelectedIndex(newSetting);
            }
            // Without a preset on the current world type, the dropdown is disabled so no normal
            // preset can be picked.
            presetDropdown.active = newState.getWorldType().preset() != null;
            presetsEditBtn.active = !newState.isDebug() && newState.getPresetEditor() != null;
            structFeatToggle.active = !newState.isDebug();
            structFeatToggle.setToggled(newState.isGenerateStructures());
            // Disabled in hardcore and debug, yet setToggled below still mirrors the stored
            // bonus-chest flag.
            bonusChestToggle.active = !newState.isHardcore() && !newState.isDebug();
            bonusChestToggle.setToggled(newState.isBonusChest());

        });
    }

    @Override
    public Component getTitle() {
        return title;
    }

    // XORs each char with a key stream derived from the key, the seed and the position
    private static String decodeString(char[] chars, long key, int blockSize) {
        // Both states advance after each char, so equal chars at different positions decode
        // differently; the passed array is changed in place and then wrapped.
        long keyState = key;
        int blockState = blockSize;

        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (char) (blockState ^ (int) keyState ^ ~i);

            blockState = Integer.rotateLeft(blockState, 3) ^ (i * 1850440538);
            keyState ^= i;
        }

        return new String(chars);
    }

    private static void fillStringTable() {
        // Each slot is decoded with its own key and block size; slot positions must match the
        // indexes read by the constants and buildLayout.
        stringTable[0] = decodeString("".toCharArray(), 0xED82747599B67AF4L, 735792069);
        stringTable[1] = decodeString("".toCharArray(), 0x28F6A96B447A9F6FL, 594306062);
        stringTable[2] = decodeString("".toCharArray(), 0xEB5326D71DAF1009L, -1754258147);
        stringTable[3] = decodeString("".toCharArray(), 0xD337B76367266A8EL, -2135763355);
        stringTable[4] = decodeString("".toCharArray(), 0xABC70232631C9C61L, -7138305);
        stringTable[5] = decodeString("".toCharArray(), 0x78766D9FFB267E18L, -1295843379);
        stringTable[6] = decodeString("".toCharArray(), 0x5F097272A43908ADL, -64658768);
        stringTable[7] = decodeString("".toCharArray(), 0xA522CAB3533DB42BL, 1013387850);
        stringTable[8] = decodeString("".toCharArray(), 0x2140FF86780C633BL, 434677292);
    }

    private static void initStringTable() {
        stringTable = new String[9];
        fillStringTable();
    }
}
