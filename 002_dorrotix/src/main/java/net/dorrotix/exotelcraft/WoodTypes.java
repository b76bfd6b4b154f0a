/*
 * Creates and registers seven WoodType constants when the class loads. populateNames fills
 * DECODED_NAMES through DECODED_StringCoder before any registration. Six types come from
 * WoodTypeAccessor's WoodType factory, each pairing a name with an ExoBlockSetTypes block set.
 * NETHER uses the public WoodType constructor with nether-wood sound types and fence-gate sounds.
 * Each result goes through WoodTypeAccessor.register and is stored in its final field.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mixin.access.WoodTypeAccessor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.WoodType;

public class WoodTypes {
    public static final WoodType FIRST;
    public static final WoodType SECOND;
    public static final WoodType THIRD;
    public static final WoodType FOURTH;
    public static final WoodType FIFTH;
    public static final WoodType SIXTH;
    public static final WoodType NETHER;
    /**
     * Static initializers run in textual order, and this one comes before the static block, so the
     * array already exists when populateNames writes to it.
     */
    private static String[] DECODED_NAMES = new String[(int) ((long) -126812878 ^ -126812875)];

    static {
        // Must run first: every registration below indexes DECODED_NAMES, and an unfilled slot
        // would pass null as the name.
        populateNames();
        // Each line pairs one name slot, chosen by a constant index expression, with one block
        // set; when adding a type, keep the index in step with populateNames.
        FIRST = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(DECODED_NAMES[(int) -911759533L & ~-911759535 | 0xc9a7a751 & ~(int) -911759533L], ExoBlockSetTypes.BLOCK_SET_EPSILON));
        SECOND = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(DECODED_NAMES[(int) ((long) -2028665144 ^ -2028665144)], ExoBlockSetTypes.BLOCK_SET_GAMMA));
        THIRD = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(DECODED_NAMES[(int) ((long) -433334034 ^ -433334037)], ExoBlockSetTypes.BLOCK_SET_BETA));
        FOURTH = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(DECODED_NAMES[(int) ((long) -1377923694 ^ -1377923693)], ExoBlockSetTypes.BLOCK_SET_ALPHA));
        FIFTH = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(DECODED_NAMES[((int) -872046261L | 0xcc05a148) - ((int) -872046261L & 0xcc05a148)], ExoBlockSetTypes.BLOCK_SET_DELTA));
        // SIXTH uses the WOODEN block set rather than one of the lettered sets.
        SIXTH = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(DECODED_NAMES[((int) -344055626L | 0xeb7e20b2) - ((int) -344055626L & 0xeb7e20b2)], ExoBlockSetTypes.WOODEN));
        // Only NETHER supplies its sound types and its fence gate close and open sounds
        // explicitly, through the six-argument constructor.
        NETHER = WoodTypeAccessor.register(new WoodType(DECODED_NAMES[((int) 990703061L | 0x3b0cedd3) & (~990703059 | ~(int) 990703061L)], ExoBlockSetTypes.NETHER_WOOD, SoundType.NETHER_WOOD, SoundType.NETHER_WOOD_HANGING_SIGN, SoundEvents.NETHER_WOOD_FENCE_GATE_CLOSE, SoundEvents.NETHER_WOOD_FENCE_GATE_OPEN));
    }

    /**
     * Writes one slot per type; each call's source array, key and seed are its only inputs.
     */
    private static void populateNames() {
        DECODED_NAMES[(int) ((long) -26695717 ^ -26695717)] =
                DECODED_StringCoder("".toCharArray(),
                        0xfec7ad3c16a16227L ^ 0xfec7ad3c16a000e9L, (int) ((long) 1954799276 ^ -876930017));
        DECODED_NAMES[((int) 2107142409L | 0x7d987108) - ((int) 2107142409L & 0x7d987108)] =
                DECODED_StringCoder("".toCharArray(),
                        0x5b7a961a05b526d5L ^ 0x5b7a961a05b4a575L, (int) ((long) 270481036 ^ 1747800477));
        DECODED_NAMES[(int) ((long) -1990469466 ^ -1990469468)] =
                DECODED_StringCoder("".toCharArray(),
                        0x61e23d710e9f929bL ^ 0x61e23d710e9ffc7aL, ((int) -66115662L | 0xe34e22f6) - ((int) -66115662L & 0xe34e22f6));
        DECODED_NAMES[(int) 662298402L & ~662298401 | 0x2779df21 & ~(int) 662298402L] =
                DECODED_StringCoder("".toCharArray(),
                        0x926891df4b2f2c43L ^ 0x926891df4b2fb27cL, ((int) -1150971465L | 0x9657b413) & (~-1772637165 | ~(int) -1150971465L));
        DECODED_NAMES[((int) 2097494100L | 0x7d053850) - ((int) 2097494100L & 0x7d053850)] =
                DECODED_StringCoder("".toCharArray(),
                        0xac5ca11542315f08L ^ 0xac5ca115423199acL, (int) 2126420411L & ~-757614674 | 0xd2d7b7ae & ~(int) 2126420411L);
        DECODED_NAMES[(int) 892911345L & ~892911348 | 0x3538bef4 & ~(int) 892911345L] =
                DECODED_StringCoder("".toCharArray(),
                        0xb6149ce20c3f5271L ^ 0xb6149ce20c3f6587L, (int) ((long) -1661659592 ^ 1965176421));
        DECODED_NAMES[(int) -27628516L & ~-27628518 | 0xfe5a6c1a & ~(int) -27628516L] =
                DECODED_StringCoder("".toCharArray(),
                        0x161a7d2518e125b1L ^ 0x161a7d2518e02adaL, ((int) 2042612883L | 0xf16150c0) & (~-245280576 | ~(int) 2042612883L));
    }

    // Decodes an obfuscated string in place, driven by the key and seed.
    private static String DECODED_StringCoder(char[] source, long key, int seed) {
        int base = ((int) 246489623L | 0x3d85e808) - ((int) 246489623L & 0x3d85e808);
        // This is the same routine as in SwellMobRenderer, but XOR is written as (a | b) & (~a |
        // ~b), which yields the same bits; base differs.
        int state = (base | seed) - (base & seed);

        // One pass per character; the array is rewritten in place and then copied into a new
        // String.
        for (int n = (int) ((long) 576250165 ^ 576250165); n < source.length; n++) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) & (~keyBits | ~state);
            int mask = ((int) -1833479720L | 0x6d48ae27) & (~1833479719 | ~(int) -1833479720L);
            int masked = n & ~mask | mask & ~n;
            int combined = (mixed | masked) & (~masked | ~mixed);
            int offset = seed - n * source.length;
            // state depends on the previous state, the current low 32 bits of key, the index, and
            // seed minus n times the length.
            state = n + (~((combined & ~offset | offset & ~combined) - 1) * seed & ~n);
            char e = source[n];
            // The char cast keeps only the low 16 bits of state.
            source[n] = (char) ((e | state) & (~state | ~e));

            // By (c | ~n) - ~n = c & n, shift is n masked by a constant.
            int shift = ((int) ((long) 702218538 ^ 702218709) | ~n) - ~n;
            int high = seed >>> ~shift + 1;
            // This rotates seed left by shift. With shift 0, high is seed and the masked part is
            // 0, so seed is unchanged. With shift 3 and seed 0x80000001, high is 4 and the masked
            // part is 8, giving 12.
            seed = high + (seed << shift & ~high);
            // key changes on every step, so keyBits differs on the next pass.
            key ^= (long) shift;
        }

        return new String(source);
    }

}
