// Stand-in for Minecraft's LevelStorageSource: only the members this mod uses.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Dynamic;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.WorldLoader;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.validation.ContentValidationException;

public class LevelStorageSource {
    private final Path baseDir;
    private final Path backupDir;

    public LevelStorageSource(Path baseDir, Path backupDir) {
        this.baseDir = baseDir;
        this.backupDir = backupDir;
    }

    public static LevelDataAndDimensions getLevelDataAndDimensions(LevelStorageAccess access, Dynamic<?> levelData, WorldDataConfiguration dataConfiguration, Registry<LevelStem> dimensions, RegistryAccess.Frozen registries) {
        return new LevelDataAndDimensions(null, new WorldDimensions.Complete(registries));
    }

    public static WorldLoader.PackConfig getPackConfig(Dynamic<?> levelData, PackRepository packRepository, boolean safeMode) { return null; }

    public Path getBaseDir() { return baseDir; }
    public Path getBackupPath() { return backupDir; }
    /**
     * Always empty in this stub, unlike Minecraft, which lists the level folders under the base
     * directory.
     */
    public LevelCandidates findLevelCandidates() throws LevelStorageException { return new LevelCandidates(List.of()); }
    public CompletableFuture<List<LevelSummary>> loadLevelSummaries(LevelCandidates candidates) { return CompletableFuture.completedFuture(List.of()); }
    /**
     * No validation or session lock here, while Minecraft checks the folder and locks it before
     * giving access.
     */
    public LevelStorageAccess validateAndCreateAccess(String levelId) throws IOException, ContentValidationException { return new LevelStorageAccess(levelId, new LevelDirectory(baseDir.resolve(levelId))); }

    public record LevelCandidates(List<LevelDirectory> levels) {
    }

    public record LevelDirectory(Path path) {
    }

    public class LevelStorageAccess implements AutoCloseable {
        private final String levelId;
        final LevelDirectory levelDirectory;

        LevelStorageAccess(String levelId, LevelDirectory levelDirectory) {
            this.levelId = levelId;
            this.levelDirectory = levelDirectory;
        }

        public String getLevelId() { return levelId; }
        public Path getLevelPath(LevelResource resource) { return levelDirectory.path().resolve(resource.getId()); }
        public Optional<Path> getIconFile() { return Optional.of(levelDirectory.path().resolve("icon.png")); }
        /**
         * Reading, summaries, backup, rename and delete do nothing and give null or 0 here, while
         * Minecraft works on the level files on disk.
         */
        public Dynamic<?> getDataTag() throws IOException { return null; }
        public LevelSummary getSummary(Dynamic<?> dataTag) { return null; }
        public LevelSummary fixAndGetSummary() throws IOException { return null; }
        public long makeWorldBackup() throws IOException { return 0L; }
        public void renameLevel(String name) throws IOException {}
        public void deleteLevel() throws IOException {}
        public void safeClose() {}
        @Override public void close() throws IOException {}
    }
}
