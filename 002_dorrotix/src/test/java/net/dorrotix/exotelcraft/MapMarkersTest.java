/*
 * Exercises ClientMapManager's marker list, the save button of EditMarkerScreen, the naming of
 * region files and JsonMapStore's reader. Each test that builds a manager shuts it down in a
 * finally block, so a failing assertion still stops it. The screen test reads the saved marker
 * through the static ClientMapManager.instance rather than the local manager.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonSyntaxException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.dorrotix.exotelcraft.client.map.CustomMapMarker2;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** E7: the map's marker list and the JSON map store. */
class MapMarkersTest {
    @Test
    void markersAreAddedReplacedByIdAndRemovedById() {
        ClientMapManager manager = new ClientMapManager(null);
        try {
            CustomMapMarker2 home = new CustomMapMarker2(UUID.randomUUID(), 1, 64, 2, Level.OVERWORLD, "home", DyeColor.RED, null, true, false);
            CustomMapMarker2 mine = new CustomMapMarker2(UUID.randomUUID(), 3, 64, 4, Level.OVERWORLD, "mine", DyeColor.BLUE, null, true, false);
            manager.addMarker(home);
            manager.addMarker(mine);
            // Shares home's id while every other argument differs, so updateMarker must match on
            // id alone.
            CustomMapMarker2 renamed = new CustomMapMarker2(home.id(), 5, 64, 6, Level.NETHER, "base", DyeColor.GREEN, null, false, true);
            manager.updateMarker(renamed);
            // The expected order puts the edited marker after mine: the update drops home's entry
            // and the replacement ends up last.
            assertEquals(List.of(mine, renamed), manager.getMarkers(), "the edited marker replaces the one with its id");
            manager.removeMarker(mine.id());
            assertEquals(List.of(renamed), manager.getMarkers());
        } finally {
            manager.shutdown();
        }
    }

    @Test
    void aMarkerSavedOnTheMarkerScreenIsListedByTheManagerTheHudAndMapScreenRead() {
        ClientMapManager manager = new ClientMapManager(null);
        try {
            EditMarkerScreen screen = new EditMarkerScreen(null, 10, 20, Level.OVERWORLD, null);
            screen.init(400, 300);
            // The save button is taken as the second-to-last renderable added by init, so
            // reordering the screen's widgets breaks this lookup.
            Button save = (Button) screen.renderables.get(screen.renderables.size() - 2);
            // The press handler is called directly, with no mouse event.
            save.onPress.onPress(save);
            CustomMapMarker2 marker = ClientMapManager.instance.getMarkers().get(0);
            // The screen was opened at 10 and 20, which come back as the marker's x and z as
            // doubles.
            assertEquals(List.of(10.0, 20.0, Level.OVERWORLD), List.of(marker.x(), marker.z(), marker.dimension()));
        } finally {
            manager.shutdown();
        }
    }

    @Test
    void regionsWhoseCoordinatesShareTheirDigitsAreSavedToTheirOwnFiles(@TempDir Path dir) throws Exception {
        // Points the game directory at the temporary folder, so any files the manager creates stay
        // inside it.
        Minecraft.getInstance().gameDirectory = dir.toFile();
        ClientMapManager manager = new ClientMapManager(Minecraft.getInstance());
        try {
            // getRegionFile is reached by reflection and made accessible before being invoked.
            Method regionFile = ClientMapManager.class.getDeclaredMethod("getRegionFile", DimensionChunkKey.class);
            regionFile.setAccessible(true);
            // Keys 1,23 and 12,3 would both read 123 if the two coordinates were joined with no
            // separator, so different results show they are kept apart.
            assertNotEquals(regionFile.invoke(manager, new DimensionChunkKey(1, 23, Level.OVERWORLD)), regionFile.invoke(manager, new DimensionChunkKey(12, 3, Level.OVERWORLD)));
        } finally {
            manager.shutdown();
        }
    }

    @Test
    void jsonMapIsReadFromItsFileAndAMalformedFileIsRefused(@TempDir Path dir) throws Exception {
        // A two-entry object with string values; readJsonMap takes the path as a string.
        Path file = Files.writeString(dir.resolve("map.json"), "{\"minecraft:stone\": \"gray\", \"minecraft:dirt\": \"brown\"}");
        assertEquals(Map.of("minecraft:stone", "gray", "minecraft:dirt", "brown"), JsonMapStore.readJsonMap(file.toString()));
        // Cutting the file off after the first key makes the JSON unparseable, which must surface
        // as Gson's JsonSyntaxException rather than as an empty or partial map.
        Files.writeString(file, "{\"minecraft:stone\": ");
        assertThrows(JsonSyntaxException.class, () -> JsonMapStore.readJsonMap(file.toString()));
    }
}
