package net.dorrotix.exotelcraft_hub.client.mod_browsing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import net.dorrotix.exotelcraft_hub.client.ExotelcraftHubClient;
import net.dorrotix.exotelcraft_hub.utils.ExotelcraftHubJsonUtils;
import net.dorrotix.stubs.modsapi.ModsApiServer;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModrinthModDownloaderTest {
    @TempDir
    Path data;
    @TempDir
    Path game;

    void write(String name, String text) throws Exception {
        Files.createDirectories(data.resolve(name).getParent());
        Files.writeString(data.resolve(name), text);
    }

    void version(String id, String number, String file, String dependency) throws Exception {
        write("projects/" + id + ".json", "{\"slug\": \"" + file + "\", \"title\": \"" + file + "\"}");
        write("versions/" + id + ".json", """
                [{"version_number": "%s", "loaders": ["neoforge"], "game_versions": ["1.21.11"], "files": [{"url": "/files/%s.jar", "primary": true}],
                  "dependencies": [{"project_id": "%s", "dependency_type": "required"}]}]""".formatted(number, file, dependency));
        write("files/" + file + ".jar", file.toUpperCase());
    }

    @Test
    void downloadsTheModAndItsRequiredDependencyIntoTheModsFolder() throws Exception {
        version("p1", "1.0", "tools", "p2");
        version("p2", "3.1", "lib", "none");
        ModsApiServer server = new ModsApiServer(data, 0);
        server.start();
        System.setProperty("exotelcraft.modsApi", server.baseUrl());
        Minecraft.getInstance().gameDirectory = game.toFile();
        Path mods = Files.createDirectories(game.resolve("mods"));
        Path installed = game.resolve(".exotelcraft/exotelcraft_hub/installed_mods");
        try {
            ModrinthMod mod = new ModrinthMod();
            mod.id = "p1";
            mod.slug = "tools";
            mod.name = "Tools";
            ModrinthModDownloader.downloadMod(mod, null);
            for (int i = 0; i < 100 && !Files.exists(installed.resolve("lib.json")); i++) Thread.sleep(100);
            assertEquals("TOOLS", Files.readString(mods.resolve("tools.jar")));
            assertEquals("LIB", Files.readString(mods.resolve("lib.jar")));
            assertEquals("3.1", ExotelcraftHubJsonUtils.readJsonFromFile(installed.resolve("lib.json").toString()).get("version"));

            // The same version is not fetched again, and a slug that leaves the mods folder is refused.
            Files.delete(mods.resolve("tools.jar"));
            ModrinthFile file = ExotelcraftHubClient.getInstance().fetchModrinthProjectFiles("p1");
            ModrinthModDownloader.downloadProjectFile(file, "tools", "Tools", mods, null);
            ModrinthModDownloader.downloadProjectFile(file, "../escape", "Escape", mods, null);
            assertFalse(Files.exists(mods.resolve("tools.jar")));
            assertFalse(Files.exists(game.resolve("escape.jar")));
        } finally {
            server.stop();
        }
    }
}
