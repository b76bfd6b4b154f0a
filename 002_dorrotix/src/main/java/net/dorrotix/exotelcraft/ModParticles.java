/*
 * Registers five simple particle types in the particle type registry when the class initializes,
 * taking their names from a six-entry string table that is filled first. One type goes under the
 * namespace held in entry 0 and the other four under plain string names; only fifthParticle is
 * constructed with true. ensureLoaded has an empty body, so calling it only forces class
 * initialization and, with it, these registrations.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ModParticles {
    public static final SimpleParticleType firstParticle;
    public static final SimpleParticleType secondParticle;
    public static final SimpleParticleType thirdParticle;
    public static final SimpleParticleType fourthParticle;
    public static final SimpleParticleType fifthParticle;
    
    private static String[] stringTable;
    
    // Decodes an obfuscated string in place.
    private static String decodeString(char[] encodedChars, long key, int value) {
        // Uses the same scheme as the chunk generator's copy, with a different starting constant
        // for the mask.
        int mask = (-1282871743 ^ -863971895) ^ value;
        for (int index = 0; index < encodedChars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = value - index * encodedChars.length;
            mask = index + (-(mixed ^ offset) * value & ~index);
            encodedChars[index] ^= (char) mask;
            int shift = index & 255;
            value = Integer.rotateLeft(value, shift);
            key ^= (long) shift;
        }
        String string = new String(encodedChars);
        return string;
    }
    
    // Registers under the namespace held in the first table entry.
    private static SimpleParticleType registerNamespacedParticle(String string, boolean bl) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.fromNamespaceAndPath(stringTable[0], string), new SimpleParticleType(bl));
    }
    
    private static void initStringTable() {
        ModParticles.stringTable[0] = decodeString("".toCharArray(), 0x929126b114f88f2L ^ 0x929126b114fdda0L, 1783564601 ^ 0xd62bd441);
        ModParticles.stringTable[1] = decodeString("".toCharArray(), 0x5518a7d6df077c91L ^ 0x5518a7d6df073618L, -1837150103 ^ 0xb0f60865);
        ModParticles.stringTable[2] = decodeString("".toCharArray(), 0x8fadcbab81885c45L ^ 0x8fadcbab81891c40L, -1044023131 ^ 0x4e2b0d58);
        ModParticles.stringTable[3] = decodeString("".toCharArray(), 0x2830be6f20356e68L ^ 0x2830be6f2035bfeaL, 485755476 ^ 0xa2cd581a);
        ModParticles.stringTable[4] = decodeString("".toCharArray(), 0x51e9882225adb647L ^ 0x51e9882225ad5dc0L, 406018164 ^ 1126368858);
        ModParticles.stringTable[5] = decodeString("".toCharArray(), 0xc8cc0f7df1bd765eL ^ 0xc8cc0f7df1bc46d0L, -1017324394 ^ -491258575);
    }
    
    /**
     * Registers the name exactly as given, without the namespace from entry 0.
     */
    private static SimpleParticleType registerParticle(String string, boolean bl) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, string, new SimpleParticleType(bl));
    }
    
    public static void ensureLoaded() {
    }
    

    static {
        // Sized six because initStringTable writes entries 0 to 5, and it has to exist before that
        // call.
        ModParticles.stringTable = new String[6];
        initStringTable();
        // Registrations happen in the order of these lines, not field order; entry 0 serves only
        // as a namespace and names no particle.
        secondParticle = registerNamespacedParticle(stringTable[1], false);
        firstParticle = registerParticle(stringTable[5], false);
        fourthParticle = registerParticle(stringTable[4], false);
        // The only type constructed with true.
        fifthParticle = registerParticle(stringTable[3], true);
        thirdParticle = registerParticle(stringTable[2], false);
    }
}
