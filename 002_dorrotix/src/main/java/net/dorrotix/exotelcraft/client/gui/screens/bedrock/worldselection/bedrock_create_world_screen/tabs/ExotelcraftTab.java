/*
 * Sets up a tab titled Exotelcraft and prepares a switch panel builder, 250 wide with rows four
 * pixels apart and info placed underneath, that holds one switch tied to a mod game rule read from
 * the shared WorldCreationUiState.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs;

import net.dorrotix.exotelcraft.GridScreenLayout;
import net.dorrotix.exotelcraft.SwitchPanel;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

public class ExotelcraftTab extends GridScreenLayout {

    private final CreateWorldScreen createWorldScreen;
    private final WorldCreationUiState worldCreationUiState;

    public ExotelcraftTab(Minecraft minecraft, CreateWorldScreen createWorldScreen, WorldCreationUiState worldCreationUiState, Font font, int tabX, int tabY) {
        super(Component.literal("Exotelcraft"), null);
        this.createWorldScreen = createWorldScreen;
        this.worldCreationUiState = worldCreationUiState;
        GridLayout.RowHelper rowHelper = this.layout.rowSpacing(2).createRowHelper(1);
        rowHelper.newCellSettings().paddingLeft(tabX).paddingTop(tabY);

        SwitchPanel.Builder switchGridBuilder = SwitchPanel.builder(250)
                .withInfoUnderneath(2, false)
                .withRowSpacing(4);

        // The getter reads miscBooleanRuleB from the state's current game rules each time it is
        // asked, while the setter ignores the new value, so flipping the switch leaves the rules
        // as they are.
        switchGridBuilder.addSwitch(Component.translatable(""),
                        () -> worldCreationUiState.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleB),
                        (bol) -> {})
                .withTooltip(Component.translatable(""));
    }
}
