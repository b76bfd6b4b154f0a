/*
 * Fills a temporary folder with seven project files and one version list, serves it through a
 * ModsApiServer, and points the client at that server through the exotelcraft.modsApi property
 * before any test runs. The tests then page, search, open and query files through the shared
 * client. The expected counts depend on which projects the server lets through: five are NeoForge
 * mods, while p6 has another loader and p7 another type, so every total is 5.
 */
package net.dorrotix.exotelcraft_hub.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.dorrotix.exotelcraft.ErrorInfo;
import net.dorrotix.exotelcraft_hub.client.exception.ExotelcraftHubException;
import net.dorrotix.exotelcraft_hub.client.mod_browsing.ModrinthModPaginatedList;
import net.dorrotix.exotelcraft_hub.client.mod_browsing.ModrinthProject;
import net.dorrotix.stubs.modsapi.ModsApiServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The hub's mods API client against the local mods API stand-in (NeoForge, game 1.21.11).
class ExotelcraftHubClientTest {
    /**
     * Static so that JUnit creates one folder for the whole class, which the static start method
     * can fill before any test.
     */
    @TempDir
    static Path data;
    static ModsApiServer server;
    /**
     * Read each time JUnit builds a test instance, which happens after the static start has set
     * the property.
     */
    final ExotelcraftHubClient client = ExotelcraftHubClient.getInstance();

    @BeforeAll
    static void start() throws IOException {
        // Writes p1 to p5 as "Tool 1" to "Tool 5", the only projects that match the loader and
        // project type the client asks for.
        for (int i = 1; i <= 5; i++) project("p" + i, "Tool " + i, "mod", "neoforge");
        project("p6", "Tool for Fabric", "mod", "fabric");
        project("p7", "Tool shader", "shader", "neoforge");
        Files.createDirectories(data.resolve("versions"));
        // Neither version of p1 matches: 2.0 is for Fabric and 1.5 is for game 1.20.1, which is
        // why the files test expects an empty URL.
        Files.writeString(data.resolve("versions/p1.json"), """
                [{"version_number": "2.0", "loaders": ["fabric"], "game_versions": ["1.21.11"], "files": [{"url": "/files/a.jar", "primary": true}]},
                 {"version_number": "1.5", "loaders": ["neoforge"], "game_versions": ["1.20.1"], "files": [{"url": "/files/b.jar", "primary": true}]}]""");
        server = new ModsApiServer(data, 0);
        server.start();
        // Set only after start, since the base URL is known only once the server runs.
        System.setProperty("exotelcraft.modsApi", server.baseUrl());
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * The slug is "slug-" plus the id, the body is "About " plus the title, and the loader goes
     * into categories.
     */
    static void project(String id, String title, String type, String loader) throws IOException {
        Files.createDirectories(data.resolve("projects"));
        Files.writeString(data.resolve("projects/" + id + ".json"), """
                {"project_id": "%s", "slug": "slug-%s", "title": "%s", "body": "About %s", "project_type": "%s", "categories": ["%s"], "versions": ["1.21.11"]}"""
                .formatted(id, id, title, title, type, loader));
    }

    @Test
    void searchesAndPagesTheModsForThisLoaderAndGameVersion() throws Exception {
        ModrinthModPaginatedList first = client.fetchModrinthMods(0, 2, "");
        // total counts every match, not the page: five matches, although only two hits come back.
        assertEquals(5, first.total);
        assertEquals(List.of("p1", "p2"), first.hits.stream().map(mod -> mod.id).toList());
        // With offset 4 and page size 2, only the fifth match, p5, is left.
        assertEquals(List.of("slug-p5"), client.fetchModrinthMods(4, 2, "").hits.stream().map(mod -> mod.slug).toList());
        // The lowercase query still finds "Tool 3", and no other title contains it.
        assertEquals(List.of("Tool 3"), client.fetchModrinthMods(0, 10, "tool 3").hits.stream().map(mod -> mod.name).toList());
    }

    @Test
    void opensAProjectBySlugAndAnUnknownOneFailsWithTheApiError() throws Exception {
        assertEquals("About Tool 1", client.fetchModrinthProject("slug-p1").body);
        ExotelcraftHubException e = assertThrows(ExotelcraftHubException.class, () -> client.fetchModrinthProject("nope"));
        // An unknown slug is a 404 from the server, which the client passes on as an ApiError
        // inside the exception instead of returning an empty project.
        assertEquals(404, ((ErrorInfo.ApiError) e.exotelcraftHubError).code());
    }

    // A file found is parsed by ModrinthFile.parse, which logs through ExotelMod: only the empty answers are reachable.
    @Test
    void filesOfOtherLoadersOrGameVersionsAndBadJsonGiveEmptyValues() throws Exception {
        assertEquals("", client.fetchModrinthProjectFiles("p1").file_url);
        // Input that is not JSON gives a project with an empty slug instead of throwing, and
        // cut-off JSON gives no hits.
        assertEquals("", ModrinthProject.parse("<html>").slug);
        assertTrue(ModrinthModPaginatedList.parse("{\"hits\": [").hits.isEmpty());
    }
}
