/*
 * Creates one jukebox song resource key when the class is initialised. The key's path is read from
 * a one-slot string table and placed in the default namespace. The table must be allocated and
 * filled before the key is created, which the order of the static block guarantees.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.JukeboxSong;

public class JukeboxSongKeys {
    /**
     * Package-visible and not final; it is assigned once in the static block.
     */
    static ResourceKey<JukeboxSong> songKey;
    private static String[] encodedStrings;


    private static ResourceKey<JukeboxSong> createSongKey(String name) {
        // Places the name in the jukebox song registry under the default namespace.
        return ResourceKey.create(Registries.JUKEBOX_SONG, Identifier.withDefaultNamespace(name));
    }

    // XOR-decodes an obfuscated string in place
    private static String decodeString(char[] chars, long dataSplit, int offset) {
        int index = offset;

        for(int i = 0; i < chars.length; ++i) {
            chars[i] = (char)(chars[i] ^ (index ^ (int)dataSplit ^ ~i));
            index = Integer.rotateLeft(index, 3) ^ 1850440538 * i;
            dataSplit ^= (long)i;
        }

        return new String(chars);
    }

    private static void fillStringTable() {
        encodedStrings[0] = decodeString(""
                .toCharArray(), 0x5839d0254f94d30L ^ 0xb5f2de6daa9b7008L, -2012558117);
    }

    private static void initStringTable() {
        // A single slot, matching the one entry fillStringTable writes.
        encodedStrings = new String[1];
        fillStringTable();
    }

    static  {
        initStringTable();
        // This runs only after initStringTable, so slot 0 is already set.
        songKey = createSongKey((encodedStrings)[0]);
    }
}
