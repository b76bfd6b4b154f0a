package net.dorrotix.exotelcraft_hub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import net.dorrotix.stubs.modsapi.ModsApiServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The update and news files the hub reads from its host (getLatestVersion/ProtocolVersion fall back to ExotelMod eagerly: not reachable here).
class ExotelcraftHubTest {
    @TempDir
    Path data;

    @Test
    void readsTheUpdateAndNewsFilesFromTheHost() throws Exception {
        Files.writeString(data.resolve("update.json"), """
                {"version": "9.9.9", "protocolVersion": 99, "title": "Update!", "changelogLink": "/changelog"}""");
        Files.writeString(data.resolve("news.json"), """
                {"title": "News", "description": "Hello", "image": "/files/news.png"}""");
        // Port 0 is passed here, and the address actually served is read back through baseUrl.
        ModsApiServer server = new ModsApiServer(data, 0);
        server.start();
        // Set before the class is first used: it fetches both files while it loads.
        System.setProperty("exotelcraft.newsHost", server.baseUrl());
        try {
            assertEquals("Update!", ExotelcraftHub.getUpdateTitle().getString());
            // update.json has no description, so the getter returns the generic error key.
            assertEquals("gui.hub.error_generic", ExotelcraftHub.getUpdateDescription().getString());
            // Links in the files are relative and are joined to the host address.
            assertEquals(server.baseUrl() + "/changelog", ExotelcraftHub.getUpdateChangelogLink());
            assertEquals("Hello", ExotelcraftHub.getNewsDescription().getString());
            assertEquals(server.baseUrl() + "/files/news.png", ExotelcraftHub.getNewsImage());
            ExotelcraftHub.Update update = ExotelcraftHub.readUpdate();
            assertEquals("9.9.9", update.version);
            assertEquals(99, update.protocolVersion);

            // A page still saying "Loading..." counts as a failed fetch and reads as an empty file.
            Files.writeString(data.resolve("news.json"), "{\"title\": \"Loading...\"}");
            assertNull(ExotelcraftHub.readNews().title);
        } finally {
            // Stopped in finally so that a failing assertion does not leave the server running.
            server.stop();
        }
    }
}
