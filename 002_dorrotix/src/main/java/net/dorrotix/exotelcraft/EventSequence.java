/*
 * Holds a started flag and an ordered list of ConfigType entries, with a codec that saves and
 * loads both as named fields. The static block fills the keys table first and only then builds
 * CODEC, because the field names are read from that table while the codec is being created.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public record EventSequence(boolean started, List<ConfigType> events) {
    public static final Codec<EventSequence> CODEC;
    /**
     * Field names used by CODEC, written once by initStrings.
     */
    private static String[] keys = new String[(int)((long)-1943799971 ^ -1943799969)];

    static {
        initStrings();
        // RecordCodecBuilder.create runs this lambda immediately, so keys must already be filled
        // at this point.
        CODEC = RecordCodecBuilder.create(instance -> {
            int i = 1650906882;
            int j = 1221055932;
            return instance.group(
                    Codec.BOOL.fieldOf(keys[i & ~1650906883 | 0x6266d703 & ~i]).forGetter(EventSequence::isStarted),
                    ConfigType.CODEC.listOf().fieldOf(keys[(j | 0x48c7d5bc) & (~1221055932 | ~j)]).forGetter(EventSequence::getEvents))
                    .apply(instance, EventSequence::new);
        });
    }

    public List<ConfigType> getEvents() {
        return events;
    }
    /**
     * Stores the caller's list as given, with no copy, so later changes to that list show through.
     */
    public EventSequence(boolean started, List<ConfigType> events) {
        this.started = started;
        this.events = events;
    }

    // Decodes one entry of the obfuscated string table.
    private static String decodeString(char[] pDecoded, long pLongKey, int pKey) {
        // Uses the same scheme as the class's other decoders: a running key built from pKey and
        // pLongKey is XORed into each character in place, and pKey is rotated left after every
        // character.
        int j = 450713705;
        int k = (j | 0x155a674b) & (~358246219 | ~j);
        k = (k | pKey) - (k & pKey);
        // The loop starts at index zero, because a value XORed with itself is zero.
        for(int l = (int)((long)1072663489 ^ 1072663489); l < pDecoded.length; l++) {
            int m = (int)pLongKey;
            int n = (k | m) - (k & m);
            int o = (int)((long)-1827918337 ^ 1827918336);
            int p = (l | o) & (~o | ~l);
            int q = n & ~p | p & ~n;
            int r = pKey - l * pDecoded.length;
            int s = (q & ~r | r & ~q) - 1;
            int t = ~s * pKey;
            k = l + (t & ~l);
            char u = pDecoded[l];
            pDecoded[l] = (char)(u & ~k | k & ~u);
            int shiftBase = 643994901;
            int v = ((shiftBase | 0x266295ea) - (shiftBase & 0x266295ea) | ~l) - ~l;
            int w = pKey >>> (~v + 1);
            int x = pKey << v;
            pKey = w + (x & ~w);
            pLongKey ^= (long)v;
        }
        return new String(pDecoded);
    }

    /**
     * Returns the same value as the record's started() accessor; the codec uses this one as its
     * getter.
     */
    public boolean isStarted() {
        return started;
    }

    // Fills the string table with the decoded field names.
    private static void initStrings() {
        keys[(int)((long)-654890579 ^ -654890579)] = decodeString("".toCharArray(),
                0x85b294bb080330dL ^ 0x85b294bb0805b39L, (int)((long)-767485137 ^ 1082467567));

        int i = -216109498;
        keys[i & ~-216109497 | 0xf31e6e47 & ~i] = decodeString("".toCharArray(),
                0x33c0065566dc9c81L ^ 0x33c0065566dca0caL, (int)((long)1181801467 ^ 543415656));
    }
}
