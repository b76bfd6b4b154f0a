package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModOptionsTest {
    // The options file's name is a hidden (empty) string, so the file read is the path the options are given.
    private static ModOptions load(Path dir, String text) throws IOException {
        Path file = dir.resolve("exotelcraft-options.txt");
        Files.writeString(file, text);
        return new ModOptions(null, file.toFile());
    }

    @Test
    void optionsAreReadBackAndUnreadableLinesOrBadValuesLeaveTheRestReadable(@TempDir Path dir) throws IOException {
        // Lines with an empty key, no colon, an unknown key and a non-boolean value are each
        // skipped, and the lines after them are still read.
        ModOptions options = load(dir, "herdcraft:true\n:not-a-version\nno colon here\nunknownKey:true\nbitCrusher:maybe\nskyPanorama:true\n");
        assertTrue(options.herdcraft().get());
        // "maybe" reads as false.
        assertFalse(options.bitCrusher().get());
        assertTrue(options.skyPanorama().get());
    }
}
