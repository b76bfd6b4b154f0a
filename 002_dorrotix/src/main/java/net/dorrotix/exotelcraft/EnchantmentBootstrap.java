/*
 * Registers one enchantment into a data-generation bootstrap context. The static block fills
 * decodedStrings, and then MINING_KEY is built from its first entry, so the field order matters:
 * the table must be filled before that constant initializes. bootstrap looks up the item registry,
 * builds the enchantment definition from an item tag, and registers it under MINING_KEY.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentBootstrap {
    /**
     * Declared above the static block and MINING_KEY because static initializers run top to
     * bottom; if it were moved below them, MINING_KEY would read an unfilled slot.
     */
    private static String[] decodedStrings = new String[(int) (-803607132L ^ -803607131L)];

    static {
        initStrings();
    }

    public static final ResourceKey<Enchantment> MINING_KEY = createKey(decodedStrings[0]);

    private static ResourceKey<Enchantment> createKey(String s) {
        // Puts the given path into the default namespace of the enchantment registry.
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(s));
    }

    private static void registerEnchantment(BootstrapContext<Enchantment> context, ResourceKey<Enchantment> key, Enchantment.Builder builder) {
        // The key's identifier is passed to build, so the enchantment and its registry entry share
        // one id.
        context.register(key, builder.build(key.identifier()));
    }

    public static void bootstrap(BootstrapContext<Enchantment> context) {
        HolderGetter<Item> items = context.lookup(Registries.ITEM);
        // Definition arguments: items from the mining-enchantable tag, weight 10, max level 5,
        // minimum cost 1 plus 10 per level above the first, maximum cost 16 plus 10 per level
        // above the first, anvil cost 1, and active in the main hand. For example, level 3 gives a
        // cost range of 1+20=21 to 16+20=36.
        registerEnchantment(context, MINING_KEY, Enchantment.enchantment(Enchantment.definition(items.getOrThrow(ItemTags.MINING_ENCHANTABLE), 10, 5, Enchantment.dynamicCost(1, 10), Enchantment.dynamicCost(16, 10), 1, EquipmentSlotGroup.MAINHAND)));
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] chars, long seed, int key) {
        int base = (int) 730678500L;
        int start = base & ~135004842 | 0x80c02aa & ~base;
        int state = (start | key) - (start & key);
        int first = (int) 1513913837L;
        // Each pass XORs one char with a running state mixed from the seed, the position and the
        // key. It then rotates the key left by shift and folds shift into the seed, so every
        // output char depends on all earlier steps.
        for (int pos = first & ~1513913837 | 0x5a3c7ded & ~first; pos < chars.length; pos++) {
            int seedBits = (int) seed;
            int mixed = state & ~seedBits | seedBits & ~state;
            int maskBase = (int) -481515738L;
            int mask = (maskBase | 0x1cb358d9) - (maskBase & 0x1cb358d9);
            int posMixed = pos & ~mask | mask & ~pos;
            int combined = (mixed | posMixed) & (~posMixed | ~mixed);
            int offset = key - pos * chars.length;
            state = pos + (~((combined | offset) - (combined & offset) - 1) * key & ~pos);
            char current = chars[pos];
            // This is an XOR written as (a & ~b) | (b & ~a); only the low 16 bits of state survive
            // the char cast.
            chars[pos] = (char) (current & ~state | state & ~current);
            int shift = ((int) ((long) -996743250 ^ -996743343) | ~pos) - ~pos;
            int rotated = key >>> ~(shift - 1);
            key = rotated + (key << shift & ~rotated);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        decodedStrings[(int) (1274394918L ^ 1274394918L)] = decodeString(("").toCharArray(), 0x7dea87d66f8f2e14L ^ 0x7dea87d66f8eababL, (int) ((long) -1259834879 ^ 610437124));
    }
}
