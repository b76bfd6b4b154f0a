/*
 * Installs a mod jar and its required dependencies into the game's mods folder on a background
 * thread. downloadMod fetches the mod's file record, then calls downloadProjectFile for it and for
 * each required dependency except one fixed id, looking up each dependency's slug through a second
 * fetch. downloadProjectFile rejects slugs that would leave the mods or installed_mods folders. It
 * skips the download when a stored record already holds the same version, then streams the jar
 * with progress to an optional ProgressScreen2 and writes a slug/version record. Toasts report the
 * start, up-to-date and finished cases.
 */
package net.dorrotix.exotelcraft_hub.client.mod_browsing;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Objects;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ProgressScreen2;
import net.dorrotix.exotelcraft_hub.client.ExotelcraftHubClient;
import net.dorrotix.exotelcraft_hub.client.exception.ExotelcraftHubException;
import net.dorrotix.exotelcraft_hub.utils.ExotelcraftHubJsonUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

public class ModrinthModDownloader {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * One shared toast id is used for every toast this downloader shows.
     */
    public static final SystemToast.SystemToastId MOD_DOWNLOADER_TOASTS = new SystemToast.SystemToastId();

    public ModrinthModDownloader() {
    }

    /**
     * Shows the screen on the caller's thread, then returns at once; all fetching and writing
     * happens on the new thread, which stops the screen when it finishes.
     */
    public static void downloadMod(ModrinthMod modrinthMod, @Nullable ProgressScreen2 screen) {
        if (screen != null) {
            Minecraft.getInstance().setScreen(screen);
        }
        (new Thread("modrinth-mods-downloader") {
            public void run() {
                File file = new File(Minecraft.getInstance().gameDirectory.getAbsolutePath(), "mods");
                Path mods_path = file.toPath();
                // The project id, not the slug, is what the file lookup receives.
                String slug = modrinthMod.id;
                // If the fetch fails, this default stays: empty url and no dependencies, so
                // downloadProjectFile fails on new URL("") with a MalformedURLException, which it
                // catches and logs.
                ModrinthFile modrinthFile = new ModrinthFile();
                try {
                    modrinthFile = ExotelcraftHubClient.getInstance().fetchModrinthProjectFiles(slug);
                } catch (ExotelcraftHubException e) {
                    ExotelMod.info("Exotelcraft Hub Error");
                }
                File mod = new File(mods_path.toString(), modrinthMod.slug + ".jar");
                // An existing jar inside the mods folder is made writable before it is
                // overwritten; the result is only logged.
                if (mod.exists() && isWithin(mods_path, mod.toPath())) {
                    boolean success = mod.setWritable(true);
                    ExotelMod.info(String.valueOf(success));
                }

                // The main jar is named after the mod's slug, so a later install of the same mod
                // overwrites it.
                downloadProjectFile(modrinthFile, modrinthMod.slug, modrinthMod.name, mods_path, screen);

                for(String dependency : modrinthFile.dependencies) {
                    // A dependency equal to this constant id is skipped entirely.
                    if (!Objects.equals(dependency, "P7dR8mSH")) {
                        ExotelMod.info(dependency);
                        ModrinthFile modrinthDependency = new ModrinthFile();
                        try {
                            modrinthDependency = ExotelcraftHubClient.getInstance().fetchModrinthProjectFiles(dependency);
                        } catch (ExotelcraftHubException e) {
                            ExotelMod.info("Exotelcraft Hub Error");
                        }
                        // The second fetch supplies the dependency's slug, used for its jar and
                        // record name; the display name is just "unknown".
                        ModrinthProject modrinthProject = new ModrinthProject();
                        try {
                            modrinthProject = ExotelcraftHubClient.getInstance().fetchModrinthProject(dependency);
                        } catch (ExotelcraftHubException e) {
                            ExotelMod.info("Exotelcraft Hub Error");
                        }
                        downloadProjectFile(modrinthDependency, modrinthProject.slug, "unknown", mods_path, screen);
                    }
                }
                // IOExceptions are caught inside downloadProjectFile, so a failed download does
                // not stop later ones or this stop call.
                if (screen != null) {
                    screen.stop();
                }
            }
        }).start();
    }

