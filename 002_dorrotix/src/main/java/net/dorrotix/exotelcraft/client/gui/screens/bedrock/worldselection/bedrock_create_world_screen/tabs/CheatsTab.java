/*
 * Builds the tab holding the allow-cheats toggle and a button that opens the game rules editor.
 * The toggle writes into the shared WorldCreationUiState, and a listener on that state mirrors the
 * value back and locks the toggle in debug or hardcore worlds. The game rules button opens an
 * editor on a copy of the rules; its callback returns to the create-world screen before storing
 * any rules the editor hands back.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs;

import net.dorrotix.exotelcraft.client.gui.components.button.white.ButtonWhite;
import net.dorrotix.exotelcraft.ValueCycleButton;
import net.dorrotix.exotelcraft.GridScreenLayout;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.EditGameRulesScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

public class CheatsTab extends GridScreenLayout {

    private static final Component TITLE = Component.translatable("createWorld.tab.more.title");
    private static final Component GAME_RULES_LABEL = Component.translatable("selectWorld.gameRules");
    static final Component ALLOW_CHEATS_INFO = Component.translatable("selectWorld.allowCommands.info");
    private static final Component ALLOW_CHEATS = Component.translatable("selectWorld.allowCommands");

    private final CreateWorldScreen createWorldScreen;

    public CheatsTab(Minecraft minecraft, CreateWorldScreen createWorldScreen, WorldCreationUiState worldCreationUiState, Font font, int tabX, int tabY) {
        super(TITLE, null);
        this.createWorldScreen = createWorldScreen;
        GridLayout.RowHelper rowHelper = this.layout.rowSpacing(2).createRowHelper(1);
        LayoutSettings layoutsettings = rowHelper.newCellSettings().paddingLeft(tabX).paddingTop(tabY);
        // The tooltip ignores the value and shows the same info text for on and off; this row uses
        // a 20 pixel top pad rather than tabY.
        ValueCycleButton<Boolean> cyclebutton = rowHelper.addChild(
                ValueCycleButton.onOffBuilder().withTooltip(value -> Tooltip.create(ALLOW_CHEATS_INFO)).build(0, 0, 250, 20, ALLOW_CHEATS, (button, allowCommands) -> worldCreationUiState.setAllowCommands(allowCommands)),
                2, rowHelper.newCellSettings().paddingLeft(tabX).paddingTop(20)
        );
        // Keeps the toggle in step with the state: once hardcore is switched on, for instance, it
        // shows the state's value and becomes inactive.
        worldCreationUiState.addListener(state -> {
            cyclebutton.setValue(worldCreationUiState.isAllowCommands());
            cyclebutton.active = !worldCreationUiState.isDebug() && !worldCreationUiState.isHardcore();
        });
        rowHelper.addChild(
                ButtonWhite.builder(GAME_RULES_LABEL, button -> this.openGameRulesScreen()).width(250).build(),
                2,
                layoutsettings
        );
    }

    /**
     * The editor works on a copy built for the currently enabled feature flags, so the state's own
     * rules stay untouched until a result comes back.
     */
    private void openGameRulesScreen() {
        Minecraft.getInstance()
                .setScreen(
                        new EditGameRulesScreen(
                                this.createWorldScreen.uiState.getGameRules().copy(this.createWorldScreen.uiState.getSettings().dataConfiguration().enabledFeatures()),
                                gameRules -> {
                                    // The create-world screen is restored in either outcome; rules
                                    // are stored only when the Optional holds a value.
                                    Minecraft.getInstance().setScreen(this.createWorldScreen);
                                    gameRules.ifPresent(this.createWorldScreen.uiState::setGameRules);
                                }
                        )
                );
    }
}
