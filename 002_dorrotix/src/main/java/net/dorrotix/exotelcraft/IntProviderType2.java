/*
 * An interface for registry entries that each supply a Codec for an IntProvider subtype. Interface
 * fields initialize in text order. strings is allocated first, then UNIFORM is built by
 * createUniform. createUniform fills strings and registers the UniformInt2 codec in
 * ModRegistries.DEFAULT_REGISTRY, with a namespace and path taken from strings.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.util.valueproviders.IntProvider;

public interface IntProviderType2<P extends IntProvider> {
    String[] strings = initStringArray();
    /**
     * Must stay below strings, since createUniform writes into that array through
     * initStringValues.
     */
    IntProviderType2<UniformInt2> UNIFORM = createUniform();

    private static String[] initStringArray() {
        int i = (int) 1631748510L;
        return new String[(i | 0x6142819c) & (~1631748508 | ~i)];
    }
    private static IntProviderType2<UniformInt2> createUniform() {
        initStringValues();
        int i = (int) 2111132783L;
        // The index (i | C) - (i & C) is i ^ C.
        return register(strings[(i | 0x7dd5546f) - (i & 0x7dd5546f)], UniformInt2.CODEC);
    }
    Codec<P> codec();
    /**
     * The lambda implements the single abstract method codec() and returns the captured codec.
     * Registry.register returns the value it stores, so the caller gets the registered instance.
     */
    static <P extends IntProvider> IntProviderType2<P> register(String path, Codec<P> codec) {
        return Registry.register(ModRegistries.DEFAULT_REGISTRY, Identifier.fromNamespaceAndPath(IntProviderType2.strings[(int) 82979693L & ~82979692 | 0x4f22b6c & ~(int) 82979693L], path), (IntProviderType2<P>) () -> {
            return codec;
        });
    }
    static void initStringValues() {
        int i = (int) 64960403L;
        int seedBase = (int) -83214398L;
        IntProviderType2.strings[(i | 0x3df3793) & (~64960403 | ~i)] = decode(""
                .toCharArray(), 0x5086673a911295f5L ^ 0x5086673a911314b0L, (seedBase | 0x233d9c61) & (~591240289 | ~seedBase));
        strings[(int) ((long)-405310614 ^ -405310613)] = decode(""
                .toCharArray(), 0x10379524fc524a4L ^ 0x10379524fc52bb9L, (int) ((long)1662646013 ^ -1456453368));
    }
    // Decodes an obfuscated string constant in place.
    static String decode(char[] chars, long key, int seed) {
        // Each char is XORed with a state mixed from key, index, seed and the array length, and
        // seed is rotated left by an index-dependent shift each step. chars is modified in place.
        int base = (int) -1127104904L;
        int state = base & ~708817534 | 0x2a3fb27e & ~base;
        state = state & ~seed | seed & ~state;
        for (int index = (int) ((long) 1389324180 ^ 1389324180); index < chars.length; index++) {
            int keyBits = (int) key;
            int mixed = state & ~keyBits | keyBits & ~state;
            int maskBase = (int) 1769938101L;
            int mask = (maskBase | 0x9680e34a) & (~-1769938102 | ~maskBase);
            int indexMask = (index | mask) - (index & mask);
            int combined = (mixed | indexMask) - (mixed & indexMask);
            int offset = seed - index * chars.length;
            state = index + ((~(combined & ~offset | offset & ~combined) + 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) ((c | state) - (c & state));
            int shiftBase = (int) 2020005684L;
            int shift = (shiftBase & ~2020005835 | 0x7866d7cb & ~shiftBase | ~index) - ~index;
            int high = seed >>> ~shift + 1;
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }
    /**
     * The body is empty, but calling a static interface method triggers the interface's static
     * initialization, which registers UNIFORM.
     */
    static void init() {
    }
}
