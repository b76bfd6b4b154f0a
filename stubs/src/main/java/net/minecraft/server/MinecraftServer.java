// Stand-in for Minecraft's MinecraftServer: only the members this mod uses.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.DataFixer;
import java.net.Proxy;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.progress.LevelLoadListener;
import net.minecraft.server.notifications.NotificationManager;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.CloseableResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.WorldGenSettings;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;

public abstract class MinecraftServer extends BlockableEventLoop<TickTask> implements AutoCloseable {
    private final Thread serverThread;
    protected final LevelStorageSource.LevelStorageAccess storageSource;
    private final PackRepository packRepository;
    private final LayeredRegistryAccess<RegistryLayer> registries;
    private final CloseableResourceManager resourceManager;
    protected final WorldData worldData;
    private final DataFixer fixerUpper;
    private final Services services;
    public final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ServerTickRateManager tickRateManager = new ServerTickRateManager();
    private PlayerList playerList;
    private int tickCount;

    public MinecraftServer(Thread serverThread, LevelStorageSource.LevelStorageAccess storageSource, PackRepository packRepository, WorldStem worldStem,
            Optional<GameRules> gameRules, Proxy proxy, DataFixer fixerUpper, Services services, LevelLoadListener levelLoadListener,
            boolean propagatesCrashes, NotificationManager notificationManager) {
        // Ignores the game rules, proxy, load listener, crash-propagation flag and notification
        // manager.
        super("Server");
        this.serverThread = serverThread;
        this.storageSource = storageSource;
        this.packRepository = packRepository;
        this.registries = worldStem.registries();
        this.resourceManager = worldStem.resourceManager();
        this.worldData = worldStem.worldData();
        this.fixerUpper = fixerUpper;
        this.services = services;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void setPlayerList(PlayerList playerList) {
        this.playerList = playerList;
    }

    public LayeredRegistryAccess<RegistryLayer> registries() {
        return registries;
    }

    public RegistryAccess.Frozen registryAccess() {
        return registries.compositeAccess();
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public WorldData getWorldData() {
        return worldData;
    }

    public WorldGenSettings getWorldGenSettings() {
        return null;
    }

    public RecipeManager getRecipeManager() {
        return null;
    }

    public CloseableResourceManager getResourceManager() {
        return resourceManager;
    }

    public DataFixer getFixerUpper() {
        return fixerUpper;
    }

    public Services services() {
        return services;
    }

    public GameRules getGameRules() {
        ServerLevel overworld = overworld();
        return overworld != null ? overworld.getGameRules() : null;
    }

    public Path getWorldPath(LevelResource resource) {
        // Resolves the resource id against the working directory, not the world's save folder as
        // Minecraft does.
        return Path.of(resource.getId());
    }

    public boolean isSingleplayer() {
        return false;
    }

    public GameProfile getSingleplayerProfile() {
        return null;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public ServerTickRateManager tickRateManager() {
        return tickRateManager;
    }

    public int getTickCount() {
        // Nothing here advances the count, so it stays 0, while Minecraft increments it every
        // server tick.
        return tickCount;
    }

    public boolean isHardcore() {
        // Fixed false, whereas Minecraft reads the hardcore flag from the world data.
        return false;
    }

    @Override
    public void close() {
    }

    public record TimeProfiler(long startNanos, int startTick) {
    }

    public record ReloadableResources(CloseableResourceManager resourceManager, ReloadableServerResources managers) implements AutoCloseable {
        @Override
        public void close() {
            resourceManager.close();
        }
    }
    /**
     * Builds a fresh holder on each call, unlike Minecraft, which returns the one it keeps.
     */
    public ReloadableServerRegistries.Holder reloadableRegistries() { return new ReloadableServerRegistries.Holder(); }
}
