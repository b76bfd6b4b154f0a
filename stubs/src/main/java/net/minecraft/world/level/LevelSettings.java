// Stand-in for Minecraft's LevelSettings: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public class LevelSettings {
    private final String levelName;
    private final GameType gameType;
    private final boolean hardcore;
    private final Difficulty difficulty;
    private final WorldDataConfiguration dataConfiguration;

    public LevelSettings(String levelName, GameType gameType, boolean hardcore, Difficulty difficulty, WorldDataConfiguration dataConfiguration) {
        this.levelName = levelName;
        this.gameType = gameType;
        this.hardcore = hardcore;
        this.difficulty = difficulty;
        this.dataConfiguration = dataConfiguration;
    }

    public String levelName() { return levelName; }
    public GameType gameType() { return gameType; }
    public boolean hardcore() { return hardcore; }
    public Difficulty difficulty() { return difficulty; }
    public WorldDataConfiguration dataConfiguration() { return dataConfiguration; }
    public DifficultySettings difficultySettings() { return new DifficultySettings(difficulty, hardcore, false); }

    public record DifficultySettings(Difficulty difficulty, boolean hardcore, boolean locked) {
    }
}
