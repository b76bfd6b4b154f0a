package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.dorrotix.stubs.modsapi.ModsApiServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// 001's lookup of an installed file's version by its hash (the field it reads is a hidden key, so only the error path shows),
// and the settings file (JsonFileUtils) it keeps the news flag in.
class ModUpdateCheckerTest {
    @TempDir
    Path data;

    @Test
    void anUnknownFileHashFailsWithTheApiError() throws Exception {
        ModsApiServer server = new ModsApiServer(data, 0);
        server.start();
        System.setProperty("exotelcraft.modsApi", server.baseUrl());
        try {
            ErrorMessageException e = assertThrows(ErrorMessageException.class, () -> new ModUpdateChecker().getVersionNumber("0123"));
            assertEquals("Error 404: not_found (The requested resource was not found: version file 0123)", e.getMessage());
        } finally {
            server.stop();
        }
    }

    @Test
    void theSettingsFileIsWrittenInsideAFolderGivenWithoutATrailingSlash() {
        HashMap<String, String> seen = new HashMap<>(Map.of("hasSeenNews", "true"));
        // It writes the file, then stops at its log line's check of the loader proxy, which stays null here (see the README).
        assertThrows(NullPointerException.class, () -> JsonFileUtils.saveMap(seen, data.resolve("exotelcraft_hub").toString(), "settings"));
        assertEquals(seen, JsonFileUtils.loadMap(data.resolve("exotelcraft_hub/settings.json").toString()));
    }
}
