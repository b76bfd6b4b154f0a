package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.dorrotix.stubs.modsapi.ModsApiServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// 002's pack download step (the version it gets from the API is read with hidden keys, so it is built here).
class PackDownloaderTest {
    @TempDir
    Path data;
    @TempDir
    Path temp;

    @Test
    void downloadsThePackIntoTheFolderRecordsItAndRefusesANameOutsideIt() throws Exception {
        Files.createDirectories(data.resolve("files"));
        // The file the stub serves at /files/pack.zip, which version.version points to below.
        Files.writeString(data.resolve("files/pack.zip"), "PACK");
        // A folder inside the temporary one, so a refused name can't leave a file where later runs look.
        Path folder = Files.createDirectories(temp.resolve("downloads"));
        ModsApiServer server = new ModsApiServer(data, 0);
        server.start();
        try {
            ValueObjectRealm version = new ValueObjectRealm();
            version.version = server.baseUrl() + "/files/pack.zip";
            version.hashes = new ValueObjectRealm.Hashes();
            version.hashes.sha1 = "abc";
            // The sha1 "abc" must be found by isKnownSlug and the id by isKnownId afterwards.
            PackDownloader.downloadPack(version, "pack.zip", "Pack", "pack-id", folder, null);
            assertEquals("PACK", Files.readString(folder.resolve("pack.zip")));
            assertTrue(ModUpdateService.getInstance().isKnownSlug("abc"));
            assertTrue(ModUpdateService.getInstance().isKnownId("pack-id"));

            // "../out.zip" would resolve beside folder, so no file may appear there.
            PackDownloader.downloadPack(version, "../out.zip", "Out", "out-id", folder, null);
            assertFalse(Files.exists(folder.resolveSibling("out.zip")));
        } finally {
            server.stop();
        }
    }
}
