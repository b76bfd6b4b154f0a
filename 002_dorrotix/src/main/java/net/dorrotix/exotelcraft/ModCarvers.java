/*
 * Registers two world carvers in the built-in carver registry while the class initializes, under
 * identifiers whose namespace and paths come from a three-entry string table. bootstrap has no
 * body, so calling it only forces this class to load and run that initialization. Index 2 of the
 * table is the shared namespace, index 1 the canyon path and index 0 the cave path.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.carver.CarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

public class ModCarvers {
    public static final WorldCarver<ExtendedCaveCarverConfiguration> CANYON;
    public static final WorldCarver<CaveCarverConfiguration> CAVE;
    /**
     * Declared above the static block, so the array exists when that block runs; moving the block
     * above this line would leave it null.
     */
    private static String[] decryptedStrings = new String[3];

    // Decodes an obfuscated string constant.
    private static String decryptString(char[] stringArray, long stringKey, int keyAddition) {
        int base = 0xEA579A3F ^ keyAddition;
        for (int i = 0; i < stringArray.length; i++) {
            int mixed = base ^ (int) stringKey ^ ~i;
            base = i + (-(mixed ^ (keyAddition - i * stringArray.length)) * keyAddition & ~i);
            char oldLetter = stringArray[i];
            stringArray[i] = (char) (oldLetter ^ base);
            int seedShift = i & 0xFF;
            // With shift s, ORing keyAddition >>> -s into the left-shifted value rotates
            // keyAddition left by s mod 32 bits; at i = 0 it stays unchanged.
            int seedAdd = keyAddition >>> -seedShift;
            keyAddition = seedAdd + (keyAddition << seedShift & ~seedAdd);
            stringKey ^= (long) seedShift;
        }
        return new String(stringArray);
    }

    static {
        // Must precede both registerCarver calls, which read the table.
        initStrings();
        CANYON = registerCarver(decryptedStrings[1], new CanyonCarver(ExtendedCaveCarverConfiguration.CODEC));
        CAVE = registerCarver(decryptedStrings[0], new ExoCaveCarver(CaveCarverConfiguration.CODEC));
    }
    private static void initStrings() {

        decryptedStrings[0] = decryptString("".toCharArray(), 0x952CL, 0xEFF728FF);
        decryptedStrings[1] = decryptString("".toCharArray(), 0xBE7DL, 0x7C16DD35);
        decryptedStrings[2] = decryptString("".toCharArray(), 0xA008L, 0xBF03BED3);

    }

    public static void bootstrap() {
    }

    /**
     * Returns the registered carver typed as F, so each field keeps its specific configuration
     * type.
     */
    private static <C extends CarverConfiguration, F extends WorldCarver<C>> F registerCarver(String name, F carver) {
        return Registry.register(BuiltInRegistries.CARVER, Identifier.fromNamespaceAndPath(ModCarvers.decryptedStrings[2], name), carver);
    }
}
