// Stand-in for Minecraft's WorldCreationUiState: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class WorldCreationUiState {
    public static class SelectedGameMode {
    }
    public static class WorldTypeEntry {
    }
}
