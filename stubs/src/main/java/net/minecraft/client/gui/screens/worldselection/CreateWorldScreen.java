// Stand-in for Minecraft's CreateWorldScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.file.Path;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;

public class CreateWorldScreen extends Screen {
    public final WorldCreationUiState uiState;
    private final Runnable onClose;

    private CreateWorldScreen(Minecraft minecraft, Runnable onClose, WorldCreationContext context) {
        super(Component.translatable("selectWorld.create"));
        this.onClose = onClose;
        this.uiState = new WorldCreationUiState("New World", context);
    }

    public static void openFresh(Minecraft minecraft, Runnable onClose) {
        // This stub opens the screen at once with a null context; Minecraft's first loads the
        // world-generation context and only then shows it.
        minecraft.setScreen(new CreateWorldScreen(minecraft, onClose, null));
    }

    public static CreateWorldScreen createFromExisting(Minecraft minecraft, Runnable onClose, LevelSettings levelSettings, WorldCreationContext context, Path tempDataPackDir) {
        return new CreateWorldScreen(minecraft, onClose, context);
    }

    /**
     * Returns null without copying anything; Minecraft's copies the world's data packs into a
     * temporary folder.
     */
    public static Path createTempDataPackDirFromExistingWorld(Path datapackDir, Minecraft minecraft) { return null; }

    public void openDataPackSelectionScreen(WorldDataConfiguration dataConfiguration) {}

    public void tryApplyNewDataPacks(PackRepository packRepository, boolean isDataPackScreen, Consumer<WorldDataConfiguration> callback) {}
}
