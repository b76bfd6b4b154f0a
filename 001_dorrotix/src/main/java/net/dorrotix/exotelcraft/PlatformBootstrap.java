/*
 * Detects the loader platform during class initialization by probing for marker classes, then
 * creates a matching ResourceSource2 implementation and logs the platform. Static initializers run
 * in textual order: the string table fills first, then the logger and platform, and proxy comes
 * last because createProxy reads platform.
 */
package net.dorrotix.exotelcraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlatformBootstrap {
    private static String[] strings;
    static {
        initStrings();
    }

    /**
     * Reads strings[2], so the static block above must run before this field.
     */
    private static final Logger logger = LoggerFactory.getLogger(strings[2]);
    public static final ResourceSource2 proxy;
    public static final GeneratorPreset platform = detectPlatform();

    private static GeneratorPreset detectPlatform() {
        // NEOFORGE is checked first, so it wins if both marker classes load. If neither loads,
        // platform is null.
        try {
            Class.forName(strings[0]);
            return GeneratorPreset.NEOFORGE;
        } catch (ClassNotFoundException e) {
            try {
                Class.forName(strings[1]);
                return GeneratorPreset.FABRIC;
            } catch (ClassNotFoundException ignored) {}
            return null;
        }
    }

    private static ResourceSource2 createProxy() {
        // An unknown or null platform leaves proxy null, and callers receive that null.
        ResourceSource2 resourceSource = null;
        if (platform == GeneratorPreset.NEOFORGE) {
            resourceSource = new ModInfoCollector();
        }else if (platform == GeneratorPreset.FABRIC) {
            resourceSource = new ModListExporter();
        }
        logger.info("" + platform);
        return resourceSource;
    }

    static {
        proxy = createProxy();
    }

    // Decodes the obfuscated string constants.
    private static String decodeStrings(char[] charArray, long l, int i) {
        for(int index = 0; index < charArray.length; ++index) {
            charArray[index] = (char)((int)charArray[index] ^ i ^ (int)l ^ ~index);
            l ^= (long)index;
            i = (i << 3) + (i >>> 27) ^ index * 1850440538;
        }
        return new String(charArray);
    }

    private static void initStringsChunk() {
        strings[0] = decodeStrings("".toCharArray(), 0x6cf7f54da51915a1L ^ 0x65044e0fce98d198L, -357056030);
        strings[1] = decodeStrings("".toCharArray(), 0x13cd804e6b792ae9L ^ 0x800d17a911c20b35L, 2126072048);
        strings[2] = decodeStrings("".toCharArray(), 0x55d131b619001239L ^ 0x7504e0f599fcd527L, -1566784306);
    }
    private static void initStrings() {
        strings = new String[3];
        initStringsChunk();
    }
}
