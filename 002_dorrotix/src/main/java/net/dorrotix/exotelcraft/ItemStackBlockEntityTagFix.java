/*
 * Rewrites item stack data between schemas by splitting each stack into an id, a count, the
 * sub-map under keys[5] and the remaining fields. The component under strings[15] is then checked:
 * its namespaced type id decides whether one field or a slot list moves out into a separate block
 * entity map. ItemStackData holds this mutable state while fixItemStack edits it, and toDynamic
 * rebuilds the stack at the end. Stacks that fail to parse pass through unchanged.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.OptionalDynamic;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.UnaryOperator;

import net.minecraft.util.datafix.fixes.References;
import net.minecraft.util.datafix.schemas.NamespacedSchema;

public class ItemStackBlockEntityTagFix extends DataFix {
   /**
    * Filled once by the static initializer before any instance exists; every map key the fix uses
    * is read from here by index.
    */
   private static String[] strings = new String[16];

   static {
      initStrings();
   }

   public ItemStackBlockEntityTagFix(Schema outputSchema) {
      // The true argument is DataFix's changesType flag.
      super(outputSchema, true);
   }

   private static void initStrings() {
      strings[0] = decode("".toCharArray(), 0x17b54L, 396219773 ^ 1115424582);
      strings[1] = decode("".toCharArray(), 0xfa15L, 639653803 ^ 0xc21cb6b2);
      strings[2] = decode("".toCharArray(), 0x17b3aL, 1507915662 ^ -542151371);
      strings[3] = decode("".toCharArray(), 0x1687bL, 588200125 ^ 0x6bd88809);
      strings[4] = decode("".toCharArray(), 0x287bL, -1840031403 ^ 0x5eaeeaa6);
      strings[5] = decode("".toCharArray(), 0x129e5L, 429076645 ^ 532801936);
      strings[6] = decode("".toCharArray(), 0x8ea3L, 1737791763 ^ 259633013);
      strings[7] = decode("".toCharArray(), 0xc859L, -798860307 ^ 0x5b4abdd8);
      strings[8] = decode("".toCharArray(), 0x1478L, 2122891518 ^ -1626625493);
      strings[9] = decode("".toCharArray(), 0x15f80L, 699659702 ^ -245592293);
      strings[10] = decode("".toCharArray(), 0x6dfaL, -1123061877 ^ 0x6a7e8e59);
      strings[11] = decode("".toCharArray(), 0x16deaL, 380440958 ^ 2046283366);
      strings[12] = decode("".toCharArray(), 0x15574L, 1993342160 ^ 1266089017);
      strings[13] = decode("".toCharArray(), 0x986aL, -1042486503 ^ -1314399213);
      strings[14] = decode("".toCharArray(), 0xfdb9L, -1824189510 ^ 9736262);
      strings[15] = decode("".toCharArray(), 0x49caL, 36827899 ^ 0xdb006a69);
   }

   // Reverses the character scrambling of the stored keys.
   private static String decode(char[] chars, long seed, int key) {
      // Edits chars in place and XORs each one with a mask rebuilt from the previous mask, seed,
      // key and index; key is rotated left by index bits, and Java uses only the low five bits of
      // the shift.
      int mask = (-1834512518 ^ 0xcf0ff08f) ^ key;
      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) seed ^ ~index;
         mask = index + (-(mixed ^ (key - index * chars.length)) * key & ~index);
         chars[index] = (char) (chars[index] ^ mask);
         int shift = index & 255;
         key = (key << shift) | (key >>> -shift);
         seed ^= shift;
      }
      return new String(chars);
   }

   /**
    * Reads and writes ITEM_STACK through the input and output schemas; DataFixUtils.orElse returns
    * the original dynamic when parse yields an empty Optional.
    */
   protected TypeRewriteRule makeRule() {
      return this.writeFixAndRead(
         strings[5],
         this.getInputSchema().getType(References.ITEM_STACK),
         this.getOutputSchema().getType(References.ITEM_STACK),
         dynamic -> DataFixUtils.orElse(ItemStackData.parse(dynamic)
            .map(data -> {
               fixItemStack(data, data.tag);
               return data.toDynamic();
            }), dynamic)
      );
   }

   private static void fixItemStack(ItemStackData data, Dynamic<?> tag) {
      // Passing false makes the updater run even when the component is absent, and in that case it
      // runs on an empty map.
      data.updateComponent(strings[15], false, component -> {
         // A missing or non-string type entry falls back to strings[0] before namespacing, so the
         // switch below always gets a string.
         String s = NamespacedSchema.ensureNamespaced(component.get(strings[1]).asString(strings[0]));
         component = fixBlockEntityTag(data, component, s);
         Dynamic<?> dynamic = component.remove(strings[1]);
         // The component is dropped only when strings[1] was its sole remaining entry. Otherwise
         // it is kept with strings[1] still inside; the empty map makes updateComponent remove the
         // key.
         return dynamic.equals(component.emptyMap()) ? dynamic : component;
      });
   }

   private static <T> Dynamic<T> fixBlockEntityTag(ItemStackData data, Dynamic<T> tag, String defaultType) {
      // Maps the item id to the conversion branch below.
      int type = -1;
      // The hash only narrows the candidates, and equals confirms the match. An id with a
      // colliding hash leaves type at -1 and reaches the default branch.
      switch (defaultType.hashCode()) {
         case -2040160440:
            if (defaultType.equals(strings[10])) {
               type = 1;
            }
            break;
         case -2025279580:
            if (defaultType.equals(strings[6])) {
               type = 0;
            }
            break;
         case 957435871:
            if (defaultType.equals(strings[9])) {
               type = 3;
            }
            break;
         case 1230402704:
            if (defaultType.equals(strings[7])) {
               type = 4;
            }
            break;
         case 1967064203:
            if (defaultType.equals(strings[11])) {
               type = 2;
            }
            break;
         default:
            break;
      }

      switch (type) {
         case 0:
            // Copies the value into the block entity only if present, but the removal below
            // happens either way.
            data.putBlockEntityIfPresent(strings[14], tag.get(strings[13]));
            return tag.remove(strings[13]);
         case 1:
         case 2:
         case 3:
         case 4:
            List<Dynamic<T>> items = tag.get(strings[8]).asList(item -> {
               // A missing slot counts as 0. The mask below turns the signed byte into 0–255, so a
               // stored -1 becomes 255.
               byte slot = item.get(strings[2]).asByte((byte) 0);
               return item.emptyMap()
                  .set(strings[3], item.createInt(slot & 255))
                  .set(strings[4], item.remove(strings[2]));
            });
            // An empty or missing list adds nothing to the block entity, yet the list key is still
            // stripped from the component.
            if (!items.isEmpty()) {
               data.putBlockEntity(strings[12], tag.createList(items.stream()));
            }
            return tag.remove(strings[8]);
         default:
            return tag;
      }
   }

   /**
    * Mutable view of one stack. tag and blockEntity are reassigned as fields move, and the result
    * is only complete after toDynamic.
    */
   static class ItemStackData {
      private static String[] keys;
      private final String id;
      private final int count;
      private final Dynamic<?> extraData;
      /**
       * Package-visible so the enclosing fix can pass it along; it is an empty map when the stack
       * had no keys[5] entry.
       */
      Dynamic<?> tag;
      /**
       * Starts empty and collects fields moved out of tag; it is written into the output only if
       * something was added.
       */
      private Dynamic<?> blockEntity;

      static {
         initKeys();
      }

      private static void initKeys() {
         keys = new String[6];
         keys[0] = decodeString("".toCharArray(), 0x858eL, 869983726 ^ 0x7c1708bd);
         keys[1] = decodeString("".toCharArray(), 0xdb60L, 432926445 ^ -1784664287);
         keys[2] = decodeString("".toCharArray(), 0x9114L, 969226744 ^ -771729645);
         keys[3] = decodeString("".toCharArray(), 0x1a9L, 446430387 ^ 567338476);
         keys[4] = decodeString("".toCharArray(), 0xdaa5L, 623365378 ^ 1103335173);
         keys[5] = decodeString("".toCharArray(), 0x6adeL, -1312956400 ^ 0xf31d4f23);
      }

      private ItemStackData(String id, int count, Dynamic<?> data) {
         // The id is namespaced here, so isId and matchesAnyId compare against the namespaced
         // form.
         this.id = NamespacedSchema.ensureNamespaced(id);
         this.count = count;
         this.blockEntity = data.emptyMap();
         this.tag = data.get(keys[5]).orElseEmptyMap();
         // Keeps every field except keys[5]; parse has already removed keys[0] and keys[1], so
         // these are the leftovers merged back by toDynamic.
         this.extraData = data.remove(keys[5]);
      }

      public boolean isId(String id) {
         return this.id.equals(id);
      }

      public boolean matchesAnyId(Set<String> matchIds) {
         return matchIds.contains(this.id);
      }

      public Dynamic<?> toDynamic() {
         // The count read from keys[1] is written back under keys[2].
         Dynamic<?> dynamic = this.tag.emptyMap().set(keys[0], this.tag.createString(this.id)).set(keys[2], this.tag.createInt(this.count));
         // A non-empty tag is nested inside the block entity map under keys[3] rather than placed
         // at the top level. This reassigns the blockEntity field.
         if (!this.tag.equals(this.tag.emptyMap())) {
            this.blockEntity = this.blockEntity.set(keys[3], this.tag);
         }

         if (!this.blockEntity.equals(this.tag.emptyMap())) {
            dynamic = dynamic.set(keys[4], this.blockEntity);
         }

         // Remaining extraData fields are merged back in last.
         return mergeMaps(dynamic, this.extraData);
      }

      private static <T> Dynamic<T> mergeMaps(Dynamic<T> dynamic, Dynamic<?> data) {
         DynamicOps<T> dynamicops = dynamic.getOps();
         // mergeToMap adds the built entries onto the converted extraData. If either value is not
         // a map, the built dynamic is returned without the extra fields.
         return (Dynamic<T>)dynamicops.getMap(dynamic.getValue())
            .flatMap(map -> dynamicops.mergeToMap(data.convert(dynamicops).getValue(), map))
            .map(merged -> new Dynamic<>(dynamicops, (T)merged))
            .result()
            .orElse(dynamic);
      }

      public boolean hasBlockEntity(String key) {
         return this.blockEntity.get(key).result().isPresent();
      }

      public void putBlockEntity(String key, Dynamic<?> data) {
         this.blockEntity = this.blockEntity.set(key, data);
      }

      public void putBlockEntityIfPresent(String key, OptionalDynamic<?> data) {
         data.result().ifPresent(value -> this.blockEntity = this.blockEntity.set(key, (Dynamic<?>)value));
      }

      /**
       * Removes the field from tag and returns its prior value, so each field can be moved out at
       * most once.
       */
      public OptionalDynamic<?> takeField(String field) {
         OptionalDynamic<?> optionaldynamic = this.tag.get(field);
         this.tag = this.tag.remove(field);
         return optionaldynamic;
      }

      public void moveField(String key, String blockEntityKey) {
         this.takeField(key).result().ifPresent(value -> this.putBlockEntity(blockEntityKey, (Dynamic<?>)value));
      }

      public Dynamic<?> copyFieldInto(String key, Dynamic<?> itemComponent, String componentKey) {
         Optional<? extends Dynamic<?>> optional = this.takeField(key).result();
         return optional.isPresent() ? itemComponent.set(componentKey, optional.get()) : itemComponent;
      }

      /**
       * The field is always removed from tag, but it is stored in the block entity only when it
       * differs from defaultData.
       */
      public void moveIfChanged(String key, String blockEntityKey, Dynamic<?> defaultData) {
         Optional<? extends Dynamic<?>> optional = this.takeField(key).result();
         if (optional.isPresent() && !optional.get().equals(defaultData)) {
            this.putBlockEntity(blockEntityKey, (Dynamic<?>)optional.get());
         }
      }

      public void updateComponent(String tag, boolean hasComponent, UnaryOperator<Dynamic<?>> updater) {
         OptionalDynamic<?> optionaldynamic = this.tag.get(tag);
         // When hasComponent is true and the key is absent, nothing changes. Otherwise the
         // updater's empty-map result deletes the key instead of storing an empty map.
         if (!hasComponent || !optionaldynamic.result().isEmpty()) {
            Dynamic<?> dynamic = optionaldynamic.orElseEmptyMap();
            dynamic = updater.apply(dynamic);
            if (dynamic.equals(dynamic.emptyMap())) {
               this.tag = this.tag.remove(tag);
            } else {
               this.tag = this.tag.set(tag, dynamic);
            }
         }
      }

      public static Optional<ItemStackBlockEntityTagFix.ItemStackData> parse(Dynamic<?> data) {
         // apply2stable fails if either the id is not a string or the count is not a number, and
         // that yields an empty Optional. intValue truncates a fractional count, so 1.5 becomes 1.
         return data.get(keys[0]).asString().apply2stable((itemId, itemCount) -> new ItemStackBlockEntityTagFix.ItemStackData(itemId, itemCount.intValue(), data.remove(keys[0]).remove(keys[1])), data.get(keys[1]).asNumber()).result();
      }

      // Reverses the character scrambling of the stored keys.
      private static String decodeString(char[] chars, long seed, int key) {
         int mask = (-605754626 ^ 1579932532) ^ key;
         for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            mask = index + (-(mixed ^ (key - index * chars.length)) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            key = (key << shift) | (key >>> -shift);
            seed ^= shift;
         }
         return new String(chars);
      }
   }
}
