// Stand-in for Minecraft's IntegratedServer: only the members this mod uses.
package net.minecraft.client.server;

import java.net.Proxy;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.Services;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.progress.LevelLoadListener;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.LevelStorageSource;

public class IntegratedServer extends MinecraftServer {
    private final Minecraft minecraft;
    private boolean published;

    public IntegratedServer(Thread serverThread, Minecraft minecraft, LevelStorageSource.LevelStorageAccess storageSource, PackRepository packRepository,
                            WorldStem worldStem, Optional<GameRules> gameRules, Services services, LevelLoadListener levelLoadListener) {
        super(serverThread, storageSource, packRepository, worldStem, gameRules, Proxy.NO_PROXY, minecraft.getFixerUpper(), services, levelLoadListener, false, null);
        this.minecraft = minecraft;
    }

    /**
     * Nothing sets this flag here, so it stays false; vanilla reports true once the world is
     * opened to LAN.
     */
    public boolean isPublished() { return this.published; }
}
