/*
 * Base class for values keyed by a dye colour: it hands EnumCodecBase every DyeColor constant, the
 * chosen colour, and DyeColor's codec bound to a field named by strings[0].
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.DyeColor;

public abstract class DyeColorKeyed
        extends EnumCodecBase<DyeColor>
{
    private static String[] strings;
    
    /**
     * Runs at class load, before any constructor, so strings[0] is set when the super call reads
     * it.
     */
    static
    {
        initStrings();
    }
    
    protected DyeColorKeyed(DyeColor dyeColor)
    {
        super(DyeColor.values(), dyeColor, DyeColor.CODEC.fieldOf(strings[0]));
    }
    
    // Decodes an XOR-obfuscated entry of the string table.
    private static String decode(char[] chars, long key, int seed)
    {
        int state = seed;
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }
    
    private static void fillStrings()
    {
        strings[0] = decode("".toCharArray(),
                0xa8298e46f393dc4cL ^ 0x2f37e954bdbc4fe3L, 1718258607);
    }
    
    private static void initStrings()
    {
        strings = new String[1];
        fillStrings();
    }
    
}
