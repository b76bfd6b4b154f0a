// Stand-in for Minecraft's WorldCreationUiState: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public class WorldCreationUiState {
    private final List<Consumer<WorldCreationUiState>> listeners = new ArrayList<>();
    private final List<WorldTypeEntry> normalPresetList = new ArrayList<>();
    private final List<WorldTypeEntry> altPresetList = new ArrayList<>();
    private final String targetFolder;
    private WorldCreationContext settings;
    private String name;
    private String seed = "";
    private SelectedGameMode gameMode = SelectedGameMode.SURVIVAL;
    /**
     * Starts null here; Minecraft's state starts at Difficulty.NORMAL.
     */
    private Difficulty difficulty;
    private boolean allowCommands;
    private boolean generateStructures = true;
    private boolean bonusChest;
    private GameRules gameRules;
    private WorldTypeEntry worldType;

    public WorldCreationUiState(String targetFolder, WorldCreationContext settings) {
        this.targetFolder = targetFolder;
        this.name = targetFolder;
        this.settings = settings;
    }

    public void addListener(Consumer<WorldCreationUiState> listener) { this.listeners.add(listener); }

    public void onChanged() {
        for (Consumer<WorldCreationUiState> listener : this.listeners) listener.accept(this);
    }

    public WorldCreationContext getSettings() { return this.settings; }
    public String getTargetFolder() { return this.targetFolder; }

    public String getName() { return this.name; }

    public void setName(String name) {
        this.name = name;
        this.onChanged();
    }

    public String getSeed() { return this.seed; }

    public void setSeed(String seed) {
        this.seed = seed;
        this.onChanged();
    }

    public SelectedGameMode getGameMode() { return this.gameMode; }

    public void setGameMode(SelectedGameMode gameMode) {
        this.gameMode = gameMode;
        this.onChanged();
    }

    public Difficulty getDifficulty() { return this.difficulty; }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
        this.onChanged();
    }

    public boolean isHardcore() { return this.gameMode == SelectedGameMode.HARDCORE; }
    public boolean isDebug() { return false; }
    public boolean isAllowCommands() { return this.allowCommands; }

    public void setAllowCommands(boolean allowCommands) {
        this.allowCommands = allowCommands;
        this.onChanged();
    }

    public boolean isGenerateStructures() { return this.generateStructures; }

    public void setGenerateStructures(boolean generateStructures) {
        this.generateStructures = generateStructures;
        this.onChanged();
    }

    public boolean isBonusChest() { return this.bonusChest; }

    public void setBonusChest(boolean bonusChest) {
        this.bonusChest = bonusChest;
        this.onChanged();
    }

    public GameRules getGameRules() { return this.gameRules; }

    public void setGameRules(GameRules gameRules) {
        this.gameRules = gameRules;
        this.onChanged();
    }

    public WorldTypeEntry getWorldType() { return this.worldType; }

    public void setWorldType(WorldTypeEntry worldType) {
        this.worldType = worldType;
        this.onChanged();
    }

    /**
     * Returns null, and both preset lists stay empty in this stub; Minecraft's fills the lists
     * from the world-preset registry and looks up an editor for the chosen type.
     */
    public PresetEditor getPresetEditor() { return null; }
    public List<WorldTypeEntry> getNormalPresetList() { return this.normalPresetList; }
    public List<WorldTypeEntry> getAltPresetList() { return this.altPresetList; }

    public enum SelectedGameMode {
        SURVIVAL("survival"), HARDCORE("hardcore"), CREATIVE("creative"), DEBUG("spectator");

        public final Component displayName;
        private final Component info;

        SelectedGameMode(String name) {
            this.displayName = Component.translatable("selectWorld.gameMode." + name);
            this.info = Component.translatable("selectWorld.gameMode." + name + ".info");
        }

        public Component getInfo() { return this.info; }
    }

    public record WorldTypeEntry(Holder<WorldPreset> preset) {
        /**
         * describePreset always gives generator.custom and isAmplified always false here;
         * Minecraft's derive both from the preset.
         */
        public Component describePreset() { return Component.translatable("generator.custom"); }
        public boolean isAmplified() { return false; }
    }
}
