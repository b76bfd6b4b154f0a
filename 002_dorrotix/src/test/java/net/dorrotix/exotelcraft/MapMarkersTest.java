package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonSyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.dorrotix.exotelcraft.client.map.CustomMapMarker;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** E7: the map's marker list and the JSON map store. */
class MapMarkersTest {
    @Test
    void markersAreAddedReplacedByIdAndRemovedById() {
        CustomMapMarkerManager manager = new CustomMapMarkerManager(null);
        try {
            CustomMapMarker home = new CustomMapMarker(UUID.randomUUID(), 1, 2, Level.OVERWORLD, "home", DyeColor.RED, null, true);
            CustomMapMarker mine = new CustomMapMarker(UUID.randomUUID(), 3, 4, Level.OVERWORLD, "mine", DyeColor.BLUE, null, true);
            manager.addMarker(home);
            manager.addMarker(mine);
            CustomMapMarker renamed = new CustomMapMarker(home.id(), 5, 6, Level.NETHER, "base", DyeColor.GREEN, null, false);
            manager.updateMarker(renamed);
            assertEquals(List.of(mine, renamed), manager.getMarkers(), "the edited marker replaces the one with its id");
            manager.removeMarker(mine.id());
            assertEquals(List.of(renamed), manager.getMarkers());
        } finally {
            manager.shutdown();
        }
    }

    @Test
    void jsonMapIsReadFromItsFileAndAMalformedFileIsRefused(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("map.json"), "{\"minecraft:stone\": \"gray\", \"minecraft:dirt\": \"brown\"}");
        assertEquals(Map.of("minecraft:stone", "gray", "minecraft:dirt", "brown"), JsonMapStore.readJsonMap(file.toString()));
        Files.writeString(file, "{\"minecraft:stone\": ");
        assertThrows(JsonSyntaxException.class, () -> JsonMapStore.readJsonMap(file.toString()));
    }
}
