/*
 * Configures a RegistryRule over the item registry, passing two translatable texts and a default
 * item key built from a static string. The static block fills the string table before ITEM_KEY is
 * created and before any constructor runs, since both read it. getKeyName shows an item key as
 * translatable text, with the item's description id from the built-in registry as its argument.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ExoticItemType extends RegistryRule<Item> {
    /**
     * Filled by initStrings: index 0 formats key names, 1 and 2 go to the superclass constructor,
     * and 3 is the default item path.
     */
    private static String[] strings = new String[4];
    private static final ResourceKey<Item> ITEM_KEY;

    @Override
    protected Component getKeyName(ResourceKey<Item> key) {
        Item item = BuiltInRegistries.ITEM.getValue(key);
        return Component.translatable(strings[0], new Object[]{item.getDescriptionId()});
    }

    public ExoticItemType() {
        super(Registries.ITEM,
                Component.translatable(strings[1]),
                Component.translatable(strings[2]),
                ITEM_KEY);
    }

    static {
        initStrings();
        // Must follow initStrings because it reads strings[3]; withDefaultNamespace places that
        // path in the minecraft namespace.
        ITEM_KEY = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(strings[3]));
    }

    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0x77615dad13ae55ffL ^ 0x77615dad13ae6819L, -1053634734 ^ 0x865cbdc5);
        strings[1] = decode("".toCharArray(), 0x5e30e230c34e1da0L ^ 0x5e30e230c34e3bd1L, 1544737620 ^ 0xf8c8ab84);
        strings[2] = decode("".toCharArray(), 0x3140af27939d8a59L ^ 0x3140af27939d161cL, -1260739381 ^ 0xec7ee7b);
        strings[3] = decode("".toCharArray(), 0xf56a5392ee536d4bL ^ 0xf56a5392ee533a30L, -884466471 ^ -876511743);
    }

    // Decodes an obfuscated string constant
    private static String decode(char[] chars, long key, int seed) {
        int mask = 55998080 ^ 254586625 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            key ^= shift;
        }
        return new String(chars);
    }
}
