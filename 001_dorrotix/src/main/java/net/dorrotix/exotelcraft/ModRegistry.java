/*
 * Registers a fixed set of rule sources into ModRegistries.COMPONENT_REGISTRY when the class
 * initializes, and collects each resulting holder with an integer weight into a pool for random
 * picks. Initialization runs in textual order: the static block fills stringTable, the field
 * initializers then call register in turn, and holderPool is built last from everything buffered.
 * Identifiers and display keys come from stringTable by index, so each registration depends on
 * that table being filled first. Callers use bootstrap to force this setup, then pickRandom or
 * pickRandomAlt to draw a holder, and getDefault for the fixed fallback entry.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ClampedInt;
import net.minecraft.util.valueproviders.UniformInt;

public class ModRegistry {
    // Decoded string table; filled before any of the registrations below run
    private static String[] stringTable;

    static {
        // This block must stay above the first register call on the entry fields, because static
        // initializers run top to bottom and every entry reads stringTable by index; moving it
        // lower would leave the table null when those fields initialize.
        fillStrings();
    }

    /**
     * Accumulates each holder with its weight while the entry fields initialize; it has to be
     * declared before them so that register finds it non-null.
     */
    private final static HolderPool.HolderPoolBuilder<Holder.Reference<RuleSource>> holderBuffer = new HolderPool.HolderPoolBuilder<>();
    public static final int lowCount = 5;
    public static final int minCount = 2;
    public static final int maxCount = 7;
    public static final int fullWeight = 1000;
    public static final int maxDistance = 1000;
    public static final int halfWeight = 500;
    public static final int smallWeight = 125;
    /**
     * The only entry with a literal component instead of a translatable one, and the only one with
     * weight 7; getDefault returns this instance.
     */
    public static final BooleanRuleSource defaultEntry = register(stringTable[0], 7, new BooleanRuleSource(Component.literal(stringTable[1])));
    public static final BooleanRuleSource translatedEntry = register(stringTable[2], 125, new BooleanRuleSource(Component.translatable(stringTable[3])));
    public static final BooleanRuleSource lowEntry = register(stringTable[4], 125, new BooleanRuleSource(Component.translatable(stringTable[5])));
    public static final BooleanRuleSource midEntry = register(stringTable[6], 500, new BooleanRuleSource(Component.translatable(stringTable[7])));
    public static final BooleanRuleSource highEntry = register(stringTable[8], 500, new BooleanRuleSource(Component.translatable(stringTable[9])));
    public static final BooleanRuleSource rareEntry = register(stringTable[10], 125, new BooleanRuleSource(Component.translatable(stringTable[11])));
    public static final BooleanRuleSource epicEntry = register(stringTable[12], 125, new BooleanRuleSource(Component.translatable(stringTable[13])));
    /**
     * The weight passed to register is stored with the holder in holderBuffer; across these
     * entries it is 7, 125, 500 or 1000.
     */
    public static final NumberSource.IntSource uniformOne = register(stringTable[14], 1000, new IntProviderTextOne(UniformInt.of(1, 5)));
    public static final NumberSource.IntSource uniformTwo = register(stringTable[15], 500, new IntProviderTextSeven(UniformInt.of(1, 2000)));
    /**
     * Each of these range entries takes three separate uniform ranges, here 1..5, 0..4 and 2..4,
     * all inclusive as UniformInt.of defines them.
     */
    public static final AbstractRangeOption triangleOne = register(stringTable[16], 500, new UniformIntText(UniformInt.of(1, 5), UniformInt.of(0, 4), UniformInt.of(2, 4)));
    public static final AbstractRangeOption triangleTwo = register(stringTable[17], 500, new RangeOption12(UniformInt.of(1, 5), UniformInt.of(0, 4), UniformInt.of(2, 4)));
    public static final AbstractRangeOption triangleThree = register(stringTable[18], 1000, new UniformIntTextTen(UniformInt.of(1, 20), UniformInt.of(0, 10), UniformInt.of(8, 16)));
    public static final NumberSource.IntSource uniformThree = register(stringTable[19], 1000, new IntProviderTextEleven(UniformInt.of(0, 80)));
    public static final NumberSource.IntSource uniformFour = register(stringTable[20], 1000, new IntProviderTextTwelve(UniformInt.of(0, 5)));
    public static final NumberSource.IntSource uniformFive = register(stringTable[21], 500, new IntProviderTextThirteen(UniformInt.of(20, 80)));
    public static final BooleanRuleSource nameEntryA = register(stringTable[22], 125, new BooleanRuleSource(Component.translatable(stringTable[23])));
    public static final NumberSource.IntSource uniformSix = register(stringTable[24], 500, new IntProviderTextFourteen(UniformInt.of(1, 10)));
    public static final NumberSource.IntSource uniformSeven = register(stringTable[25], 500, new IntProviderTextTwo(UniformInt.of(1, 10)));
    /**
     * Registered like the others, so it takes part in random picks with weight 500 even though it
     * is built with no arguments.
     */
    public static final CostOptions emptyProvider = register(stringTable[26], 500, new CostOptions());
    /**
     * Index 28 is used as the field name here and again for shapeCodec, so both codecs read their
     * value under the same key.
     */
    public static final EnumCodecBase<Shape2> kindCodec = register(stringTable[27], 1000, new SimpleTextHolderThree(Shape2.values(), Shape2.defaultShape, Shape2.codec.fieldOf(stringTable[28])));
    /**
     * Both constant entries get clampedRange(20), which yields values in 0..100 and favours the
     * two ends; see clampedRange.
     */
    public static final NumberSource.IntSource constantOne = register(stringTable[29], 500, new IntProviderTextFour(clampedRange(20)));
    public static final NumberSource.IntSource constantTwo = register(stringTable[30], 125, new IntProviderTextFive(clampedRange(20)));
    public static final EnumCodecBase<Material2> shapeCodec = register(stringTable[31], 500, new DelegatingTextHolderSix(Material2.values(), Material2.defaultMaterial, Material2.codec.fieldOf(stringTable[28])));
    public static final BooleanRuleSource tierEntry = register(stringTable[32], 125, new BooleanRuleSource(Component.translatable(stringTable[33])));
    public static final int tierLevel = 30;
    public static final BooleanRuleSource hollowEntry = register(stringTable[34], 125, new BooleanRuleSource(Component.translatable(stringTable[35])));
    public static final BooleanRuleSource solidEntry = register(stringTable[36], 500, new BooleanRuleSource(Component.translatable(stringTable[37])));
    public static final BooleanRuleSource ancientEntry = register(stringTable[38], 500, new BooleanRuleSource(Component.translatable(stringTable[39])));
    public static final BooleanRuleSource mossyEntry = register(stringTable[40], 125, new BooleanRuleSource(Component.translatable(stringTable[41])));
    public static final BooleanRuleSource ruinEntry = register(stringTable[42], 1000, new BooleanRuleSource(Component.translatable(stringTable[43])));
    public static final MoonRule triggerInstance = register(stringTable[44], 500, new MoonRule());
    public static final BooleanRuleSource cavernEntry = register(stringTable[45], 1000, new BooleanRuleSource(Component.translatable(stringTable[46])));
    public static final BooleanRuleSource frozenEntry = register(stringTable[47], 1000, new BooleanRuleSource(Component.translatable(stringTable[48])));
    public static final BooleanRuleSource sandyEntry = register(stringTable[49], 500, new BooleanRuleSource(Component.translatable(stringTable[50])));
    public static final int spawnCount = 4;
    public static final int chunkSize = 16;
    public static final BooleanRuleSource bridgeEntry = register(stringTable[51], 500, new BooleanRuleSource(Component.translatable(stringTable[52])));
    public static final BooleanRuleSource towerEntry = register(stringTable[53], 500, new BooleanRuleSource(Component.translatable(stringTable[54])));
    public static final BooleanRuleSource gardenEntry = register(stringTable[55], 500, new BooleanRuleSource(Component.translatable(stringTable[56])));
    public static final BooleanRuleSource lagoonEntry = register(stringTable[57], 125, new BooleanRuleSource(Component.translatable(stringTable[58])));
    public static final BooleanRuleSource dunesEntry = register(stringTable[59], 500, new BooleanRuleSource(Component.translatable(stringTable[60])));
    public static final BooleanRuleSource marshEntry = register(stringTable[61], 500, new BooleanRuleSource(Component.translatable(stringTable[62])));
    public static final BooleanRuleSource glacierEntry = register(stringTable[63], 1000, new BooleanRuleSource(Component.translatable(stringTable[64])));
    public static final BooleanRuleSource canyonEntry = register(stringTable[65], 500, new BooleanRuleSource(Component.translatable(stringTable[66])));

    /**
     * Draws uniformly from -bound..bound+100 and clamps the result into 0..100, which piles the
     * overflow onto both ends. For bound 20 the range is -20..120, i.e. 141 values; the 21 values
     * -20..0 all give 0 and the 21 values 100..120 all give 100, so each end has probability
     * 21/141 while each value in 1..99 has 1/141.
     */
    private static ClampedInt clampedRange(int bound) {
        return ClampedInt.of(UniformInt.of(-bound, bound + 100), 0, 100);
    }

    /**
     * Registers provider under the parsed id, buffers the returned holder with its weight, and
     * hands back the same provider so the static field keeps its specific type. A duplicate id or
     * a malformed one makes this call fail, which aborts class initialization.
     */
    private static <R extends RuleSource> R register(String id, int weight, R provider) {
        Holder.Reference<RuleSource> holder = Registry.registerForHolder(ModRegistries.COMPONENT_REGISTRY, Identifier.parse(id), provider);
        // Only holders added here, before holderPool is built, can ever be picked; a registration
        // placed after the holderPool field would still be registered but never drawn.
        holderBuffer.add(holder, weight);
        return provider;
    }

    /**
     * The registry argument is ignored; the result is always defaultEntry, regardless of what the
     * registry holds.
     */
    public static RuleSource getDefault(Registry<RuleSource> registry) {
        return defaultEntry;
    }

    /**
     * Delegates to holderPool.getRandom and throws NoSuchElementException through orElseThrow if
     * that yields an empty Optional.
     */
    public static Holder.Reference<RuleSource> pickRandom(RandomSource random) {
        return holderPool.getRandom(random).orElseThrow();
    }

    /**
     * Same contract as pickRandom but draws through getRandomAlt; an empty result throws instead
     * of returning null.
     */
    public static Holder.Reference<RuleSource> pickRandomAlt(RandomSource random) {
        return holderPool.getRandomAlt(random).orElseThrow();
    }

    /**
     * Has no body; calling any static method of this class triggers its static initialization, so
     * calling this once at startup performs every registration and builds holderPool.
     */
    public static void bootstrap() {
    }

    /**
     * Declared after all entry fields so it initializes only after every register call has added
     * to holderBuffer; placed earlier it would be built from an empty buffer.
     */
    private static final HolderPool<Holder.Reference<RuleSource>> holderPool = holderBuffer.build();

    /**
     * Transforms data in place and returns a String over the result. Each char is XORed with the
     * low 16 bits of state, the low 32 bits of seed1 and the complement of its index, so the key
     * differs per position and depends on all earlier steps.
     */
    private static String decodeString(char[] data, long seed1, int seed2) {
        int state = seed2;
        int i = 0;
        while (i < data.length) {
            // At i = 0 the term ~i is -1, so the first char is XORed with the complement of (state
            // ^ (int) seed1), truncated to a char.
            data[i] ^= (char) (state ^ (int) seed1 ^ ~i);
            // Rotation by 3 bits and the index product advance the key; the multiplication
            // overflows and wraps as int arithmetic does, which is part of the sequence rather
            // than an error.
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            // Only the low 32 bits of seed1 feed the XOR above, and since i stays below 2^31 this
            // only changes those bits; at i = 0 it leaves seed1 unchanged.
            seed1 ^= (long) i;
            i++;
        }
        // The array is changed in place, so each call has to be given its own array, as the calls
        // in fillStringsPart do with a new toCharArray result.
        return new String(data);
    }

    /**
     * Fills indices 0 through 66 once each; every entry combines two long constants by XOR into
     * the first seed and gives a separate int as the second seed.
     */
    private static void fillStringsPart() {
        stringTable[0] = decodeString("".toCharArray(), 0x017a78a3531c3d98L ^ 0xf79fac90e4ef3e29L, -979195220);
        stringTable[1] = decodeString("".toCharArray(), 0xd3430b715887150aL ^ 0x7091866f006ec6bfL, 704534784);
        stringTable[2] = decodeString("".toCharArray(), 0xa5fc4e294cf86b18L ^ 0xf4b6bddb603b7631L, 1047078939);
        stringTable[3] = decodeString("".toCharArray(), 0x8bb913494c5af16cL ^ 0xfca5984c41395b57L, -229525263);
        stringTable[4] = decodeString("".toCharArray(), 0x587c04e0b5e5ff40L ^ 0x178fb4192690d732L, -1274251814);
        stringTable[5] = decodeString("".toCharArray(), 0x87c3d17683bc9088L ^ 0xc67430251359ffe8L, -1796974420);
        stringTable[6] = decodeString("".toCharArray(), 0x678d10b5d4b6990cL ^ 0x48fe6d3654cf0068L, -443117229);
        stringTable[7] = decodeString("".toCharArray(), 0x182bd0e0e9b4806cL ^ 0x7987c934b1a21c75L, -1778486890);
        stringTable[8] = decodeString("".toCharArray(), 0x629dc158ef13b4a2L ^ 0xd97aefecabcb9effL, -455360013);
        stringTable[9] = decodeString("".toCharArray(), 0xad9bd2040ffddff0L ^ 0xf1b4441f86fe1febL, 392356949);
        stringTable[10] = decodeString("".toCharArray(), 0x1099a4a79d8fc437L ^ 0x5e519296aec59c77L, -1710734672);
        stringTable[11] = decodeString("".toCharArray(), 0xcb30b77de348f468L ^ 0x2a39423a4e1b7315L, 943803933);
        stringTable[12] = decodeString("".toCharArray(), 0xe5774f22b7886942L ^ 0x58b62fd5803b7382L, -695856714);
        stringTable[13] = decodeString("".toCharArray(), 0xd1c86b26d8c7468eL ^ 0x7f02cbc1b1d4b014L, -267281993);
        stringTable[14] = decodeString("".toCharArray(), 0x45cb51a27aa78a25L ^ 0xc7db7ec9e184d6fbL, -160966848);
        stringTable[15] = decodeString("".toCharArray(), 0x0524d75997b7664dL ^ 0x9b82626099726671L, -1905730380);
        stringTable[16] = decodeString("".toCharArray(), 0x448cb0cafc0f55cdL ^ 0xa197aa7a3f81ac7dL, 2117210087);
        stringTable[17] = decodeString("".toCharArray(), 0xbb07da14e67d0b7bL ^ 0x6757628c0d8ed28dL, 90704753);
        stringTable[18] = decodeString("".toCharArray(), 0x0621669920129aceL ^ 0xb6b73da3865cdbadL, 2043704297);
        stringTable[19] = decodeString("".toCharArray(), 0x75237f954e051844L ^ 0x696ca9ad4f09aa94L, -771231021);
        stringTable[20] = decodeString("".toCharArray(), 0xe02df870b25548e2L ^ 0x943bfcd199910260L, -1812839361);
        stringTable[21] = decodeString("".toCharArray(), 0x70313af9ca593a66L ^ 0x29b2aaf363678a4fL, -2109733657);
        stringTable[22] = decodeString("".toCharArray(), 0x660207799ad5e5d2L ^ 0xd6878dcf839776a5L, -2106292362);
        stringTable[23] = decodeString("".toCharArray(), 0x0023d2e7614f1a41L ^ 0x4bffcee2afe74e98L, -829788731);
        stringTable[24] = decodeString("".toCharArray(), 0x181f2e57dd1a570aL ^ 0x58f52d8deddcef58L, -238967901);
        stringTable[25] = decodeString("".toCharArray(), 0xd57653f44c10b42bL ^ 0x3368b37e1dd002beL, 954050666);
        stringTable[26] = decodeString("".toCharArray(), 0xc5b86e553af5e66L ^ 0xd40e3a685f181eafL, -1000933390);
        stringTable[27] = decodeString("".toCharArray(), 0x91cd1434f98c2edeL ^ 0x7bdcd02e62d80b49L, 1849096040);
        stringTable[28] = decodeString("".toCharArray(), 0xdfe535c364eb92c7L ^ 0x33adc587687b58b8L, -1866698855);
        stringTable[29] = decodeString("".toCharArray(), 0xfbc9932d56b91bb0L ^ 0xcb16d7784a0831ceL, 601410454);
        stringTable[30] = decodeString("".toCharArray(), 0x43b226e7faeb3a80L ^ 0x39969d67d42e2908L, -1176940231);
        stringTable[31] = decodeString("".toCharArray(), 0x58cfd7c1ee2d8e12L ^ 0xa4ff5fe1ca217060L, -1392389328);
        stringTable[32] = decodeString("".toCharArray(), 0xcaff474e297cc986L ^ 0x79eddc55515d60aaL, -926738185);
        stringTable[33] = decodeString("".toCharArray(), 0x43b47ee46655a526L ^ 0x112d9fc5c7a144adL, -334154245);
        stringTable[34] = decodeString("".toCharArray(), 0x0f1ceae27534b6d9L ^ 0x3208e60667188832L, -1377449781);
        stringTable[35] = decodeString("".toCharArray(), 0xcaa1373df7a724d0L ^ 0x586847495db4d7a3L, 189855601);
        stringTable[36] = decodeString("".toCharArray(), 0x514b276622d002c1L ^ 0xe658020846eef300L, -1621354020);
        stringTable[37] = decodeString("".toCharArray(), 0x504a743e78cb3f07L ^ 0xd3e496a69b204d4eL, -307386881);
        stringTable[38] = decodeString("".toCharArray(), 0x9910290ac071a5f8L ^ 0x6b16062fa77f5e53L, 882191075);
        stringTable[39] = decodeString("".toCharArray(), 0xbed5120c9be0879cL ^ 0x611b64a0aa750454L, -435030307);
        stringTable[40] = decodeString("".toCharArray(), 0xd916b4c77f34c751L ^ 0x4ed312661cd85c38L, -1232799004);
        stringTable[41] = decodeString("".toCharArray(), 0x34815bbfb4225c57L ^ 0xfae19f67edaab0ffL, -1785741309);
        stringTable[42] = decodeString("".toCharArray(), 0xbd0971be3c7997ffL ^ 0xaf5c59806ccaa37bL, -862059320);
        stringTable[43] = decodeString("".toCharArray(), 0x5afb3ef99b0fc283L ^ 0x9bf8c6f275d998c7L, -259621302);
        stringTable[44] = decodeString("".toCharArray(), 0x655c3c82bfe18dd8L ^ 0xfc091e69dcad664aL, -898500714);
        stringTable[45] = decodeString("".toCharArray(), 0xf9c888c54ac08cb7L ^ 0x7e12e628157eaecbL, 1287998403);
        stringTable[46] = decodeString("".toCharArray(), 0xda6cee5e5d296457L ^ 0x4a308a1c713426efL, 719036514);
        stringTable[47] = decodeString("".toCharArray(), 0x525615bbff17fb06L ^ 0x496bedb4881066daL, -415995208);
        stringTable[48] = decodeString("".toCharArray(), 0xd650fc7655ebe175L ^ 0xb3052daf7c319b1aL, 1497298465);
        stringTable[49] = decodeString("".toCharArray(), 0x5e42b6b90ace50d6L ^ 0x56acabe79dbf2f2bL, 1330209794);
        stringTable[50] = decodeString("".toCharArray(), 0xc84c11d40b1ce2ccL ^ 0xcaa3f20308895847L, 1594926351);
        stringTable[51] = decodeString("".toCharArray(), 0x421cc5af469208f4L ^ 0x840ff74b4ab6dadfL, 783465362);
        stringTable[52] = decodeString("".toCharArray(), 0x3d84671eb0d9504aL ^ 0x9874d3d7e3f71733L, -1333017016);
        stringTable[53] = decodeString("".toCharArray(), 0x1c6ef4bd4d7fc5efL ^ 0x6ab9e81b16f5b1a8L, 2030992485);
        stringTable[54] = decodeString("".toCharArray(), 0xce1f8b6b43ffd5a7L ^ 0xb00531ded893926fL, -1359842889);
        stringTable[55] = decodeString("".toCharArray(), 0x6b0edf3288059ac1L ^ 0x39e120dfad78dd2eL, -1394809548);
        stringTable[56] = decodeString("".toCharArray(), 0xb0cb8286893b8a39L ^ 0xe9b0ffe954f857d3L, 237558681);
        stringTable[57] = decodeString("".toCharArray(), 0x2aec93d37b402fa8L ^ 0x4164c07ed3914673L, 516186527);
        stringTable[58] = decodeString("".toCharArray(), 0xa48cd0acdffe7be6L ^ 0x38320e81a377e1dcL, 533169181);
        stringTable[59] = decodeString("".toCharArray(), 0x2d34a528a51245f8L ^ 0x8087a16a8dd95871L, -880130131);
        stringTable[60] = decodeString("".toCharArray(), 0x764b95d19eac8efeL ^ 0xb7fd5184b5c107bfL, 295237348);
        stringTable[61] = decodeString("".toCharArray(), 0x55364287cc97e94dL ^ 0xa167dcdf4b31a651L, -1355049010);
        stringTable[62] = decodeString("".toCharArray(), 0x8f1460c8dbd1b27dL ^ 0xd8e423537a73d049L, 817135992);
        stringTable[63] = decodeString("".toCharArray(), 0x4dfae57f85a5d330L ^ 0x3dc75052a45c1cb1L, 1098894789);
        stringTable[64] = decodeString("".toCharArray(), 0x9377c8d1c27a9bf6L ^ 0xac5b478291100237L, 1870623467);
        stringTable[65] = decodeString("".toCharArray(), 0x15915df7a294e262L ^ 0xb974aa0de75b4cb1L, 3521316);
        stringTable[66] = decodeString("".toCharArray(), 0x7f8dc94b54b1cf9eL ^ 0x35a887b020ac9294L, 360232001);
    }
    /**
     * Runs from the static block; the array size has to cover the highest index read by the entry
     * fields and written in fillStringsPart, here 66.
     */
    private static void fillStrings() {
        // Allocating here rather than at the field declaration keeps the whole table setup inside
        // the static block that runs before the entries.
        stringTable = new String[67];
        fillStringsPart();
    }
}
