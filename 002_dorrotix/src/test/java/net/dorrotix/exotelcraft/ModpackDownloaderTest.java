/*
 * Serves a fake modpack file from a local ModsApiServer over a temporary data folder and downloads
 * it with ModpackDownloader.downloadFile. It then checks the file's bytes, and that the shared
 * ModUpdateChecker records the sha1 as updated and the project id as checked. A second call with a
 * name that climbs out of the download folder must leave no file beside that folder.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.dorrotix.stubs.modsapi.ModsApiServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// 001's modpack download step (startDownload's thread logs through ExotelMod and reads the API with hidden keys).
class ModpackDownloaderTest {
    @TempDir
    Path data;
    @TempDir
    Path temp;

    @Test
    void downloadsTheModpackIntoTheFolderRecordsItsHashAndRefusesANameOutsideIt() throws Exception {
        Files.createDirectories(data.resolve("files"));
        Files.writeString(data.resolve("files/pack.mrpack"), "MODPACK");
        // A folder inside the temporary one, so a refused name can't leave a file where later runs look.
        Path folder = Files.createDirectories(temp.resolve("downloads"));
        ModsApiServer server = new ModsApiServer(data, 0);
        server.start();
        try {
            ValueObjectRealm version = new ValueObjectRealm();
            // The version field carries the download URL here, pointing at the file written above.
            version.version = server.baseUrl() + "/files/pack.mrpack";
            version.hashes = new ValueObjectRealm.Hashes();
            version.hashes.sha1 = "def";
            ModpackDownloader.downloadFile(version, "pack.mrpack", "Owner", "pack", folder, null);
            assertEquals("MODPACK", Files.readString(folder.resolve("pack.mrpack")));
            // "def" is the sha1 set on the version's hashes, so this shows the download recorded
            // its hash.
            assertTrue(ModUpdateChecker.getInstance().isUpdated("def"));
            assertTrue(ModUpdateChecker.getInstance().isChecked("pack"));

            // "../out.mrpack" would resolve to the folder's sibling, which is the path the check
            // below looks at.
            ModpackDownloader.downloadFile(version, "../out.mrpack", "Owner", "out", folder, null);
            assertFalse(Files.exists(folder.resolveSibling("out.mrpack")));
        } finally {
            server.stop();
        }
    }
}
