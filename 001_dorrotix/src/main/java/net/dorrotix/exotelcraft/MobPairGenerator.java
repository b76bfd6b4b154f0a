/*
 * Generates random pairings of entity types that share a mob category, limited to creatures,
 * monsters, water creatures and water ambient mobs, as map rule changes for the inherited key
 * mapping. describe turns a key and its partner into translated text, and getPartner reads the
 * current mapping back. The static block fills the string table and the category set before any
 * instance uses them.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import org.jetbrains.annotations.Nullable;

public class MobPairGenerator extends RegistryKeyMapping<EntityType<?>> {
    private static final EnumSet<MobCategory> ALLOWED_CATEGORIES;

    public MobPairGenerator() {
        super(Registries.ENTITY_TYPE);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int pairs) {
        // Throws if the server has no entity type registry.
        var registry = server.registryAccess().lookupOrThrow(this.registryKey);

        // At most 1000 non-empty random draws reach the category filter. The outer limit reuses
        // the inner count, so the first accepted type supplies every change: with pairs 3 and a
        // cow drawn first, all three changes map cow to some other creature.
        return Stream.generate(() -> registry.getRandom(random))
                .flatMap(Optional::stream)
                .limit(1000L)
                .filter(holder -> ALLOWED_CATEGORIES.contains(holder.value().getCategory()))
                .flatMap(holder1 -> {
                    // Partners are drawn independently, skipping the entity itself and other
                    // categories, so the same partner can repeat.
                    var id1 = holder1.key();
                    var category1 = holder1.value().getCategory();

                    // Pair with other entity types of the same category
                    return Stream.generate(() -> registry.getRandom(random))
                            .flatMap(Optional::stream)
                            .filter(holder2 -> !holder2.is(id1) && holder2.value().getCategory() == category1)
                            .limit(pairs)
                            .map(holder2 -> new AbstractRuleSet.MapRuleChange(id1, holder2.key()));
                })
                .limit(pairs)
                .map(entry -> entry);
    }

    @Override
    protected Component describe(ResourceKey<EntityType<?>> key, ResourceKey<EntityType<?>> value) {
        // Both ids become description keys in the usual prefix.namespace.path form with table
        // entry 0 as prefix, and fill the two arguments of translation entry 1.
        var name1 = Component.translatable(Util.makeDescriptionId(LOOKUP_STRINGS[0], key.identifier()));
        var name2 = Component.translatable(Util.makeDescriptionId(LOOKUP_STRINGS[0], value.identifier()));
        return Component.translatable(LOOKUP_STRINGS[1], name1, name2);
    }

    @Nullable
    public ResourceKey<EntityType<?>> getPartner(ResourceKey<EntityType<?>> key) {
        // May return null, as annotated, when no partner is recorded for the key.
        return mappings.get(key);
    }

    static {
        initStringTable();
        ALLOWED_CATEGORIES = EnumSet.of(MobCategory.CREATURE, MobCategory.MONSTER, MobCategory.WATER_CREATURE, MobCategory.WATER_AMBIENT);
    }
    // Decodes an entry of the obfuscated string table
    private static String decodeString2(char[] src, long seed, int key) {
      int currentKey = key;
      for (int i = 0; i < src.length; i++) {
         src[i] ^= (char)(((int)seed) ^ (int)currentKey ^ (~i));
         currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 1850440538);
         seed ^= i;
      }
      return new String(src);
   }
private static void fillStringTable() {
      LOOKUP_STRINGS[0] = decodeString2("".toCharArray(), 0x556274b1460aeadL ^ 0xd30b75d75f924a1dL, 1202611332);
      LOOKUP_STRINGS[1] = decodeString2("".toCharArray(), 0x57cdff6b3490cae5L ^ 0x717946305f4fd095L, -548976535);
   }

   private static void initStringTable() {
      LOOKUP_STRINGS = new String[2];
      fillStringTable();
   }

   /**
    * Declared after the static block without an initializer, so the table assigned there is not
    * reset.
    */
   private static String[] LOOKUP_STRINGS;
}
