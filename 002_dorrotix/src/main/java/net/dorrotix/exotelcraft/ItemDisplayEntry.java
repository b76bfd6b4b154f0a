/*
 * A registry rule over the item registry that labels each item key with a translated message built
 * around that item's own name. The static initializer first fills the strings table through
 * decodeString7 and then builds ITEM_KEY from one entry. The constructor and getKeyName read other
 * entries as translation keys, so the table must be filled before either runs, and class
 * initialization ensures that order.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ItemDisplayEntry extends RegistryRule<Item> {
    public ItemDisplayEntry() {
        super(Registries.ITEM, Component.translatable(strings[(int) ((long) -1793033551 ^ -1793033552)]), Component.translatable(strings[(int) ((long) -700623019 ^ -700623017)]), ITEM_KEY);
    }

    /**
     * Resolves the key against the built-in item registry and passes the item's display name as a
     * format argument of a translatable component. The final text is therefore assembled in the
     * client's language.
     */
    @Override
    protected Component getKeyName(ResourceKey<Item> key) {
        Item classAttachment = (Item)BuiltInRegistries.ITEM.getValue(key);
        Object[] args = new Object[(int) ((long) 1720167545 ^ 1720167544)];
        args[(int) ((long) -1672951192 ^ -1672951192)] = classAttachment.getName();
        return Component.translatable(strings[(int) ((long) -172460897 ^ -172460900)], args);
    }
    private static String[] strings;
    private static final ResourceKey<Item> ITEM_KEY;

    // Decodes an obfuscated string constant in place.
    private static String decodeString7(char[] value, long key, int seed) {
        // Each character is XORed with a mask that is recomputed at every index from the previous
        // mask, the key, the seed, the index and the array length, so a change to any input alters
        // every later character. After each step the seed is rotated left by the index's low byte,
        // and the key is XORed with that same amount.
        int mask = seed ^ (int) ((long) 1534289961 ^ 488221990);
        for (int index = 0; index < value.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * value.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            value[index] = (char) (value[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(value);
    }

    static {
        // The array must exist before initStrings writes into it, and ITEM_KEY can only be built
        // after that because it reads a filled entry. The key is placed in the default minecraft
        // namespace.
        strings = new String[4];
        initStrings();
        ITEM_KEY = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(strings[(int) ((long) -1338474256 ^ -1338474256)]));

    }

    /**
     * Fills the four slots of the table, one decodeString7 call per slot, each with its own key
     * and seed.
     */
    private static void initStrings() {
        strings[(int) ((long) 2066731179 ^ 2066731179)] = decodeString7("".toCharArray(),  0x5b4b9fd67c362279L ^ 0x5b4b9fd67c364a23L , (int) ((long) -2133424879 ^ -1157243575));
        strings[(int) ((long) 778886654 ^ 778886655)] = decodeString7("".toCharArray(),  0x886be094fc3a12dbL ^ 0x886be094fc3b4826L , (int) ((long) -159029034 ^ 2135415775));
        strings[(int) ((long) 1879634363 ^ 1879634361)] = decodeString7("".toCharArray(),  0xef19954dbe10ad7bL ^ 0xef19954dbe11d3c2L , (int) ((long) -135186613 ^ 1841594724));
        strings[(int) ((long) -904281032 ^ -904281029)] = decodeString7("".toCharArray(),  0x2d6f7aad84692e48L ^ 0x2d6f7aad84680dccL , (int) ((long) 610414196 ^ 1096136299));
    }
}
