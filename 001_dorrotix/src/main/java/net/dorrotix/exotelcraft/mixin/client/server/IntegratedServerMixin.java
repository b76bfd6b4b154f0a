/*
 * Makes the integrated server type declare ServerThreadHost, so the singleplayer server can be
 * handled through that interface.
 */
package net.dorrotix.exotelcraft.mixin.client.server;

import com.mojang.datafixers.DataFixer;

import java.net.Proxy;
import java.util.Optional;

import net.dorrotix.exotelcraft.ServerThreadHost;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.Services;
import net.minecraft.server.WorldStem;
import net.minecraft.server.level.progress.LevelLoadListener;
import net.minecraft.server.notifications.NotificationManager;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Lets the integrated server be used as a ServerThreadHost (implemented by MinecraftServerMixin).
 */
@Mixin(value = IntegratedServer.class, priority = 1)
public abstract class IntegratedServerMixin extends MinecraftServer implements ServerThreadHost {
    /**
     * Shadowed from the target class, so these names resolve to the integrated server's own fields
     * rather than to new copies.
     */
    @Shadow private int previousSimulationDistance;
    @Shadow @Final private static Logger LOGGER;

    /**
     * Needed only because the mixin extends MinecraftServer, whose constructor takes these
     * arguments; Mixin does not merge mixin constructors into the target, so this body never runs
     * on the real object.
     */
    public IntegratedServerMixin(Thread thread, LevelStorageSource.LevelStorageAccess levelStorageAccess, PackRepository packRepository, WorldStem worldStem, Optional<GameRules> optional, Proxy proxy, DataFixer dataFixer, Services services, LevelLoadListener levelLoadListener, boolean bl, NotificationManager notificationManager) {
        super(thread, levelStorageAccess, packRepository, worldStem, optional, proxy, dataFixer, services, levelLoadListener, bl, notificationManager);
    }
}
