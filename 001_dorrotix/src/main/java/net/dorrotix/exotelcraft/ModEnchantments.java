/*
 * Declares a single enchantment key and a bootstrap function that registers its definition during
 * data generation. The key's path comes from the strings table, filled in the static block before
 * the key field is initialized. bootstrap looks up the item registry to find the
 * mining-enchantable tag, builds the definition and registers it under the key.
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

public class ModEnchantments {
    private static String[] strings;

    static {
        // Has to run before MINING_ENCHANTMENT below, because static initializers run in textual
        // order and the key reads strings[0].
        initStrings();
    }

    /**
     * withDefaultNamespace places the key in the minecraft namespace.
     */
    public static final ResourceKey<Enchantment> MINING_ENCHANTMENT = createKey(strings[0]);
    public static void bootstrap(BootstrapContext<Enchantment> context) {
        // getOrThrow fails if the mining-enchantable tag cannot be found in the lookup.
        HolderGetter<Item> holdergetter = context.lookup(Registries.ITEM);
        // Weight 10, maximum level 5. dynamicCost(base, perLevel) costs base plus perLevel for
        // each level above the first. For level 3, the minimum is 1 + 2·10 = 21 and the maximum is
        // 16 + 2·10 = 36. The anvil cost is 1, and the enchantment applies in the main-hand slot
        // group.
        register(
                context,
                MINING_ENCHANTMENT,
                Enchantment.enchantment(
                        Enchantment.definition(
                                holdergetter.getOrThrow(ItemTags.MINING_ENCHANTABLE),
                                10,5,
                                Enchantment.dynamicCost(1,10),
                                Enchantment.dynamicCost(16,10),
                                1,
                                EquipmentSlotGroup.MAINHAND)
                )
        );
    }
    private static ResourceKey<Enchantment> createKey(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
    }

    private static void register(BootstrapContext<Enchantment> context, ResourceKey<Enchantment> key, Enchantment.Builder builder) {
        // The key's identifier is passed to build, so the definition and its registry entry share
        // one identifier.
        context.register(key, builder.build(key.identifier()));
    }

    // Decodes the obfuscated string constants
    private static String decodeString(char[] chars, long key, int seed) {
        // Applies the same rolling XOR as DisplayInfo.decodeString, and also works on the passed
        // array in place.
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decodeString(""
                .toCharArray(), 0x9c503b1e04408924L ^ 0x1c4f78002b8d875cL, -355708794);
    }

    private static void initStrings() {
        // Sized to 1, since only index 0 is filled and read.
        strings = new String[1];
        fillStrings();
    }
}
