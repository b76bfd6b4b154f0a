/*
 * Tests how ModOptions reads a key:value options file and the order of steps
 * ExotelMod.isOnSpecialScreen takes when it creates the options. The loading test puts one line of
 * each bad kind between valid lines. The order test reduces that method's instructions to the
 * field writes and constructor calls it makes.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.classfile.Opcode;
import java.lang.classfile.instruction.FieldInstruction;
import java.lang.classfile.instruction.InvokeInstruction;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;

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
        // The lines are, in order: a valid true, an empty key, no colon, an unknown key, a
        // non-boolean value, and a valid true after all of them; bitCrusher:maybe leaves
        // bitCrusher false.
        ModOptions options = load(dir, "herdcraft:true\n:not-a-version\nno colon here\nunknownKey:true\nbitCrusher:maybe\nskyPanorama:true\n");
        assertTrue(options.herdcraft().get());
        assertFalse(options.bitCrusher().get());
        assertTrue(options.skyPanorama().get());
    }

    @Test
    void optionsMadeOnTheFirstScreenCheckAreGivenTheGameDirectory() throws IOException {
        // ExotelMod stops at hidden loader names when loaded, so the order is read from the compiled check.
        List<String> steps = CompiledCode.code(ExotelMod.class, "isOnSpecialScreen").stream()
                .map(e -> e instanceof FieldInstruction f && f.opcode() == Opcode.PUTFIELD ? f.name().stringValue()
                        : e instanceof InvokeInstruction i && i.name().equalsString("<init>") ? i.owner().asInternalName() : null)
                .filter(Objects::nonNull).toList();
        // gameDirectory is written, then a ModOptions is constructed, then a field named config is
        // written; every other instruction maps to null and is filtered out.
        assertEquals(List.of("gameDirectory", "net/dorrotix/exotelcraft/ModOptions", "config"), steps);
    }
}
