/*
 * Registers a fixed set of item data component types in the built-in data component registry while
 * this class is being initialized, each with a save codec and a network codec. The registry names
 * come from a private table of 27 strings, which a static block fills by running decryptString
 * over char arrays with a separate key and op pair per entry. That block runs before any component
 * field is built. Other code reads the components through the public static fields, and bootstrap
 * exists so a caller can choose when the registrations run.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.IntIntPair;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Unit;
import net.minecraft.world.level.dimension.LevelStem;

public class DataComponents2 {
    /**
     * Entries 0 to 26 are each assigned exactly once by initStringTable. Entries 1 to 26 each name
     * exactly one component field, and entry 0 is read only by registerNamespaced, so reusing an
     * index would give two components the same identifier.
     */
    private static String[] stringTable = new String[27];

    static {
        // This block must stay between the array and the component fields, because Java runs
        // static initializers in source order. If it moved below the fields, every register call
        // would receive a null name.
        initStringTable();
    }

    /**
     * Each field is registered in declaration order. The persistent codec stores the value with
     * the item stack, and the network codec sends it to clients.
     */
    public static final DataComponentType<ValueTooltip> valueTooltip = register(stringTable[21], (builder) -> builder.persistent(ValueTooltip.CODEC).networkSynchronized(ValueTooltip.STREAM_CODEC));
    public static final DataComponentType<ResinFletchingBlockEntity.Fletching> fletchingComponent = register(stringTable[19], (builder) -> builder.persistent(ResinFletchingBlockEntity.Fletching.CODEC).networkSynchronized(ResinFletchingBlockEntity.Fletching.STREAM_CODEC));
    public static final DataComponentType<ResinFletchingBlockEntity.Resin> resinComponent = register(stringTable[15], (builder) -> builder.persistent(ResinFletchingBlockEntity.Resin.CODEC).networkSynchronized(ResinFletchingBlockEntity.Resin.STREAM_CODEC));
    public static final DataComponentType<RevealState> revealState = register(stringTable[12], (builder) -> builder.persistent(RevealState.CODEC).networkSynchronized(RevealState.STREAM_CODEC));
    public static final DataComponentType<Boolean> boolFlag = register(stringTable[23], (builder) -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
    public static final DataComponentType<Integer> intValue = register(stringTable[17], (builder) -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT));
    public static final DataComponentType<Integer> intCount = register(stringTable[9], (builder) -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT));
    public static final DataComponentType<Integer> intLevel = register(stringTable[18], (builder) -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT));
    /**
     * The network side wraps the persistent codec with ByteBufCodecs.fromCodec instead of using a
     * dedicated stream codec, so the map travels in the same encoded form it is saved in. The pair
     * component on the next line does the same.
     */
    public static final DataComponentType<Int2IntMap> intMapComponent = register(stringTable[8], (builder) -> builder.persistent(CodecHelpers.int2IntMapCodec()).networkSynchronized(ByteBufCodecs.fromCodec(CodecHelpers.int2IntMapCodec())));
    public static final DataComponentType<IntIntPair> intPairComponent = register(stringTable[26], (builder) -> builder.persistent(CodecHelpers.intIntPairCodec()).networkSynchronized(ByteBufCodecs.fromCodec(CodecHelpers.intIntPairCodec())));
    public static final DataComponentType<ExoticCharge> exoticCharge = register(stringTable[25], (builder) -> builder.persistent(ExoticCharge.CODEC).networkSynchronized(ExoticCharge.STREAM_CODEC));
    public static final DataComponentType<Boolean> boolToggle = register(stringTable[20], (builder) -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
    public static final DataComponentType<TrackingData> trackingData = register(stringTable[14], (builder) -> builder.persistent(TrackingData.CODEC).networkSynchronized(TrackingData.STREAM_CODEC));
    public static final DataComponentType<PotatoBoost> potatoBoost = register(stringTable[5], (builder) -> builder.persistent(PotatoBoost.CODEC).networkSynchronized(PotatoBoost.STREAM_CODEC));
    public static final DataComponentType<FloatComponent> floatComponent = register(stringTable[10], (builder) -> builder.persistent(FloatComponent.CODEC).networkSynchronized(FloatComponent.STREAM_CODEC));
    /**
     * cacheEncoding reuses encoded results for equal values, so values of this type should not
     * change after they are encoded. The dimension key component below uses it too.
     */
    public static final DataComponentType<EffectTooltip> encodedComponent = register(stringTable[7], (builder) -> builder.persistent(EffectTooltip.CODEC).networkSynchronized(EffectTooltip.STREAM_CODEC).cacheEncoding());
    public static final DataComponentType<ResourceKey<LevelStem>> levelStemKey = register(stringTable[22], (builder) -> builder.persistent(ResourceKey.codec(Registries.LEVEL_STEM)).networkSynchronized(ResourceKey.streamCodec(Registries.LEVEL_STEM)).cacheEncoding());
    /**
     * Unit has a single value, so this component and the two after it carry information only by
     * being present on or absent from a stack.
     */
    public static final DataComponentType<Unit> unitFlag = register(stringTable[13], (builder) -> builder.persistent(Unit.CODEC).networkSynchronized(Unit.STREAM_CODEC));
    public static final DataComponentType<Unit> unitMarker = register(stringTable[11], (builder) -> builder.persistent(Unit.CODEC).networkSynchronized(Unit.STREAM_CODEC));
    public static final DataComponentType<Unit> unitComponent = register(stringTable[2], (builder) -> builder.persistent(Unit.CODEC).networkSynchronized(Unit.STREAM_CODEC));
    public static final DataComponentType<PotionRecipe> potionRecipeComponent = register(stringTable[1], (builder) -> builder.persistent(PotionRecipe.CODEC).networkSynchronized(PotionRecipe.STREAM_CODEC));
    public static final DataComponentType<Boolean> boolSwitch = register(stringTable[4], (builder) -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
    public static final DataComponentType<CubeSkies.Sky> skyComponent = register(stringTable[3], (builder) -> builder.persistent(CubeSkies.Sky.CODEC).networkSynchronized(CubeSkies.Sky.STREAM_CODEC));
    public static final DataComponentType<TrophyType> trophyType = register(stringTable[16], (builder) -> builder.persistent(TrophyType.CODEC).networkSynchronized(TrophyType.STREAM_CODEC));
    public static final DataComponentType<ShinyEntityTooltip> shinyEntityTooltip = register(stringTable[24], (builder) -> builder.persistent(ShinyEntityTooltip.CODEC).networkSynchronized(ShinyEntityTooltip.STREAM_CODEC));
    public static final DataComponentType<QuestTooltip> questTooltip = register(stringTable[6], (builder) -> builder.persistent(QuestTooltip.CODEC).networkSynchronized(QuestTooltip.STREAM_CODEC));

    /**
     * The body is empty on purpose: calling any static method forces class initialization, so
     * calling bootstrap runs every registration above at that moment.
     */
    public static void bootstrap() {
    }

    /**
     * Builds the identifier from table entry 0 as the namespace and the given path, then lets the
     * operator configure a fresh builder before build. Registry.register returns the registered
     * object, which the raw casts bring back to the caller's type.
     */
    private static <T> DataComponentType<T> registerNamespaced(String name, UnaryOperator<DataComponentType.Builder<T>> builderOperator) {
        return (DataComponentType)Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.fromNamespaceAndPath(stringTable[0], name), ((DataComponentType.Builder)builderOperator.apply(DataComponentType.builder())).build());
    }

    /**
     * Unlike registerNamespaced, this passes the name as a plain string to the registry's string
     * overload, which turns it into the identifier, so any namespace must be part of the name
     * itself.
     */
    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builderOperator) {
        return (DataComponentType)Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, ((DataComponentType.Builder)builderOperator.apply(DataComponentType.builder())).build());
    }

    // Decodes the characters in place; key and op evolve with every character.
    private static String decryptString(char[] chars, long key, int op) {
        // The starting state depends only on op, because the two literals cancel into one fixed
        // mask.
        int state = (-1181968892 ^ 1690050291) ^ op;

        for(int i = 0; i < chars.length; ++i) {
            // Only the low 32 bits of key are used here and anywhere else in the loop, so the high
            // half of every key argument never changes the output. ~i brings the character
            // position into the mix.
            int mixed = state ^ (int)key ^ ~i;
            int offset = op - i * chars.length;
            // The new state comes from the previous state, so each character's mask depends on
            // every earlier step. The array must therefore be processed from index 0 in order, and
            // a change to one expression changes every later character.
            state = i + (-(mixed ^ offset) * op & ~i);

            char c = chars[i];
            // Only the low 16 bits of state reach the character, because of the char cast.
            chars[i] = (char)(c ^ state);

            int shift = i & 255;
            int high = op >>> -shift;
            // Java masks int shift distances to their low 5 bits, so high holds the bits shifted
            // out of the top, and the sum is op rotated left by i mod 32. For example, at i = 0 op
            // stays the same, and at i = 1 its top bit moves to bit 0.
            op = high + (op << shift & ~high);

            // Only the low 8 bits of key are flipped, and they are flipped by the same i & 255
            // value used for the rotation.
            key ^= (long)shift;
        }

        // new String copies the decoded array, so the char array passed in is left holding the
        // decoded characters as well.
        return new String(chars);
    }

    /**
     * This must finish before any component field is initialized, and it relies only on
     * decryptString, which is static and has no state of its own.
     */
    private static void initStringTable() {
        // Each key and op argument is the XOR of two constants, so it is worked out at compile
        // time. The entry's index in the table is the only link between a decoded name and the
        // field that uses it.
        stringTable[0] = decryptString("".toCharArray(), 0xf7e0b8f64515fd9fL ^ 0xf7e0b8f64514b3e5L, 493646760 ^ -1561727372);
        stringTable[1] = decryptString("".toCharArray(), 0x593311763ecf944aL ^ 0x593311763ecfc1bfL, -609380831 ^ -592709204);
        stringTable[2] = decryptString("".toCharArray(), 0x7cfc922a4f52ea63L ^ 0x7cfc922a4f52b902L, -43166104 ^ 0x629a1af8);
        stringTable[3] = decryptString("".toCharArray(), 0xa58473479fcc7d0cL ^ 0xa58473479fccfaa8L, -191037277 ^ 2023324205);
        stringTable[4] = decryptString("".toCharArray(), 0x3a0405123f0d26b5L ^ 0x3a0405123f0c28d4L, 1297724541 ^ 1661544355);
        stringTable[5] = decryptString("".toCharArray(), 0x8c4d27e0dafbc592L ^ 0x8c4d27e0dafb848bL, 714886025 ^ 439202854);
        stringTable[6] = decryptString("".toCharArray(), 0xd90c46b35ced372aL ^ 0xd90c46b35cec2428L, 1751133680 ^ 1278356759);
        stringTable[7] = decryptString("".toCharArray(), 0x28800f4b54f8ed14L ^ 0x28800f4b54f8bcc8L, -611290969 ^ -608280300);
        stringTable[8] = decryptString("".toCharArray(), 0x4940cc090140ccf5L ^ 0x4940cc0901407344L, -1553620504 ^ 716980945);
        stringTable[9] = decryptString("".toCharArray(), 0xd3d1df6498b54084L ^ 0xd3d1df6498b470b7L, 1105773888 ^ -165408585);
        stringTable[10] = decryptString("".toCharArray(), 0xf32c48ea7890133aL ^ 0xf32c48ea78915304L, 1373824972 ^ 918431254);
        stringTable[11] = decryptString("".toCharArray(), 0xf685d4fe320abb50L ^ 0xf685d4fe320be25dL, -2052869237 ^ 1577038549);
        stringTable[12] = decryptString("".toCharArray(), 0xb0a5dc191b126d6L ^ 0xb0a5dc191b05975L, -1721860235 ^ 1499763185);
        stringTable[13] = decryptString("".toCharArray(), 0x99e4e81248a1232fL ^ 0x99e4e81248a04990L, -513442386 ^ 1385102711);
        stringTable[14] = decryptString("".toCharArray(), 0xa2b45741e1056316L ^ 0xa2b45741e105de3dL, -1751476623 ^ 486575731);
        stringTable[15] = decryptString("".toCharArray(), 0x60ed5b25ee46cb49L ^ 0x60ed5b25ee46d956L, 1722649384 ^ -1155600993);
        stringTable[16] = decryptString("".toCharArray(), 0xbd97bcddf02b1655L ^ 0xbd97bcddf02b91a8L, 1602103160 ^ -1855961974);
        stringTable[17] = decryptString("".toCharArray(), 0x49f6707072a04909L ^ 0x49f6707072a0883aL, -140814395 ^ 862303785);
        stringTable[18] = decryptString("".toCharArray(), 0x3e678dc3b7fd19bcL ^ 0x3e678dc3b7fd459bL, 198272857 ^ 2133604673);
        stringTable[19] = decryptString("".toCharArray(), 0x9a32e9317342bd79L ^ 0x9a32e9317343dc34L, -1807525841 ^ -654217970);
        stringTable[20] = decryptString("".toCharArray(), 0x22bae78b1ace5b9aL ^ 0x22bae78b1ace72fdL, -1596247138 ^ 0x4f3370a9);
        stringTable[21] = decryptString("".toCharArray(), 0xabd84627098635fcL ^ 0xabd846270986a98dL, 180753833 ^ 407605161);
        stringTable[22] = decryptString("".toCharArray(), 0x1fb085f2c437290bL ^ 0x1fb085f2c437259bL, 2045082423 ^ 918345829);
        stringTable[23] = decryptString("".toCharArray(), 0x852e25325e30c47eL ^ 0x852e25325e31efb1L, -386752001 ^ -881338328);
        stringTable[24] = decryptString("".toCharArray(), 0xbc68ef6117d424c1L ^ 0xbc68ef6117d50889L, -1235491392 ^ -710461555);
        stringTable[25] = decryptString("".toCharArray(), 0xdf3081ae91fc6c6bL ^ 0xdf3081ae91fc0e25L, 394358381 ^ 1164839841);
        stringTable[26] = decryptString("".toCharArray(), 0xce8588a1afb03378L ^ 0xce8588a1afb0cf64L, 37444266 ^ 0x9dc307f6);
    }
}
