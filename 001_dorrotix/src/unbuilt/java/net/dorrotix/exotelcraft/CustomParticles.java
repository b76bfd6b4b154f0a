/*
 * Registers five particle types into the built-in particle registry when the class is first
 * initialized, taking their names from a string array that a static block fills. Java runs static
 * initializers in textual order, so that block must stay above the fields. If it were moved below
 * them, the first register call would read a null array and throw NullPointerException.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Registers all custom particle types for the mod.
 */
public class CustomParticles {

    /**
     * Index 0 is the namespace for the first type; indexes 1 to 5 supply the path or full id of
     * each particle type in field order.
     */
    private static String[] encodedStrings;

    // The strings must be decoded before the particle types below are registered.
    static {
        initEncodedStrings();
    }

    // --- Registry Logic ---

    private static SimpleParticleType registerParticleAtPath(String path, boolean alwaysShow) {
        // Builds the id from the namespace in slot 0 plus the given path.
        return (SimpleParticleType) Registry.register(BuiltInRegistries.PARTICLE_TYPE,
                Identifier.fromNamespaceAndPath(encodedStrings[0], path),
                new SimpleParticleType(alwaysShow)
        );
    }

    private static SimpleParticleType registerParticle(String id, boolean alwaysShow) {
        // The string overload of register parses the whole id itself, unlike the helper above that
        // joins a namespace and a path.
        return (SimpleParticleType) Registry.register(BuiltInRegistries.PARTICLE_TYPE,
                id,
                new SimpleParticleType(alwaysShow)
        );
    }

    // --- Particle Type Registration ---

    public static final SimpleParticleType firstParticleType = registerParticleAtPath(
            encodedStrings[1], 2 == 1
    );

    public static final SimpleParticleType secondParticleType = registerParticle(
            encodedStrings[2], 0 == 1
    );

    public static final SimpleParticleType thirdParticleType = registerParticle(
            encodedStrings[3], 0 == 1
    );

    /**
     * The only one of the five whose flag comparison evaluates to true; the others compare unequal
     * numbers and pass false.
     */
    public static final SimpleParticleType fourthParticleType = registerParticle(
            encodedStrings[4], 1 == 1
    );

    public static final SimpleParticleType fifthParticleType = registerParticle(
            encodedStrings[5], 2 == 1
    );

    public static void initialize() {
        // This method is called to force the static fields to be initialized.
    }

    /**
     * Transforms the characters in place: each is XORed with the current mask, the low 32 bits of
     * keyHash and the complement of its index. The mask is then rotated left by 3 and mixed with
     * the index times a constant, and keyHash is XORed with the index; the passed array is
     * changed, not copied.
     */
    private static String decodeString(char[] array, long keyHash, int seed) {
        int maskA = seed;

        for (int i = 0; i < array.length; ++i) {
            array[i] = (char) (array[i] ^ ((maskA ^ (int) keyHash) ^ ~i));
            maskA = Integer.rotateLeft(maskA, 3) ^ (i * 1850440538);
            keyHash ^= (long) i;
        }

        return new String(array);
    }

    private static void fillEncodedStrings() {
        encodedStrings[0] = decodeString("".toCharArray(), (long) (0xee6cb12e698a18a6L ^ 0xce41c2425ea177ccL), -165676366);
        encodedStrings[1] = decodeString("".toCharArray(), (long) (0x899edcefd67f80dbL ^ 0x38ff81f18c864546L), 71914379);
        encodedStrings[2] = decodeString("".toCharArray(), (long) (0x4fceead7dfd096ecL ^ 0x78f8ef2cec76374aL), 2043076223);
        encodedStrings[3] = decodeString("".toCharArray(), (long) (0x7750684c09da3e4L ^ 0x421408d9eaf6f117L), -1620562044);
        encodedStrings[4] = decodeString("".toCharArray(), (long) (0x6e82bd7b971ab7b9L ^ 0xf02177e6760ab7d6L), -237159730);
        encodedStrings[5] = decodeString("".toCharArray(), (long) (0xe36edd2a5aceeb6cL ^ 0xa0eb721ab6ff83e7L), -233165592);
    }

    private static void initEncodedStrings() {
        // Sized for the six slots that fillEncodedStrings writes.
        encodedStrings = new String[6];
        fillEncodedStrings();
    }
}
