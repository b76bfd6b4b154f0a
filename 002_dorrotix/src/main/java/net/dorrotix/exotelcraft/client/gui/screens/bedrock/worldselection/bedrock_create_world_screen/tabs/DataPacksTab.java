/*
 * Builds a tab with a single button that opens the create-world screen's data pack selection,
 * passing the data configuration currently held in the WorldCreationUiState.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs;

import net.dorrotix.exotelcraft.client.gui.components.button.white.ButtonWhite;
import net.dorrotix.exotelcraft.GridScreenLayout;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;

public class DataPacksTab extends GridScreenLayout {
    private static final Component TITLE = Component.translatable("selectWorld.dataPacks");

    public DataPacksTab(Minecraft minecraft, CreateWorldScreen createWorldScreen, WorldCreationUiState worldCreationUiState, Font font, int tabX, int tabY) {
        super(TITLE, null);
        GridLayout.RowHelper rowHelper = this.layout.rowSpacing(2).createRowHelper(1);
        rowHelper.newCellSettings().paddingLeft(tabX).paddingTop(tabY);
        // The configuration is read when the button is clicked, not when the tab is built, so it
        // reflects any packs chosen since; the button row gets the tabX indent and a 20 pixel top
        // pad.
        rowHelper.addChild(
                ButtonWhite.builder(
                        TITLE,
                        button -> createWorldScreen.openDataPackSelectionScreen(worldCreationUiState.getSettings().dataConfiguration())
                ).width(250).build(),
                2,
                rowHelper.newCellSettings().paddingLeft(tabX).paddingTop(20)
        );
    }
}
