/*
 * Registers two brain memory types with the game's memory-module registry when the class is
 * initialized: an entity memory without a codec and an integer memory encoded with Codec.INT. The
 * static block first fills a string table through decodeString, and the register helpers then read
 * ids and a namespace from that table. The helpers differ only in namespace (default or the one in
 * stringTable[0]) and in whether a codec is attached.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class ModMemoryTypes {
    public static final MemoryModuleType<LivingEntity> entityMemory;
    public static final MemoryModuleType<Integer> integerMemory;
    /**
     * Sized by the constant expression and read only after initStringTable has filled it.
     */
    private static String[] stringTable = new String[(int)((long)-492835816 ^ -492835813)];

    static {
        // Must run before the registrations, which read their ids and the namespace from the
        // table.
        initStringTable();

        // Registered without a codec, under the namespace held in stringTable[0].
        entityMemory = registerNamespacedEmpty(stringTable[(int)((long)99570872 ^ 99570874)]);
        // Registered in the default namespace, with Codec.INT attached for encoding integer
        // values.
        integerMemory = register(stringTable[(int)((long)-1601602614 ^ -1601602613)], Codec.INT);
    }

    /**
     * Relies on stringTable[0] already being filled, since the identifier's namespace comes from
     * it.
     */
    private static <U> MemoryModuleType<U> registerNamespaced(String id, Codec<U> codec) {
        return Registry.register(
                BuiltInRegistries.MEMORY_MODULE_TYPE,
                Identifier.fromNamespaceAndPath(stringTable[0], id),
                new MemoryModuleType<>(Optional.of(codec))
        );
    }

    private static <U> MemoryModuleType<U> registerEmpty(String id) {
        return (MemoryModuleType<U>)Registry.register(BuiltInRegistries.MEMORY_MODULE_TYPE, Identifier.withDefaultNamespace(id), new MemoryModuleType<U>(Optional.empty()));
    }

    /**
     * Its only effect is that the first call initializes the class, which runs the static block
     * and performs both registrations.
     */
    public static void load() {
    }

    private static void initStringTable() {
        // Index 0 holds the namespace used by the namespaced registrations
        stringTable[0] = decodeString("".toCharArray(), 0x62f7e03b7d8a47cbL ^ 0x62f7e03b7d8a37aaL, (int)((long)1121246673 ^ -16413257));
        // Each entry is decoded with its own seed and length argument.
        stringTable[1] = decodeString("".toCharArray(), 0xeea839824a1f19eL ^ 0xeea839824a077d8L, (int)((long)711717721 ^ 2079701058));
        stringTable[2] = decodeString("".toCharArray(), 0xaa2bc7e7d00d4e29L ^ 0xaa2bc7e7d00c4201L, 1867112539 ^ 0xa742f168);
    }

    // Decodes the characters in place; the seed and key evolve per character
    private static String decodeString(final char[] chars, long seed, int length) {
        int base = (int) 241671951L;
        int salt = base & ~-233005382 | 0xf21c9eba & ~base;
        // Written as (a|b)&(~a|~b), this is salt XOR length, so the starting state depends on the
        // length argument.
        int state = (salt | length) & (~length | ~salt);
        int start = (int) -842932809L;

        for (int i = (start | 0xcdc1ddb7) & (~-842932809 | ~start); i < chars.length; i++) {
            int seedBits = (int) seed;
            int mixed = (state | seedBits) & (~seedBits | ~state);
            int flip = (int)((long)1703267346 ^ -1703267347);
            // (i|flip)-(i&flip) equals i XOR flip, and the next line XORs that with mixed.
            int flippedIndex = (i | flip) - (i & flip);
            int combined = mixed & ~flippedIndex | flippedIndex & ~mixed;
            int offset = length - i * chars.length;
            state = i + (~((combined & ~offset | offset & ~combined) - 1) * length & ~i);

            char c = chars[i];

            // The character is XORed with state, so applying the same state again restores it.
            chars[i] = (char) (c & ~state | state & ~c);

            final int shift = ((int)((long)755419431 ^ 755419608) | ~i) - ~i;
            int rotated = length >>> ~(shift - 1);
            // Length is updated and the seed changes for each character, so every position uses a
            // different key.
            length = rotated + (length << shift & ~rotated);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    private static <U> MemoryModuleType<U> register(String id, Codec<U> codec) {
        return (MemoryModuleType<U>)Registry.register(BuiltInRegistries.MEMORY_MODULE_TYPE, Identifier.withDefaultNamespace(id), new MemoryModuleType<U>(Optional.of(codec)));
    }

    private static <U> MemoryModuleType<U> registerNamespacedEmpty(String id) {
        // The unchecked cast adapts the registered value to the caller's type parameter.
        return (MemoryModuleType<U>)Registry.register(BuiltInRegistries.MEMORY_MODULE_TYPE, Identifier.fromNamespaceAndPath(stringTable[0], id), new MemoryModuleType<U>(Optional.empty()));
    }
}
