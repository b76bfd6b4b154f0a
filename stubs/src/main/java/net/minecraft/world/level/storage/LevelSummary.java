// Stand-in for Minecraft's LevelSummary: only the members this mod uses.
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.LevelSettings;

public class LevelSummary {
    private final LevelSettings settings;
    private final String levelId;
    private final Path icon;

    public LevelSummary(LevelSettings settings, String levelId, Path icon) {
        this.settings = settings;
        this.levelId = levelId;
        this.icon = icon;
    }

    public LevelSettings getSettings() { return settings; }
    public String getLevelId() { return levelId; }
    public String getLevelName() { return settings == null ? levelId : settings.levelName(); }
    public Path getIcon() { return icon; }
    /**
     * These values are fixed in this stub, so every summary reads as never played, unlocked and
     * compatible, with no info text, whatever is on disk.
     */
    public long getLastPlayed() { return 0L; }
    public Component getInfo() { return null; }
    public boolean isHardcore() { return settings != null && settings.hardcore(); }
    public boolean hasCommands() { return false; }
    public boolean isLocked() { return false; }
    public boolean isExperimental() { return false; }
    public boolean isDisabled() { return false; }
    public boolean isCompatible() { return true; }
    public boolean isDowngrade() { return false; }
    public boolean shouldBackup() { return false; }
    public boolean requiresManualConversion() { return false; }
    public boolean primaryActionActive() { return !isDisabled(); }

    public static class CorruptedLevelSummary extends LevelSummary {
        public CorruptedLevelSummary(String levelId, Path icon) {
            super(null, levelId, icon);
        }
    }

    public static class SymlinkLevelSummary extends LevelSummary {
        public SymlinkLevelSummary(String levelId, Path icon) {
            super(null, levelId, icon);
        }
    }
}
