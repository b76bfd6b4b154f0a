/*
 * Adds the mod's own datapacks to the built-in pack list. After vanilla populatePackList finishes,
 * and only for the server-data source, it asks the platform proxy for the mod's root paths. Each
 * existing data/exotelcraft/datapacks folder under those roots goes to the shadowed discovery
 * method with the same consumer, so its packs register alongside the vanilla built-ins.
 */
package net.dorrotix.exotelcraft.mixin.server.packs.repository;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.dorrotix.exotelcraft.PlatformBootstrap;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.BuiltInPackSource;
import net.minecraft.server.packs.repository.Pack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BuiltInPackSource.class,priority = 1)
public abstract class BuiltInPackSourceMixin {
    @Shadow
    protected abstract void discoverPacksInPath(Path path, BiConsumer<String, Function<String, Pack>> packConsumer);

    @Shadow
    @Final
    private PackType packType;

    @Inject(method = "populatePackList", at = @At("TAIL"))
    private void exotelcraft$injectModDatapacks(BiConsumer<String, Function<String, Pack>> packConsumer, CallbackInfo ci) {
        // A source of client resources also runs this hook; the early return keeps datapacks out
        // of it.
        if (this.packType != PackType.SERVER_DATA) return;

        String modId = "exotelcraft";
        List<Path> paths = PlatformBootstrap.proxy.listPaths(modId);

        for (Path root : paths) {
            Path datapackRoot = root.resolve("data/" + modId + "/datapacks");
            // A root without data/exotelcraft/datapacks fails this check and is skipped, so
            // discovery only scans folders that exist.
            if (Files.isDirectory(datapackRoot)) {
                discoverPacksInPath(datapackRoot, packConsumer);
            }
        }
    }
}
