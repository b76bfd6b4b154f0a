/*
 * Holds one boolean that says whether something is revealed, with a HIDDEN instance and two
 * serializers. The static block fills a one-entry string table first, because CODEC takes its
 * field name from that table. CODEC stores the flag as a named boolean field, and STREAM_CODEC
 * writes it as a single boolean on the network. Both serializers read through getRevealed and
 * rebuild through the constructor.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record RevealState(boolean revealed) {
    public static final StreamCodec<? super RegistryFriendlyByteBuf, RevealState> STREAM_CODEC;
    private static String[] STRINGS;
    public static final Codec<RevealState> CODEC;
    public static RevealState HIDDEN;

    static {
        int i = (int) 458647307L;
        STRINGS = new String[(i | 0x1b56670a) & (~458647306 | ~i)];
        initStrings();
        int i1 = (int) 1340552242L;
        // The expression is x & ~x, which is 0, so HIDDEN holds revealed = false.
        HIDDEN = new RevealState(((i1 | 0x4fe73432) & (~1340552242 | ~i1)) != 0);
        // The field name for the boolean is read from the string table, so this line has to run
        // after initStrings.
        CODEC = RecordCodecBuilder.create((instance) -> instance.group(Codec.BOOL.fieldOf(STRINGS[(int) ((long) 267984412 ^ 267984412)]).forGetter(RevealState::getRevealed)).apply(instance, (Function<Boolean, RevealState>) RevealState::new));
        // Only the boolean is written, so a decoded value equals the encoded one.
        STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.BOOL, RevealState::getRevealed, RevealState::new);
    }

    // Decodes an encoded string table entry in place.
    private static String decrypt(char[] chars, long key, int seed) {
        int i1 = (int) -1999505805L;
        int state = i1 & ~-1285640948 | 0xb35ead0c & ~i1;
        int mask = (state | seed) - (state & seed);
        for (int index = (int) ((long) -1440394141 ^ -1440394141); index < chars.length; index++) {
            int keyLow = (int) key;
            int t1 = mask & ~keyLow | keyLow & ~mask;
            int m = (int) -1393030570L;
            int m2 = (m | 0x5307f5a9) & (~1393030569 | ~m);
            int t2 = index & ~m2 | m2 & ~index;
            int t3 = (t1 | t2) - (t1 & t2);
            int t4 = seed - index * chars.length;
            // ~x + 1 negates x, so the new mask mixes the negated XOR of t3 and t4 with the seed
            // and the index.
            mask = index + ((~((t3 | t4) - (t3 & t4)) + 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char)(c & ~mask | mask & ~c);
            int shift = ((int)((long) -1728685400 ^ -1728685481) | ~index) - ~index;
            // ~shift + 1 is -shift, so together with the next line this rotates seed left by shift
            // bits.
            int t5 = seed >>> ~shift + 1;
            seed = t5 + (seed << shift & ~t5);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    public RevealState(boolean revealed) {
        this.revealed = revealed;
    }

    public boolean getRevealed() {
        return this.revealed;
    }

    private static void initStrings() {
        String[] strings = STRINGS;
        int i = (int) 1699736559L;
        char[] chars = "".toCharArray();
        int i1 = (int) 346003719L;
        // The index XORs a value with itself, so the result fills slot 0, which CODEC reads as its
        // field name.
        strings[i & ~1699736559 | 0x654febef & ~i] = decrypt(chars, 0xa57ed1fe59dd7101L ^ 0xa57ed1fe59dd7942L, (i1 | 0x40c232ee) & (~1086468846 | ~i1));
    }
}