    /**
     * Returns without throwing on every handled failure. The order is: validate paths, compare the
     * stored version, download, then write the record, so a record exists only after a completed
     * copy.
     */
    public static void downloadProjectFile(ModrinthFile modrinthFile, String slug, String name, Path mods_path, @Nullable ProgressScreen2 screen) {
        try {
            File file1 = new File(Minecraft.getInstance().gameDirectory.getAbsolutePath(), ".exotelcraft");
            String exotelcraft_stuff = file1.toString();
            Path path = Paths.get(mods_path.toString(), slug + ".jar");
            Path installedModsDir = Paths.get(exotelcraft_stuff, "exotelcraft_hub", "installed_mods");
            // A null slug, or one such as "../x" that normalizes outside either folder, is
            // rejected before any file is read or written.
            if (slug == null || !isWithin(mods_path, path) || !isWithin(installedModsDir, installedModsDir.resolve(slug + ".json"))) {
                LOGGER.error("Invalid project slug: {}", slug);
                return;
            }
            File mod = new File(String.valueOf(path));
            // A record whose "version" equals the fetched version_number means up to date; a
            // record without a version key gives null, which never matches, so the mod is
            // downloaded again.
            if (ExotelcraftHubJsonUtils.readJsonFromFile(exotelcraft_stuff + "/exotelcraft_hub/installed_mods/" + slug + ".json") != null) {
                HashMap<String, String> json = ExotelcraftHubJsonUtils.readJsonFromFile(exotelcraft_stuff + "/exotelcraft_hub/installed_mods/" + slug + ".json");
                if (Objects.equals(modrinthFile.version_number, json.get("version"))) {
                    SystemToast.add(Minecraft.getInstance().getToastManager(), MOD_DOWNLOADER_TOASTS, Component.translatable("gui.hub.download.not"), Component.translatable("gui.hub.download.up-to-date.mod", modrinthFile.name));
                    return;
                }
            }

            SystemToast.add(Minecraft.getInstance().getToastManager(), MOD_DOWNLOADER_TOASTS, Component.translatable("gui.hub.download.started.mod", name), Component.translatable("gui.hub.download.started.mod.description"));
            URL url = new URL(modrinthFile.file_url);
            // The stream is opened before the branch so both the progress path and the plain copy
            // read from it.
            InputStream in = url.openStream();
            if (screen != null) {
                screen.setSubtitle(Component.translatable("gui.hub.downloading.content", name));
                try {
                    // A second connection is opened only to read the Content-Length header for the
                    // progress math.
                    int fileSize = url.openConnection().getContentLength();
                    try (InputStream inputStream = in;
                         OutputStream fileOutputStream = Files.newOutputStream(path, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                        byte[] buffer = new byte[1024];
                        long totalBytesRead = 0L;
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                            totalBytesRead += (long) bytesRead;
                            // Example: 512000 bytes read of 1024000 gives 51200000 / 1024000 = 50
                            // percent.
                            int percentage = (int) ((totalBytesRead * 100L) / fileSize);
                            // Bytes become MiB (1048576 bytes each), e.g. 1572864 bytes is 1.5.
                            double MBtotalBytesRead = (double) totalBytesRead / 1048576.0;
                            double MBfileSize = (double) fileSize / 1048576.0;
                            // Rounds to two decimals: 1.23456 becomes 123.456, rounds to 123, then
                            // 1.23.
                            MBtotalBytesRead = (double) (Math.round(MBtotalBytesRead * 100.0)) / 100.0;
                            MBfileSize = (double) (Math.round(MBfileSize * 100.0)) / 100.0;
                            screen.progressStart(Component.translatable("gui.hub.downloading.progress", MBtotalBytesRead, MBfileSize));
                            screen.progressStagePercentage(percentage);
                        }
                    }
                } catch (IOException e) {
                    LOGGER.error("File error: {}", e.getMessage());
                    return;
                }
            } else {
                // Without a screen the jar is copied in one call, replacing any existing file.
                Files.copy(in, path, StandardCopyOption.REPLACE_EXISTING);
            }
            SystemToast.add(Minecraft.getInstance().getToastManager(), MOD_DOWNLOADER_TOASTS, Component.translatable("gui.hub.download.finished.mod", name), Component.translatable("gui.hub.download.finished.mod.description", modrinthFile.name));
            // The record keys match what the up-to-date check above reads back from <slug>.json.
            HashMap<String, String> jsonObject = new HashMap<>();
            jsonObject.put("slug", slug);
            jsonObject.put("version", modrinthFile.version_number);
            ExotelcraftHubJsonUtils.saveJsonToFile(jsonObject, exotelcraft_stuff + "/exotelcraft_hub/installed_mods/", slug);
            return;
        } catch (IOException e) {
            LOGGER.error("File error: {}", e.getMessage());
        }
    }

    /**
     * Both paths are made absolute and normalized so ".." segments resolve before comparing.
     * Path.startsWith compares whole name elements, so /g/mods2/a is not within /g/mods. The base
     * itself is excluded. Example: /g/mods/../x.jar normalizes to /g/x.jar, which returns false.
     */
    private static boolean isWithin(Path base, Path target) {
        Path normalizedBase = base.toAbsolutePath().normalize();
        Path normalizedTarget = target.toAbsolutePath().normalize();
        return normalizedTarget.startsWith(normalizedBase) && !normalizedTarget.equals(normalizedBase);
    }
}
