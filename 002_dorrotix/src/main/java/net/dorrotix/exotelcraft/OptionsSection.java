/*
 * Serializable section pairing a TrunkPlacementData header with a map from VoteSlot keys to
 * ClientOption entries, each entry a display Component plus an irregular flag. Both records build
 * their Codec in a static initializer that first fills a private table of field-name strings
 * through initStrings and decode, then reads the names from that table while assembling the
 * RecordCodecBuilder, so the order of steps inside each static block matters.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;

public record OptionsSection(TrunkPlacementData header, Map<VoteSlot, ClientOption> options) {

    private static String[] decodedStrings;
    public static final Codec<OptionsSection> CODEC;

    static {
        int i = (int) 1844113425L;
        // The table is created and filled before CODEC is assembled because the options field name
        // is read from it; swapping these steps would leave the builder reading an unfilled table.
        decodedStrings = new String[(i | 0x6deaf010) & (~1844113424 | ~i)];
        initStrings();
        // The header codec takes forGetter with no field name, so TrunkPlacementData.CODEC is a
        // MapCodec whose fields sit in the same object as the options map; map keys are parsed by
        // VoteSlot.stringCodec.
        CODEC = RecordCodecBuilder.create(a -> a
                .group(
                        TrunkPlacementData.CODEC
                                .forGetter(OptionsSection::getHeader),
                        Codec.unboundedMap(VoteSlot.stringCodec, ClientOption.CODEC)
                                .fieldOf(decodedStrings[(int) ((long) -1916089662 ^ -1916089662)])
                                .forGetter(OptionsSection::getOptions)
                )
                .apply(a, OptionsSection::new)
        );
    }

    public TrunkPlacementData getHeader() {
        return this.header;
    }

    /**
     * Fills the table slot used for the options field name by decoding a char array with a 64-bit
     * key and a 32-bit seed, both given as constant expressions.
     */
    private static void initStrings() {
        String[] decodedStrings = OptionsSection.decodedStrings;
        int i = (int) -691466055L;
        char[] cs = "".toCharArray();
                int i1 = (int) 1695732169L;
        decodedStrings[i & ~-691466055 | 0xd6c910b9 & ~i] = OptionsSection.decode(cs, 0x1577131fee6b0452L ^ 0x1577131fee6a2becL
                , (i1 | 0x89d13966) & (~-1982776986 | ~i1)
        );
    }

    public Map<VoteSlot, ClientOption> getOptions() {
        return this.options;
    }

    // Decodes an encoded string literal in place.
    private static String decode(char[] cs, long l, int i) {
                // Each character is XORed with a mask i3 rebuilt from the previous mask, the low
                // bits of l, the index and the seed i; i and l change after every step, so each
                // position gets its own mask and cs is overwritten.
                int i1 = (int) -677030581L;
                int i2 = i1 & ~-882697598 | 0xcb631a82 & ~i1;
                int i3 = i2 & ~i | i & ~i2;
                int i4 = (int) -295471123L;
                for (int i5 = (i4 | 0xee6377ed) & (~-295471123 | ~i4); i5 < cs.length; i5++) {
                        int i6 = (int) l;
                                int i7 = i3 & ~i6 | i6 & ~i3;
                        int i8 = (int) ((long) -747563916 ^ 747563915);
                        int i9 = (i5 | i8) & (~i8 | ~i5);
                        int i10 = i7 & ~i9 | i9 & ~i7;
                        int i11 = i - i5 *cs.length;
                        i3 = i5 + ((~((i10 | i11) - (i10 & i11)) + 1) * i & ~i5);
                        char c = cs[i5];
                        // Same as c ^ i3, written with AND and NOT.
                        cs[i5] = (char) (c & ~i3 | i3 & ~c);
                                int i12 = ((int) ((long) -674543616 ^ -674543361) | ~i5) - ~i5;
                        // i13 and the masked left shift never overlap, so together they rotate i
                        // left by i12 bits.
                        int i13 = i >>> ~(i12 - 1);
                        i = i13 + (i << i12 & ~i13);
                        l ^= i12;
                    }

                return new String(cs);
            }

    /**
     * Single option entry; its codec reads a Component through CodecHelpers.componentCodec and a
     * boolean, each under a name from this record's own table.
     */
    public record ClientOption(Component displayName, boolean irregular) {

        private static String[] decodedStrings = new String[(int) ((long) -1342436116 ^ -1342436114)];
        public static final Codec<ClientOption> CODEC;

        static {
            // Must run before the builder below, which reads both field names from decodedStrings.
            ClientOption.initStrings();
            CODEC = RecordCodecBuilder.create(a -> a
                    .group(
                            CodecHelpers.componentCodec
                                    .fieldOf(ClientOption.decodedStrings[(int) ((long) -134677808 ^ -134677808)])
                                    .forGetter(ClientOption::displayName),
                            Codec.BOOL.fieldOf(decodedStrings[(int) ((long) 1216525998 ^ 1216525999)])
                                    .forGetter(ClientOption::irregular)
                    )
                    .apply(a, (BiFunction<Component, Boolean, ClientOption>) ClientOption::new)
            );
        }

        // Decodes an encoded string literal in place.
        private static String decode(char[] cs, long l, int i) {
                // Same per-character XOR scheme as the outer decode with other constants; the
                // first mask mixes the seed i with a constant.
                int i1 = (int) ((long) -1127160065 ^ 458225707);
                int i2 = (i1 | i) - (i1 & i);
                int i3 = (int) -970184887L;
                for (int i4 = i3 & ~-970184887 | 0xc62c2749 & ~i3; i4 < cs.length; i4++) {
                        int i5 = (int) l;
                                int i6 = (i2 | i5) - (i2 & i5);
                        int i7 = (int) ((long) -2200834 ^ 2200833);
                        int i8 = (i4 | i7) - (i4 & i7);
                        int i9 = (i6 | i8) & (~i8 | ~i6);
                        int i10 = i - i4 * cs.length;
                        i2 = i4 + (~(((i9 | i10) & (~i10 | ~i9)) - 1) * i & ~i4);
                                char c = cs[i4];
                        cs[i4] = (char) ((c | i2) & (~i2 | ~c));
                                int i11 = ((int) ((long) 1756741091 ^ 1756740892) | ~i4) - ~i4;
                        int i12 = i >>> ~i11 + 1;
                        i = i12 + (i << i11 & ~i12);
                        l ^= i11;
                    }

                return new String(cs);
            }

        public ClientOption(Component displayName, boolean irregular) {
            this.displayName = displayName;
            this.irregular = irregular;
        }

        public Component displayName() {
            return this.displayName;
        }

        /**
         * Fills both table slots, one per codec field, each from its own key pair.
         */
        private static void initStrings() {
            String[] ss = decodedStrings;
            int i = (int) 2038239403L;
            ss[i & ~2038239403 | 0x797d10ab & ~i] = ClientOption.decode(
                    "".toCharArray()
                    , 0x240ad9922be1e2f5L ^ 0x240ad9922be12f76L
                    , (int) ((long) 1281758596 ^ -1031120735)
            );
            ClientOption.decodedStrings[(int) ((long) 663158457 ^ 663158456)] = ClientOption.decode(
                    "".toCharArray()
                    , 0x37f01c8954a435dL ^ 0x37f01c8954b556aL
                    , (int) ((long) -1816019103 ^ -1651308270)
            );
        }

        public boolean irregular() {
            return this.irregular;
        }

    }

}
