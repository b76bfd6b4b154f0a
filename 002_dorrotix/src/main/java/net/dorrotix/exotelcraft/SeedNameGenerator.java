/*
 * Turns integer seeds into repeatable display names and uses them to label counter values and
 * ranges. For nonnegative seeds, a name is built by drawing distinct words from a fixed word list
 * with a random source seeded from the seed, then appending seed + 1 between two table strings.
 * Results are memoized in a shared static map. The string table is filled once in the static
 * initializer, and the word list is taken from it, so every lookup depends on that initializer
 * having run. collectChanges picks a shuffled subset of integers from a range sized by count and
 * turns each one into a relative change.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

import org.apache.commons.lang3.ArrayUtils;

public class SeedNameGenerator extends CounterRule.Simple {
    private static String[] strings2 = new String[(int) ((long) -102911097 ^ -102911086)];
    private static final List<String> wordList;
    /**
     * Memo of generated names keyed by seed. An array map searches linearly, so lookups slow as
     * more distinct seeds are seen, and nothing here removes entries.
     */
    private static final Int2ObjectMap<String> cache = new Int2ObjectArrayMap();

    public SeedNameGenerator() {
        super((int) ((long) 1024543434 ^ 1024543434));
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int count) {
        // The upper end of the range grows with count. The filter's first branch evaluates to a
        // nonzero value and its second to zero, so it keeps every nonzero number and drops zero,
        // and no change of zero is produced.
        int[] values = IntStream.range((int) ((long) 1600314986 ^ -1600314985), count + (int) ((long) 1322897074 ^ 1322897079))
                .filter((number) -> {
                    int keep;
                    if (number != 0) {
                        int base = (int) 1784200360L;
                        keep = (base | 0x6a58bca9) & (~1784200361 | ~base);
                    } else {
                        keep = (int) ((long) 152630992 ^ 152630992);
                    }
                    return keep != 0;
                })
                .toArray();

        // Shuffles in place with ArrayUtils' own randomness rather than the passed RandomSource,
        // so the chosen subset is not reproducible from random.
        ArrayUtils.shuffle(values);

        // At most count values survive the limit; if the filtered range holds fewer, the stream is
        // shorter.
        return IntStream.of(values)
                .limit(count)
                .mapToObj((number) -> {
                    return this.relativeChange(number);
                });
    }

    public static String getName(int seed) {
        // A repeated seed returns the cached string; generateName would give the same text anyway,
        // since its random source depends only on the seed.
        return cache.computeIfAbsent(seed, SeedNameGenerator::generateName);
    }

    @Override
    public Component formatRange(int minimum, int maximum) {
        // Both ends are named with getName, so a range from 3 to 7 shows the names for seeds 3 and
        // 7 inside the translated text.
        String key = strings2[(int) ((long) 1992231899 ^ 1992231898)];
        return Component.translatable(key, new Object[]{getName(minimum), getName(maximum)});
    }

    @Override
    public Component formatSingle(int value) {
        return Component.translatable(strings2[(int) ((long) -699877545 ^ -699877545)], new Object[]{getName(value)});
    }

    private static String generateName(int seed) {
        // Negative seeds and Integer.MAX_VALUE get fixed table strings. The second case also keeps
        // seed + 1 below from wrapping to Integer.MIN_VALUE.
        if (seed < 0) {
            return strings2[(int) ((long) -534351258 ^ -534351262)];
        } else if (seed == Integer.MAX_VALUE) {
            return strings2[(int) ((long) -483925772 ^ -483925770)];
        } else {
            // The multiplication is done in long arithmetic, so it does not overflow int, and
            // equal seeds give equal word sequences.
            RandomSource random = RandomSource.create(seed * (0x90ff30bdf90bdd88L ^ 0x90ff30bdf90bdd8aL));
            // Works on a mutable copy of the immutable word list, so remove below can draw each
            // word at most once.
            List<String> words = new ArrayList(wordList);
            StringBuilder builder = new StringBuilder();
            int size = Mth.log2(seed);
            // The word count is one less than the base-2 log of seed, raised to a floor and capped
            // at the list size. For seed 100, Mth.log2 gives 6, so five words are drawn. The cap
            // of fifteen keeps the loop from drawing from an empty list.
            int length = Math.min(Math.max(size - 1, (int) ((long) -1432747757 ^ -1432747758)), words.size());
            int i = (int) 385250338L ^ 385250338;

            while (i < length) {
                int index = random.nextInt(words.size());
                String string = words.remove(index);
                builder.append(string);
                ++i;
            }

            // The words come first, then a table string, the one-based number seed + 1 and a
            // closing table string; for seed 100 the number is 101.
            return (new StringBuilder()).append(builder).append(strings2[(int) ((long) 293841488 ^ 293841491)]).append(seed + 1).append(strings2[(int) ((long) 843532649 ^ 843532652)]).toString();
        }
    }

    /**
     * XORs each char with a state mixed from key, seed and the index. It writes the results back
     * into the given array and returns them as a String of the same length.
     */
    private static String decodeString3(char[] chars, long key, int seed) {
        int state = (int) ((long) 1885354944 ^ -1351800681) ^ seed;

        for (int i = (int) ((long) 2006999100 ^ 2006999100); i < chars.length; ++i) {
            // Each (a | b) & (~a | ~b), (a | b) - (a & b) and (a & ~b) | (b & ~a) in this loop is
            // an XOR of its two operands.
            int part1 = (state | (int) key) & (~(int) key | ~state);
            int part2 = (int) ((long) 1505650488 ^ -1505650489);
            int mask = (i | part2) - (i & part2);
            int keyState = (part1 & ~mask) | (mask & ~part1);
            int lengthDiff = seed - i * chars.length;
            int combined = (keyState | lengthDiff) - (keyState & lengthDiff);
            // The new state feeds the next part1, so each char's mask depends on every earlier
            // step.
            state = i + ((~combined + 1) * seed & ~i);

            char currentChar = chars[i];
            // The same XOR pattern is applied here, and the cast keeps only the low 16 bits of the
            // result.
            chars[i] = (char) ((currentChar & ~state) | (state & ~currentChar));

            // rotate the seed left by the low byte of the index
            int shift = i & 0xFF;
            int rightShift = seed >>> -shift;
            seed = rightShift + (seed << shift & ~rightShift);

            // The key also changes at every step, so the same char at two positions is masked
            // differently.
            key ^= (long) shift;
        }

        return new String(chars);
    }

    // decode the string table first, then build the word list from it
    static {
        strings2[0] = decodeString3("".toCharArray(), 0x3aca2a05249f9dcaL ^ 0x3aca2a05249f9a9aL, -743261753 ^ -1602242568);
        strings2[1] = decodeString3("".toCharArray(), 0x2e06d6ea6affb88cL ^ 0x2e06d6ea6afe3c49L, 911834065 ^ 171023438);
        strings2[(int) ((long) 904684465 ^ 904684467)] = decodeString3("".toCharArray(), 0x9e395f7fc2a8669cL ^ 0x9e395f7fc2a97b8dL, (int) ((long) 1330868969 ^ -994883869));
        strings2[(int) ((long) 1574996114 ^ 1574996113)] = decodeString3("".toCharArray(), 0x42ee41e26e7d82eL ^ 0x42ee41e26e6b845L, (int) ((long) -1155098882 ^ 1028375273));
        strings2[(int) ((long) -769093000 ^ -769092996)] = decodeString3("".toCharArray(), 0xfe72f817749322b4L ^ 0xfe72f817749349c9L, (int) ((long) 906186734 ^ -1832309284));
        strings2[5] = decodeString3("".toCharArray(), 0x35e14a960e7ee75bL ^ 0x35e14a960e7e529eL, (int) ((long) -2088936536 ^ 1592043853));
        strings2[6] = decodeString3("".toCharArray(), 0xa8d017004f6e48c3L ^ 0xa8d017004f6e547dL, -12577433 ^ 507734652);
        strings2[(int) ((long) -1840457547 ^ -1840457550)] = decodeString3("".toCharArray(), 0xba0b73e63c78222aL ^ 0xba0b73e63c78c363L, -1378686851 ^ 2097152442);
        strings2[8] = decodeString3("".toCharArray(), 0x7b40c5b00b03786bL ^ 0x7b40c5b00b03cccaL, (int) ((long) -151565060 ^ 798290382));
        strings2[9] = decodeString3("".toCharArray(), 0x7dc41a726df6186fL ^ 0x7dc41a726df6a94aL, (int) ((long) -1597555031 ^ 1526826635));
        strings2[10] = decodeString3("".toCharArray(), 0x49ded24641959d69L ^ 0x49ded2464195267dL, -255638471 ^ -1206045463);
        strings2[(int) ((long) 1113176547 ^ 1113176552)] = decodeString3("".toCharArray(), 0xd7dc7d5fac76a126L ^ 0xd7dc7d5fac7631ceL, -923447839 ^ 0x1b0689f8);
        strings2[(int) ((long) -1539074153 ^ -1539074149)] = decodeString3("".toCharArray(), 0x947477c4cf20587aL ^ 0x947477c4cf206910L, -957720670 ^ 0x5ff58cb2);
        strings2[(int) ((long) 657431142 ^ 657431147)] = decodeString3("".toCharArray(), 0x6ddad2f46baddcb3L ^ 0x6ddad2f46bad45b4L, -1223571487 ^ -1938434257);
        strings2[(int) ((long) -1816308401 ^ -1816308415)] = decodeString3("".toCharArray(), 0x4e996c4ca20001afL ^ 0x4e996c4ca20050cdL, (int) ((long) -1332789983 ^ 1489329002));
        strings2[15] = decodeString3("".toCharArray(), 0xe6be566a9266b04cL ^ 0xe6be566a92669ad2L, (int) ((long) -1090301554 ^ 1271964393));
        strings2[16] = decodeString3("".toCharArray(), 0x5ba7930c994222f9L ^ 0x5ba7930c99429813L, -1360455170 ^ -283032802);
        strings2[17] = decodeString3("".toCharArray(), 0x70233dfe6ccaf435L ^ 0x70233dfe6cca4ebdL, 1020969025 ^ 39974063);
        strings2[18] = decodeString3("".toCharArray(), 0xf76fb1f74bde0e48L ^ 0xf76fb1f74bde99a0L, (int) ((long) 1814328705 ^ 1319402380));
        strings2[19] = decodeString3("".toCharArray(), 0xde8894aca48de74fL ^ 0xde8894aca48ce2bfL, (int) ((long) -259700003 ^ -569823030));
        strings2[(int) ((long) -1098999544 ^ -1098999524)] = decodeString3("".toCharArray(), 0xd78911cadb928c59L ^ 0xd78911cadb927a7eL, (int) ((long) 1603014981 ^ 124987323));

        // List.of rejects null elements and returns an immutable list, so every slot named here
        // must be filled above before this line runs.
        wordList = List.of(
                strings2[6], strings2[17], strings2[11], strings2[16], strings2[12],
                strings2[19], strings2[10], strings2[7], strings2[14], strings2[9],
                strings2[15], strings2[13], strings2[18], strings2[8], strings2[20]);
    }
}
