/*
 * Registers PlayerPredicate.CODEC as an entity sub-predicate type during class initialization. The
 * static block first fills both encodedStrings slots via __obfInit and decodeString, then
 * registers with slot 0 as path and slot 1 as namespace, keeping the returned codec.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.advancements.criterion.EntitySubPredicate;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class SubPredicateRegistry {
    public static final MapCodec<PlayerPredicate> subPredicateCodec;
    /**
     * Must stay above the static block; static initializers run in textual order, so otherwise
     * __obfInit writes to a null array.
     */
    private static String[] encodedStrings = new String[(int) ((long) -584977851 ^ -584977849)];

    static {
        __obfInit();
        String[] strings = SubPredicateRegistry.encodedStrings;
        int seed = (int) -1518058814L;
        // Equal operands, so this index XOR yields 0.
        subPredicateCodec = registerSubPredicate(strings[(seed | 0xa58442c2) - (seed & 0xa58442c2)], PlayerPredicate.CODEC);
    }

    // Decodes an encrypted string constant in place
    private static String decodeString(char[] chars, long key, int scrambleKey) {
        int mask = (int) ((long) 870423356 ^ 1330884045);
        // Equals mask ^ scrambleKey; t is then carried between iterations, so each character's
        // value depends on earlier steps.
        int t = (mask | scrambleKey) & (~scrambleKey | ~mask);
        int start = (int) -219882611L;
        // The start expression reduces to start & ~start, so the loop begins at index 0.
        for (int initialVector = (start | 0xf2e4db8d) & (~-219882611 | ~start); initialVector < chars.length; initialVector++) {
            int keyLow = (int) key;
            int mixed = (t | keyLow) - (t & keyLow);
            int allOnes = (int) ((long) 1375837216 ^ -1375837217);
            int inverted = (initialVector | allOnes) - (initialVector & allOnes);
            int combined = (mixed | inverted) - (mixed & inverted);
            int offset = scrambleKey - initialVector * chars.length;
            t = initialVector + (~((combined | offset) - (combined & offset) - 1) * scrambleKey & ~initialVector);
            char c = chars[initialVector];
            // XOR of c and t; t never reads chars, so a second call with the same key and
            // scrambleKey restores the input.
            chars[initialVector] = (char) ((c | t) & (~t | ~c));
            // (255 | ~i) - ~i equals 255 & i, so shift is the index's low eight bits.
            int shift = ((int) ((long) 1283666251 ^ 1283666356) | ~initialVector) - ~initialVector;
            // rotate scrambleKey left by shift bits
            int rotated = scrambleKey >>> ~shift + 1;
            scrambleKey = rotated + (scrambleKey << shift & ~rotated);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    private static <T extends EntitySubPredicate> MapCodec<T> registerSubPredicate(String name, MapCodec<T> codec) {
        return Registry.register(BuiltInRegistries.ENTITY_SUB_PREDICATE_TYPE, Identifier.fromNamespaceAndPath(encodedStrings[(int) ((long) -1672071302 ^ -1672071301)], name), codec);
    }

    private static void __obfInit() {
        String[] strings = SubPredicateRegistry.encodedStrings;
        int seed = (int) -655244794L;
        char[] chars = "".toCharArray();
        int keySeed = (int) -1677368699L;
        strings[seed & ~-655244794 | 0xd8f1c206 & ~seed] = decodeString(chars, 0x77da36d1ff8f570eL ^ 0x77da36d1ff8e0881L,
                (keySeed | 0xafc42924) - (keySeed & 0xafc42924));
        SubPredicateRegistry.encodedStrings[(int) ((long) 306415356 ^ 306415357)] = decodeString(""
                .toCharArray(), 0x5f40bfe11412349eL ^ 0x5f40bfe11412998cL, (int) ((long) 1697653083 ^ 276078992));
    }

    /**
     * Empty, but calling it forces class initialization, which runs the static block and its
     * registration once.
     */
    public static void warmUp() {
    }
}
