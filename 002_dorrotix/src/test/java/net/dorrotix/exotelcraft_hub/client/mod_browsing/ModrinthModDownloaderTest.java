/*
 * Runs ModrinthModDownloader.downloadProjectFile directly, with a hand-built ModrinthFile whose
 * URL points at a jar served from one temporary folder, while the game directory is a second
 * temporary folder. Besides the jar under mods, each successful download leaves a record under
 * .exotelcraft/exotelcraft_hub/installed_mods named after the slug, holding the version. The tests
 * check what that record stops: a repeat download of the same version, and a record for a write
 * that failed.
 */
package net.dorrotix.exotelcraft_hub.client.mod_browsing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import net.dorrotix.exotelcraft.ProgressScreen2;
import net.dorrotix.exotelcraft_hub.utils.ExotelcraftHubJsonUtils;
import net.dorrotix.stubs.modsapi.ModsApiServer;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// downloadMod's thread fetches the file through ModrinthFile.parse, which logs through ExotelMod: the file step is tested alone.
class ModrinthModDownloaderTest {
    @TempDir
    Path data;
    /**
     * Kept apart from data so that the files the server offers and the files the download writes
     * never share a folder.
     */
    @TempDir
    Path game;

    @Test
    void downloadsAFileIntoTheModsFolderOnceAndRefusesASlugOutsideIt() throws Exception {
        Files.createDirectories(data.resolve("files"));
        Files.writeString(data.resolve("files/tools.jar"), "TOOLS");
        ModsApiServer server = new ModsApiServer(data, 0);
        server.start();
        // Set because the installed-mods record is placed under the game directory, not under the
        // mods folder passed in.
        Minecraft.getInstance().gameDirectory = game.toFile();
        Path mods = Files.createDirectories(game.resolve("mods"));
        try {
            ModrinthFile file = new ModrinthFile();
            file.file_url = server.baseUrl() + "/files/tools.jar";
            file.version_number = "1.0";
            ModrinthModDownloader.downloadProjectFile(file, "tools", "Tools", mods, null);
            assertEquals("TOOLS", Files.readString(mods.resolve("tools.jar")));
            String installed = game.resolve(".exotelcraft/exotelcraft_hub/installed_mods/tools.json").toString();
            // The recorded "1.0" comes from file.version_number.
            assertEquals("1.0", ExotelcraftHubJsonUtils.readJsonFromFile(installed).get("version"));

            // The installed version is not fetched again, and a slug that leaves the mods folder is refused.
            Files.delete(mods.resolve("tools.jar"));
            // The jar was deleted but the record remains. Since the jar does not come back, the
            // skip depends on the record and not on the jar being present.
            ModrinthModDownloader.downloadProjectFile(file, "tools", "Tools", mods, null);
            // The slug "../escape" would resolve to game/escape.jar, one level above mods.
            ModrinthModDownloader.downloadProjectFile(file, "../escape", "Escape", mods, null);
            assertFalse(Files.exists(mods.resolve("tools.jar")));
            assertFalse(Files.exists(game.resolve("escape.jar")));
        } finally {
            server.stop();
        }
    }

    @Test
    void aDownloadThatCannotBeWrittenIsNotRecordedAsInstalled() throws Exception {
        Files.createDirectories(data.resolve("files"));
        Files.writeString(data.resolve("files/tools.jar"), "TOOLS");
        ModsApiServer server = new ModsApiServer(data, 0);
        server.start();
        Minecraft.getInstance().gameDirectory = game.toFile();
        Path mods = Files.createDirectories(game.resolve("mods"));
        // A folder stands where the jar goes, so writing the download fails.
        Files.createDirectories(mods.resolve("tools.jar"));
        try {
            ModrinthFile file = new ModrinthFile();
            file.file_url = server.baseUrl() + "/files/tools.jar";
            file.version_number = "1.0";
            ModrinthModDownloader.downloadProjectFile(file, "tools", "Tools", mods, new ProgressScreen2(true, null));
            // With no record after the failed write, the record is written only once the jar is
            // saved.
            assertFalse(Files.exists(game.resolve(".exotelcraft/exotelcraft_hub/installed_mods/tools.json")));
        } finally {
            server.stop();
        }
    }
}
