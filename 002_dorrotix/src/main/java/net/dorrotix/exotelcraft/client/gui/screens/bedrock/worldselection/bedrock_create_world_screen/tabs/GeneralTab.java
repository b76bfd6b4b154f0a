/*
 * Builds the general tab of a world-creation screen. It stacks a name label, a name field, a game
 * mode cycle button and a difficulty cycle button in one grid column. Edits flow from each widget
 * into the shared WorldCreationUiState through a responder or a press callback. Listeners
 * registered on that state push its current values, enabled flags and tooltips back into the
 * widgets, so changes made elsewhere in the state show up here.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs;

import net.dorrotix.exotelcraft.client.gui.components.BedrockEditBox;
import net.dorrotix.exotelcraft.LabelWidget;
import net.dorrotix.exotelcraft.ValueCycleButton;
import net.dorrotix.exotelcraft.GridScreenLayout;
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

public class GeneralTab extends GridScreenLayout {
    static final Component GAME_MODEL_LABEL = Component.translatable("selectWorld.gameMode");
    static final Component NAME_LABEL = Component.translatable("selectWorld.enterName");
    static final Component EXPERIMENTS_LABEL = Component.translatable("selectWorld.experiments");
    private static final Component TITLE = Component.translatable("createWorld.tab.game.title");
    /**
     * Kept as a field so onDismiss can reach it; the other widgets are only referenced by their
     * own listeners.
     */
    private final BedrockEditBox nameEdit;

    public GeneralTab(Minecraft minecraft, CreateWorldScreen createWorldScreen, WorldCreationUiState worldCreationUiState, Font font, int x, int y) {
        super(TITLE, null);
        // Rows sit 2 pixels apart in a grid whose row helper has a single column.
        GridLayout.RowHelper rowHelper = this.layout.rowSpacing(2).createRowHelper(1);
        // Shared by the edit box and both cycle buttons, so all three are indented by x and pushed
        // down by y; the label uses its own settings with a fixed top padding of 20 instead of y.
        LayoutSettings layoutSettings = rowHelper.newCellSettings().paddingLeft(x).paddingTop(y);
        rowHelper.addChild(new LabelWidget(NAME_LABEL,font),2, rowHelper.newCellSettings().paddingLeft(x).paddingTop(20));
        this.nameEdit = rowHelper.addChild(
            new BedrockEditBox(font, 0, 0, 250, 20, Component.translatable("selectWorld.enterName")), 2, layoutSettings
        );
        // The field is seeded from the state first, and every later edit is written back through
        // setName.
        this.nameEdit.setValue(worldCreationUiState.getName());
        this.nameEdit.setResponder(worldCreationUiState::setName);
        // On each state change the tooltip is rebuilt to show the target folder in italics, so it
        // follows names typed into the field.
        worldCreationUiState.addListener(worldCreationUiStatex -> this.nameEdit
            .setTooltip(Tooltip.create(Component.translatable("selectWorld.targetFolder", Component.literal(worldCreationUiStatex.getTargetFolder()).withStyle(ChatFormatting.ITALIC)))));
        // Only survival, hardcore and creative are offered, in that order; choosing one calls
        // setGameMode, which is how hardcore reaches the state that the difficulty listener reads.
        var button1 = rowHelper.addChild(
            ValueCycleButton.<WorldCreationUiState.SelectedGameMode>createBuilder(selectedGameMode -> selectedGameMode.displayName)
                .withValuesArray(WorldCreationUiState.SelectedGameMode.SURVIVAL, WorldCreationUiState.SelectedGameMode.HARDCORE, WorldCreationUiState.SelectedGameMode.CREATIVE)
                .build(
                    0,
                    0,
                    250,
                    20,
                    GAME_MODEL_LABEL,
                    (cycleButton, selectedGameMode) -> worldCreationUiState.setGameMode(selectedGameMode)
                ),
            2,
                layoutSettings
        );
        // Mirrors the state back into the button: the shown mode, its info tooltip, and disabled
        // whenever the state is in debug mode.
        worldCreationUiState.addListener(worldCreationUiStatex -> {
            button1.setValue(worldCreationUiStatex.getGameMode());
            button1.active = !worldCreationUiStatex.isDebug();
            button1.setTooltip(Tooltip.create(worldCreationUiStatex.getGameMode().getInfo()));
        });
        // Offers every Difficulty constant in enum order, labelled by its display name; pressing
        // writes the chosen one to the state.
        var button2 = rowHelper.addChild(
                ValueCycleButton.createBuilder(Difficulty::getDisplayName)
                        .withValuesArray(Difficulty.values())
                        .build(
                                0,
                                0,
                                250,
                                20,
                                Component.translatable("options.difficulty"),
                                (cycleButton, difficulty) -> worldCreationUiState.setDifficulty(difficulty)
                        ),
                2,
                layoutSettings
        );
        // Reads the captured worldCreationUiState directly; the button shows the current
        // difficulty with its info tooltip and is disabled while hardcore is selected.
        worldCreationUiState.addListener(worldCreationUiStatex -> {
            button2.setValue(worldCreationUiState.getDifficulty());
            button2.active = !worldCreationUiState.isHardcore();
            button2.setTooltip(Tooltip.create(worldCreationUiState.getDifficulty().getInfo()));
        });
    }


    /**
     * Ticks the name field once when the tab is dismissed.
     */
    @Override
    public void onDismiss() {
        this.nameEdit.tick();
    }
}
