/*
 * Registers a single structure processor type for ChanceBlockProcessor in the built-in structure
 * processor registry. The static initializer fills the string table first and then registers the
 * type under the identifier built from strings[0] as namespace and strings[1] as path. The
 * resulting type is held in processorType.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;

public class StructureProcessorRegistry
{
    public static StructureProcessorType<ChanceBlockProcessor> processorType;
    private static String[] strings = new String[2];

    /**
     * Mutates the given array in place and returns a new String built from it. Each char is XORed
     * with a running mask that depends on the previous mask, the key, the seed and the index.
     */
    private static String decodeString(char[] chars, long key, int seed)
    {
        int mask = (2083308639 ^ 0x53c37d4) ^ seed;
        for(int index = 0; index < chars.length; index++)
        {
            int mixed = mask ^ (int)key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (~((mixed ^ offset) - 1) * seed & ~index);
            chars[index] = (char)(chars[index] ^ mask);
            int step = index & 0xff;
            // rotate the seed left by step bits
            int high = seed >>> ~(step - 1);
            seed = high + (seed << step & ~high);
            key ^= (long)step;
        }
        return new String(chars);
    }

    /**
     * Has no body. Calling it makes the JVM initialize the class, which runs the static block and
     * so performs the registration.
     */
    public static void ensureLoaded() {}

    private static void initStrings()
    {
        StructureProcessorRegistry.strings[0] = decodeString("".toCharArray(), 8592L, -709988952 ^ -758205866);
        StructureProcessorRegistry.strings[1] = decodeString("".toCharArray(), 12763L, -4305327 ^ -1847126359);
    }

    /**
     * initStrings must run before register, because register reads strings[0] for the namespace.
     */
    static
    {
        StructureProcessorRegistry.initStrings();
        StructureProcessorRegistry.processorType = StructureProcessorRegistry.register(StructureProcessorRegistry.strings[1], ChanceBlockProcessor.CODEC);
    }

    private static <P extends StructureProcessor> StructureProcessorType<P> register(String name, MapCodec<P> processor)
    {
        // The supplier returns the same codec instance on every call.
        return Registry.register(BuiltInRegistries.STRUCTURE_PROCESSOR, Identifier.fromNamespaceAndPath(StructureProcessorRegistry.strings[0], name), () -> processor);
    }
}
