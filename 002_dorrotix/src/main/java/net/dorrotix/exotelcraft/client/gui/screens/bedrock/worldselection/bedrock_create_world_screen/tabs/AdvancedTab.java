/*
 * Builds the world tab of the create-world screen as a one-column grid: a world type cycle button,
 * a customize button, a seed box and a switch panel for structures and bonus chest. Each control
 * writes straight into the shared WorldCreationUiState. Listeners registered on that state push
 * its changes back into the controls, so settings changed elsewhere, such as hardcore or debug,
 * enable or disable them here. The customize button and the world type lists both read the state's
 * preset data. openPresetEditor replaces the whole screen and passes the create-world screen along
 * as the parent.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs;

import java.util.List;

import net.dorrotix.exotelcraft.client.gui.components.BedrockEditBox;
import net.dorrotix.exotelcraft.LabelWidget;
import net.dorrotix.exotelcraft.client.gui.components.button.white.ButtonWhite;
import net.dorrotix.exotelcraft.ValueCycleButton;
import net.dorrotix.exotelcraft.GridScreenLayout;
import net.dorrotix.exotelcraft.SwitchPanel;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.PresetEditor;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class AdvancedTab extends GridScreenLayout {

    private static final Component TITLE = Component.translatable("createWorld.tab.world.title");
    private static final int WORLD_TAB_WIDTH = 310;
    private static final Component AMPLIFIED_HELP_TEXT = Component.translatable("generator.minecraft.amplified.info");
    private static final Component GENERATE_STRUCTURES = Component.translatable("selectWorld.mapFeatures");
    private static final Component GENERATE_STRUCTURES_INFO = Component.translatable("selectWorld.mapFeatures.info");
    private static final Component BONUS_CHEST = Component.translatable("selectWorld.bonusItems");
    private static final Component SEED_LABEL = Component.translatable("selectWorld.enterSeed");
    static final Component SEED_EMPTY_HINT = Component.translatable("selectWorld.seedInfo").withStyle(ChatFormatting.DARK_GRAY);

    /**
     * Passed to the preset editor screen as its parent.
     */
    private final CreateWorldScreen createWorldScreen;
    private final WorldCreationUiState worldCreationUiState;
    private final BedrockEditBox seedEdit;
    private final ButtonWhite customizeTypeButton;

    public AdvancedTab(Minecraft minecraft, CreateWorldScreen createWorldScreen, WorldCreationUiState worldCreationUiState, Font font, int tabX, int tabY) {
        super(TITLE, null);
        this.worldCreationUiState = worldCreationUiState;
        this.createWorldScreen = createWorldScreen;
        // Rows sit two pixels apart; every row after the first shares layoutsettings, which
        // indents by tabX and pads the top by tabY.
        GridLayout.RowHelper rowHelper = this.layout.rowSpacing(2).createRowHelper(1);
        LayoutSettings layoutsettings = rowHelper.newCellSettings().paddingLeft(tabX).paddingTop(tabY);
        // The first row uses a fixed 20 pixel top pad instead of tabY; picking a value writes that
        // entry into the state, which is what drives the listener below.
        ValueCycleButton<WorldCreationUiState.WorldTypeEntry> cyclebutton = rowHelper.addChild(
                ValueCycleButton.<WorldCreationUiState.WorldTypeEntry>createBuilder(entry -> entry.describePreset()).withValueListSupplier(this.createWorldTypeValueSupplier()).withNarration(AdvancedTab::createTypeButtonNarration).build(0, 0, 250, 20, Component.translatable("selectWorld.mapType"), (button, worldType) -> worldCreationUiState.setWorldType(worldType)),
                2, rowHelper.newCellSettings().paddingLeft(tabX).paddingTop(20)
        );
        // Seeds the button with the current type directly, so its shown value does not depend on
        // when the listener first runs.
        cyclebutton.setValue(worldCreationUiState.getWorldType());
        worldCreationUiState.addListener(state -> {
            WorldCreationUiState.WorldTypeEntry worldTypeEntry = state.getWorldType();
            cyclebutton.setValue(worldTypeEntry);
            // Only an amplified entry gets a tooltip; setting null otherwise clears an amplified
            // hint left over from a previous selection.
            if (worldTypeEntry.isAmplified()) {
                cyclebutton.setTooltip(Tooltip.create(AMPLIFIED_HELP_TEXT));
            } else {
                cyclebutton.setTooltip(null);
            }

            // The button is inactive whenever the current entry has no preset, so it can only be
            // cycled while the selection maps to one.
            cyclebutton.active = worldCreationUiState.getWorldType().preset() != null;
        });
        this.customizeTypeButton = rowHelper.addChild(
                ButtonWhite.builder(Component.translatable("selectWorld.customizeType"), button -> this.openPresetEditor()).width(250).build(), 2, layoutsettings
        );
        // Enabled only outside debug worlds and only when the current type offers a preset editor;
        // openPresetEditor repeats the null check when clicked.
        this.worldCreationUiState.addListener(state -> this.customizeTypeButton.active = !state.isDebug() && state.getPresetEditor() != null);
        rowHelper.addChild(new LabelWidget(SEED_LABEL, font), 2, layoutsettings);
        // The anonymous subclass appends the grey seed hint to the box's narration, so it is read
        // out together with the box.
        this.seedEdit = rowHelper.addChild(new BedrockEditBox(font, 0, 0, 250, 20, Component.translatable("selectWorld.enterSeed")) {
            @Override
            protected MutableComponent createNarrationMessage() {
                return super.createNarrationMessage().append(CommonComponents.NARRATION_SEPARATOR).append(AdvancedTab.SEED_EMPTY_HINT);
            }
        }, 2, layoutsettings);
        this.seedEdit.setHint(SEED_EMPTY_HINT);
        this.seedEdit.setValue(worldCreationUiState.getSeed());
        // Each change pushes the whole current box text into the state, read back from the box
        // rather than from the callback argument.
        this.seedEdit.setResponder(value -> worldCreationUiState.setSeed(this.seedEdit.getValue()));
        SwitchPanel.Builder switchGridBuilder = SwitchPanel.builder(250);
        // Structures can be toggled only outside debug worlds; the switch reads and writes through
        // the state's methods, so it keeps no value of its own.
        switchGridBuilder.addSwitch(GENERATE_STRUCTURES, worldCreationUiState::isGenerateStructures, worldCreationUiState::setGenerateStructures)
                .withActiveCondition(() -> !worldCreationUiState.isDebug())
                .withTooltip(GENERATE_STRUCTURES_INFO);
        // Bonus chest is locked in hardcore and in debug worlds, for example once hardcore is
        // turned on elsewhere.
        switchGridBuilder.addSwitch(BONUS_CHEST, worldCreationUiState::isBonusChest, worldCreationUiState::setBonusChest)
                .withActiveCondition(() -> !worldCreationUiState.isHardcore() && !worldCreationUiState.isDebug());
        // Each widget the panel produces becomes its own grid row with the shared indent and
        // padding.
        SwitchPanel bedrockSwitchGrid = switchGridBuilder.build(widget -> rowHelper.addChild(widget, 2, layoutsettings));
        // Refreshes every switch on each state change, so the values and active conditions above
        // are read again after, say, hardcore is toggled.
        worldCreationUiState.addListener(state -> bedrockSwitchGrid.refreshAll());
    }

    /**
     * Opens the editor for the current world type with the state's current settings; if the type
     * has no editor, the click does nothing.
     */
    private void openPresetEditor() {
        PresetEditor preseteditor = this.worldCreationUiState.getPresetEditor();
        if (preseteditor != null) {
            Minecraft.getInstance().setScreen(preseteditor.createEditScreen(this.createWorldScreen, this.worldCreationUiState.getSettings()));
        }
    }

    /**
     * While alt is held the cycle button is offered the alternate preset list, otherwise the
     * normal list, which also serves as its default list.
     */
    private ValueCycleButton.ValueListSupplier<WorldCreationUiState.WorldTypeEntry> createWorldTypeValueSupplier() {
        return new ValueCycleButton.ValueListSupplier<WorldCreationUiState.WorldTypeEntry>() {
            @Override
            public List<WorldCreationUiState.WorldTypeEntry> getValues() {
                return ValueCycleButton.altDown.getAsBoolean() ? AdvancedTab.this.worldCreationUiState.getAltPresetList() : AdvancedTab.this.worldCreationUiState.getNormalPresetList();
            }

            @Override
            public List<WorldCreationUiState.WorldTypeEntry> getDefaultValues() {
                return AdvancedTab.this.worldCreationUiState.getNormalPresetList();
            }
        };
    }

    /**
     * Reads the selected type aloud, adding the amplified help text only when that entry is
     * amplified.
     */
    private static MutableComponent createTypeButtonNarration(ValueCycleButton<WorldCreationUiState.WorldTypeEntry> button) {
        return button.getValue().isAmplified()
                ? CommonComponents.joinForNarration(button.getValueNarration(), AMPLIFIED_HELP_TEXT)
                : button.getValueNarration();
    }

    @Override
    public void onDismiss() { this.seedEdit.tick(); }
}
