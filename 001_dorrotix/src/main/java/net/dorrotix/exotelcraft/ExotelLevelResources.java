/*
 * Holds six level storage locations as constants, each built from one entry of a string table. The
 * static block fills that table first, through initStrings and then fillStrings, and only then
 * creates the LevelResource fields. Each string comes from decrypt, which turns a char array, a
 * 64-bit seed and an int salt into text. The constants can only be read once class initialization
 * has finished.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.storage.LevelResource;

public class ExotelLevelResources {
    /**
     * Filled once during static initialization; index i feeds resource number i, from A up to F.
     */
    private static String[] decryptedStrings;

    public static final LevelResource RESOURCE_A;
    public static final LevelResource RESOURCE_B;
    public static final LevelResource RESOURCE_C;
    public static final LevelResource RESOURCE_D;
    public static final LevelResource RESOURCE_E;
    public static final LevelResource RESOURCE_F;

    /**
     * Works in place on the given array and changes it, then wraps it in a new String.
     */
    private static String decrypt(char[] _e, long _seed, int _salt) {
        int _rk = _salt;
        for (int _i = 0; _i < _e.length; _i++) {
            // Each char is XORed with the rolling key, the low 32 bits of the seed and the bitwise
            // complement of its index. The result is then cast back to 16 bits.
            _e[_i] = (char) (_e[_i] ^ _rk ^ (int) _seed ^ ~_i);
            // The key changes after every char: it is rotated left by 3 and mixed with the index
            // times a constant. Each output char therefore depends on every earlier step.
            _rk = Integer.rotateLeft(_rk, 3) ^ (_i * 1850440538);
            _seed ^= _i;
        }
        return new String(_e);
    }

    static {
        // Must run before the assignments below, which read indexes 0 to 5 of the table this call
        // allocates.
        initStrings();

        RESOURCE_A = new LevelResource(decryptedStrings[0]);
        RESOURCE_B = new LevelResource(decryptedStrings[1]);
        RESOURCE_C = new LevelResource(decryptedStrings[2]);
        RESOURCE_D = new LevelResource(decryptedStrings[3]);
        RESOURCE_E = new LevelResource(decryptedStrings[4]);
        RESOURCE_F = new LevelResource(decryptedStrings[5]);
    }



    // --- String initialization ---
    private static void fillStrings() {
        decryptedStrings[0] = decrypt(new char[]{}, 0xEA46C64E53632F2EL ^ 0xECC1DBC1F405A9FCL, -1576530892);
        decryptedStrings[1] = decrypt(new char[]{}, 0x86F8402FB2E89E96L ^ 0x2B93598BD821405CL, 639200330);
        decryptedStrings[2] = decrypt(new char[]{}, 0xA257AB112FBE1422L ^ 0x2EB66B142A4013AL, 1043157853);
        decryptedStrings[3] = decrypt(new char[]{}, 0xF28FD588A7846AFBL ^ 0x491203F20CD69575L, 1997102201);
        decryptedStrings[4] = decrypt(new char[]{}, 0xC18311CA1049DD53L ^ 0x9DC738C98BE843D8L, 1662694326);
        decryptedStrings[5] = decrypt(new char[]{}, 0x890C194CA9B84B60L ^ 0x4A71A8879782D25EL, -1015566807);

    }

    /**
     * Allocates exactly six slots, which matches the six indexes that fillStrings writes.
     */
    private static void initStrings() {
        decryptedStrings = new String[6];
        fillStrings();
    }
}
