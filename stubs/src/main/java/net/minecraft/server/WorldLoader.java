// Stand-in for Minecraft's WorldLoader: only the members this mod uses.
package net.minecraft.server;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.commands.Commands;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.CloseableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.level.WorldDataConfiguration;

public class WorldLoader {
    public static <D, R> CompletableFuture<R> load(InitConfig config, WorldDataSupplier<D> worldDataSupplier, ResultFactory<D, R> resultFactory,
            Executor backgroundExecutor, Executor mainThreadExecutor) {
        return CompletableFuture.supplyAsync(() -> {
            // Loads no packs or registries: the supplier sees empty registries and no resource
            // manager, and the factory gets null resources and registries, with the main-thread
            // executor unused, unlike Minecraft's full load.
            RegistryAccess.Frozen registries = RegistryAccess.fromMap(Map.of());
            DataLoadOutput<D> output = worldDataSupplier.get(new DataLoadContext(null, config.packConfig().dataConfiguration(), registries, registries));
            return resultFactory.create(null, new ReloadableServerResources(), null, output.cookie());
        }, backgroundExecutor);
    }

    public record PackConfig(PackRepository packRepository, WorldDataConfiguration dataConfiguration, boolean safeMode, boolean initMode) {
    }

    public record InitConfig(PackConfig packConfig, Commands.CommandSelection commandSelection, PermissionSet functionCompilationPermissions) {
    }

    public record DataLoadContext(ResourceManager resources, WorldDataConfiguration dataConfiguration, RegistryAccess.Frozen datapackWorldRegistries,
            RegistryAccess.Frozen datapackDimensions) {
    }

    public record DataLoadOutput<D>(D cookie, RegistryAccess.Frozen finalDimensions) {
    }

    @FunctionalInterface
    public interface WorldDataSupplier<D> {
        DataLoadOutput<D> get(DataLoadContext context);
    }

    @FunctionalInterface
    public interface ResultFactory<D, R> {
        R create(CloseableResourceManager resources, ReloadableServerResources dataPackResources, LayeredRegistryAccess<RegistryLayer> registries, D cookie);
    }
}
