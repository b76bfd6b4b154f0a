/*
 * Loads a saved world's data and datapack registries into a WorldStem, blocking the calling event
 * loop until loading finishes. load derives the pack configuration from the stored level data.
 * runLoader then hands it to WorldLoader.load with two callbacks: one builds world data and
 * dimension registries from the loaded datapack context, the other wraps the results in a
 * WorldStem.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Dynamic;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.WorldLoader;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.util.Util;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.LevelDataAndDimensions;
import net.minecraft.world.level.storage.LevelStorageSource;

public class WorldStemLoader {

    public static WorldStem load(
        LevelStorageSource.LevelStorageAccess levelStorageAccess,
        Dynamic<?> levelData,
        boolean safeMode,
        PackRepository resourceManager,
        BlockableEventLoop<?> executor
    ) throws Exception {
        // safeMode affects only the pack configuration read here; the rest of the load uses
        // whatever this returns.
        WorldLoader.PackConfig packConfig = LevelStorageSource.getPackConfig(levelData, resourceManager, safeMode);

        return runLoader(
            packConfig, context -> {
                // lookupOrThrow fails if the datapack dimensions contain no level-stem registry.
                Registry<LevelStem> registry = context.datapackDimensions().lookupOrThrow(Registries.LEVEL_STEM);
                LevelDataAndDimensions levelDataAndDimensions = LevelStorageSource
                    .getLevelDataAndDimensions(
                        levelStorageAccess,
                        levelData,
                        context.dataConfiguration(),
                        registry,
                        context.datapackWorldRegistries()
                    );
                return new WorldLoader.DataLoadOutput<>(
                    levelDataAndDimensions.worldDataAndGenSettings(),
                    levelDataAndDimensions.dimensions().dimensionsRegistryAccess()
                );
            }, (resourceManagerClose, reload, loadFuture, worldData) ->
                new WorldStem(
                    resourceManagerClose,
                    reload,
                    loadFuture,
                    (LevelDataAndDimensions.WorldDataAndGenSettings) worldData
                ),
            executor
        );
    }

    private static <D, R> R runLoader(
        WorldLoader.PackConfig packConfig,
        WorldLoader.WorldDataSupplier<D> dataSupplier,
        WorldLoader.ResultFactory<D, R> resultFactory,
        BlockableEventLoop<?> executor
    ) throws Exception {
        // Commands are set up for an integrated server, and function permissions are set at
        // gamemaster level.
        WorldLoader.InitConfig loadInit = new WorldLoader.InitConfig(
            packConfig,
            Commands.CommandSelection.INTEGRATED,
            LevelBasedPermissionSet.GAMEMASTER
        );

        // Background work runs on the shared background executor, while steps meant for the game
        // thread are scheduled onto the passed event loop.
        CompletableFuture<R> creationLoadFuture = WorldLoader.load(
            loadInit,
            dataSupplier,
            resultFactory,
            Util.backgroundExecutor(),
            executor
        );
        // managedBlock keeps running tasks queued on the event loop while it waits. Work the load
        // schedules onto that same loop can therefore finish, where a bare get() on that thread
        // would wait on it forever. get() then returns the result or rethrows a failure as
        // ExecutionException.
        executor.managedBlock(creationLoadFuture::isDone);
        return creationLoadFuture.get();
    }
}
