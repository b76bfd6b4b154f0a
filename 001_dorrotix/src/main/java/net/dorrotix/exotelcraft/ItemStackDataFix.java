/*
 * Rewrites each item stack record during a data-fix pass. fromDynamic reads an id string and a
 * numeric count into a mutable ItemStackHolder. cleanTagEntry then sends one nested map of the
 * holder's tag through migrateEntry, which may move or reshape fields into the holder's rootData.
 * makeRule finally builds a fresh map with the namespaced id and count, nests the leftover tag
 * inside rootData, nests rootData inside the result and merges back any unread fields. Because the
 * holder carries state between these steps, cleanTagEntry must finish before the output map is
 * assembled.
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
import java.util.function.UnaryOperator;

import net.minecraft.util.datafix.fixes.References;
import net.minecraft.util.datafix.schemas.NamespacedSchema;

public class ItemStackDataFix extends DataFix {
   /**
    * Keys used throughout the fix, picked by the constant index expression at each use; the static
    * initializer fills the table once, before any instance can exist.
    */
   private static String[] stringTable;
   static {
      
      allocStringTable();
   }
   public ItemStackDataFix(Schema schema) {
      // The second argument is DataFix's changesType flag, given here as a computed boolean.
      super(schema, ((0xf1b0180c | 0xf1b0180d) & (0xe4fe7f2 | 0xe4fe7f3)) != 0);
   }

   /**
    * Sends one sub-map of the holder's tag through migrateEntry and writes the result back,
    * removing the key outright when the result is an empty map so no empty sub-map is left in the
    * tag.
    */
   private static void cleanTagEntry(ItemStackDataFix.ItemStackHolder holder, Dynamic<?> tagData) {
      String s = stringTable[(0x30f362e | 0x30f362e) & (0xfcf0c9d1 | 0xfcf0c9d1)];
      UnaryOperator<Dynamic<?>> unaryoperator = (entry) -> {
         // The entry's id is namespaced before dispatch, so ids written with or without a
         // namespace reach the same branch.
         Dynamic<?> dynamic = migrateEntry(holder, entry, NamespacedSchema.ensureNamespaced(entry.get(stringTable[0x6d5179b6 & 0x92ae8642 | 0x6d5179bd & 0x92ae8649]).asString("")));
         Dynamic<?> dynamic1 = dynamic.remove(stringTable[0xaf003a47 & 0x50ffc5b3 | 0xaf003a4c & 0x50ffc5b8]);
         // The extra key is dropped only when removing it leaves nothing else; otherwise the map
         // is returned with that key still present.
         return dynamic1.equals(dynamic.emptyMap()) ? dynamic1 : dynamic;
      };
      final String s1 = s; final ItemStackDataFix.ItemStackHolder copy = holder;

      // orElseEmptyMap lets a missing sub-map go through the same path as an empty one, which then
      // ends in the remove branch below.
      final Dynamic<?> dynamic1 = unaryoperator.apply(holder.tag.get(s1).orElseEmptyMap());
      final Dynamic<?> dynamic2 = dynamic1;
      if (dynamic1.equals(dynamic1.emptyMap())) {
         copy.tag = copy.tag.remove(s1);
      } else {
         copy.tag = copy.tag.set(s1, dynamic2);
      }
   }

   /**
    * Chooses a branch from the id, may copy or rebuild fields from entry into holder.rootData, and
    * returns entry with the consumed field removed; ids that match no case come back untouched.
    */
   private static <T> Dynamic<T> migrateEntry(ItemStackDataFix.ItemStackHolder holder, Dynamic<T> entry, String id) {
      // picks the migration branch for the namespaced id; -1 leaves the entry unchanged
      int i = 0x32e3facc & 0x32e3facc | 0xcd1c0533 & 0xcd1c0533;
      // Matching on hashCode first and then confirming with equals means an id that shares a hash
      // with a case label but differs in text keeps the default branch.
      switch (id.hashCode()) {
         case -2040160440:
            if (id.equals(stringTable[(int) (0x9d84f9a6b20615fcL ^ 0xffffffffb20615feL)])) {
               i = 0x138753a6 & 0xec78ac58 | 0x138753a7 & 0xec78ac59;
            }
            break;
         case -2025279580:
            if (id.equals(stringTable[(0x1c52ebfe | 0x1c52ebff) & (0xe3ad1400 | 0xe3ad1401)])) {
               i = 0x49d32a7f & 0xb62cd580 | 0x49d32a7f & 0xb62cd580;
            }
            break;
         case 957435871:
            if (id.equals(stringTable[(0xffcb32d0 | 0xffcb32d4) - (~0x34cd2f & ~0x34cd2b)])) {
               i = (0xd4b156c1 | 0xd4b156c2) - (0xd4b156c1 & 0xd4b156c2);
            }
            break;
         case 1230402704:
            if (id.equals(stringTable[(0xb31ce90c | 0xb31ce909) & (0x4ce316f6 | 0x4ce316f3)])) {
               i = (0xdc2966fa | 0xdc2966fe) - (0xdc2966fa & 0xdc2966fe);
            }
            break;
         case 1967064203:
            if (id.equals(stringTable[(0x21fc5630 | 0x21fc5633) & (0xde03a9cc | 0xde03a9cf)])) {
               i = (int) (0x702db889ec3efd4L ^ 0xffffffff9ec3efd6L);
            }
            break;
         default:
            break;
      }
      // Branch 0 moves a single field into rootData, and the four other matched ids share one list
      // conversion.
      switch (i) {
         case 0:
            // setIfPresent copies the field only when it exists, but the remove on the next line
            // runs either way.
            holder.setIfPresent(stringTable[0x6803cfb5 & 0x97fc304c | 0x6803cfb3 & 0x97fc304a], entry.get(stringTable[(0x57261413 | 0x57261414) - (0x57261413 & 0x57261414)]));
            return entry.remove(stringTable[0x52c09959 & 0xad3f66a1 | 0x52c0995e & 0xad3f66a6]);
         case 1:
         case 2:
         case 3:
         case 4:
            // Each list element becomes a new map holding two things: an int made from a byte
            // field masked by a constant, with a constant default when the byte is unreadable, and
            // the element itself minus that byte key.
            List<com.mojang.serialization.Dynamic<T>> dynamicLists = entry.get(stringTable[0xad211a56 & 0x52dee5a1 | 0xad211a5e & 0x52dee5a9]).asList((element) -> {
               return element.emptyMap().set(stringTable[0xe837155a & 0x17c8eaaa | 0xe8371555 & 0x17c8eaa5], element.createInt(element.get(stringTable[(0x16b624b4 | 0x16b624a4) - (0x16b624b4 & 0x16b624a4)]).asByte((byte) ((0x3516f976 | 0x3516f976) & (0xcae90689 | 0xcae90689))) & ((0x81e4f7c0 | 0x81e4f73f) & (0x7e1b08c0 | 0x7e1b083f))
                        )).set(stringTable[(int) (0x20073c9b84f37b90L ^ 0xffffffff84f37b81L)], element.remove(stringTable[(0x4568c4e6 | 0x4568c4f6) & (0xba973b09 | 0xba973b19)]));
            });
            // An empty list writes nothing to rootData, so no empty list appears under that key,
            // while the source list key is still removed from entry below.
            if (!dynamicLists.isEmpty()) {
               final String s1 = stringTable[(int) (0x5be8b1d9e2b488c8L ^ 0xffffffffe2b488c1L)];
               final Dynamic<T> dynamic1 = entry.createList(dynamicLists.stream());
               // set replaces any value already stored under this key in rootData.
               holder.rootData = holder.rootData.set(s1, dynamic1);
            }

            return entry.remove(stringTable[0x28c9d5eb & 0xd7362a1c | 0x28c9d5e3 & 0xd7362a14]);
         default:
            return entry;
      }
   }

   protected TypeRewriteRule makeRule() {
      // Applies the rewrite to every ITEM_STACK value between the input and output schemas; the
      // first argument is the rule's name.
      return this.writeFixAndRead(stringTable[(0x86e966db | 0x86e966d1) & (0x7916992e | 0x79169924)], this.getInputSchema().getType(References.ITEM_STACK), this.getOutputSchema().getType(References.ITEM_STACK), (stack) -> {
         // When fromDynamic yields no holder, DataFixUtils.orElse hands back the original stack
         // unchanged.
         return DataFixUtils.orElse(ItemStackDataFix.ItemStackHolder.fromDynamic(stack).map((holder) -> {
            // This runs first because it reassigns holder.tag and holder.rootData, which the lines
            // below read.
            cleanTagEntry(holder, holder.tag);
            Dynamic<?> dynamic = holder.tag.emptyMap().set(stringTable[(0xeb697670 | 0xeb69767b) & (0x14968984 | 0x1496898f)], holder.tag.createString(holder.name)).set(stringTable[0x67f62104 & 0x9809def7 | 0x67f62108 & 0x9809defb], holder.tag.createInt(holder.count));
            // An emptied tag is not nested into rootData, and an empty rootData is likewise left
            // out of the result.
            if (!holder.tag.equals(holder.tag.emptyMap())) {
               holder.rootData = holder.rootData.set(stringTable[(0xa3b9e47e | 0xa3b9e473) & (0x5c461b8c | 0x5c461b81)], holder.tag);
            }
            if (!holder.rootData.equals(holder.tag.emptyMap())) {
               dynamic = dynamic.set(stringTable[(0xa70207cc | 0xa70207c2) - (0xa70207cc & 0xa70207c2)], holder.rootData);
            }
            // Fields the holder did not consume are merged into the rebuilt map as the last step.
            return ItemStackDataFix.ItemStackHolder.mergeInto(dynamic, holder.remainder);
         }), stack);
      });
   }
   /**
    * Rewrites chars in place with a rolling state seeded from both arguments and returns them as a
    * new String.
    */
   private static String decodeString(final char[] chars, long seed0, int seed1) {
      int state = seed1;
      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= state ^ (int) seed0 ^ ~i;
         // The state rotates and mixes in the index on every step, so each character depends on
         // its position as well as the seeds.
         state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
         seed0 ^= i;
      }
      return new String(chars);
   }
   private static void fillStringTable() {
      stringTable[0] = decodeString("".toCharArray(), 0x4d7803f0132485f7L ^ 0x68dcf232d63401a8L, -595951175);
      stringTable[1] = decodeString("".toCharArray(), 0xf2ce2ecff9c0d6d8L ^ 0x627ccb5d0ed203c5L, 1946616184);
      stringTable[2] = decodeString("".toCharArray(), 0x15b8716886905089L ^ 0x54f6ddee3de0b4dbL, -2042538795);
      stringTable[3] = decodeString("".toCharArray(), 0x4ac6c4acc0b8c084L ^ 0xe5ba70c313f2d725L, -2126572238);
      stringTable[4] = decodeString("".toCharArray(), 0xbb94a39f665de743L ^ 0x4221c1ff41191414L, -2139768312);
      stringTable[5] = decodeString("".toCharArray(), 0x15697fed05cae70aL ^ 0x800cf68d32b14a29L, 993069906);
      stringTable[6] = decodeString("".toCharArray(), 0x8c463acd45cf7041L ^ 0x732878015334e04eL, -1059846997);
      stringTable[7] = decodeString("".toCharArray(), 0x7f22a63eb04e3628L ^ 0x7736e3633f46880dL, 275620365);
      stringTable[8] = decodeString("".toCharArray(), 0xc58553a60ca0bd66L ^ 0x9af9a08c3c544b06L, 1941186137);
      stringTable[9] = decodeString("".toCharArray(), 0x9e44427c15c6bf6cL ^ 0x9b1546678708f6b4L, 1726830484);
      stringTable[10] = decodeString("".toCharArray(), 0x614359c9a8e07716L ^ 0x8c8a187dffb75e42L, 2032394498);
      stringTable[11] = decodeString("".toCharArray(), 0x16bd12b1686e6801L ^ 0xa77418a7a489149aL, 35901834);
      stringTable[12] = decodeString("".toCharArray(), 0x3f610a9bbaa9b584L ^ 0xd299937310d22c4L, 780553849);
      stringTable[13] = decodeString("".toCharArray(), 0x9a7c11b9b6f2381fL ^ 0xbaa6ee5d079252deL, 108774724);
      stringTable[14] = decodeString("".toCharArray(), 0xf763b999ce09b7c0L ^ 0x52f03b4c2adfebe8L, 538576645);
      stringTable[15] = decodeString("".toCharArray(), 0x9f149d12c4ae6b04L ^ 0x3e8f93c20fbd5893L, -468197430);
      stringTable[16] = decodeString("".toCharArray(), 0x194bc81db00c2e4bL ^ 0x217896383ae1e82aL, 1563189161);
      stringTable[17] = decodeString("".toCharArray(), 0xbacabf88994b22f5L ^ 0xa2e90d203e4ef251L, -935474512);
   }
   /**
    * The array is allocated before filling because fillStringTable writes into it without creating
    * it.
    */
   private static void allocStringTable() {
      stringTable = new String[18];
      fillStringTable();
   }

   /**
    * Working copy of one stack: name and count are fixed, while rootData and tag are reassigned as
    * fields move between them.
    */
   static final class ItemStackHolder {
      final String name;
      final int count;
      Dynamic<?> rootData;
      final Dynamic<?> remainder;
      Dynamic<?> tag;
      private static String[] innerStringTable;
      static {
         
         allocInnerStringTable();
      }

      /**
       * rootData starts as an empty map in data's ops; tag takes one sub-map of data, or an empty
       * map when absent, and remainder is data without that key.
       */
      private ItemStackHolder(String id, int count, Dynamic<?> data) {
         this.name = NamespacedSchema.ensureNamespaced(id);
         this.count = count;
         this.rootData = data.emptyMap();
         this.tag = data.get(innerStringTable[(int) (0x9c85f00d28a5fb42L ^ 0x28a5fb42L)]).orElseEmptyMap();
         this.remainder = data.remove(innerStringTable[(int) (0x7f8fdb4b3485ee3dL ^ 0x3485ee3dL)]);
      }

      public static Optional<ItemStackDataFix.ItemStackHolder> fromDynamic(Dynamic<?> data) {
         // apply2stable joins the id string and the number, and when either read fails, result()
         // is empty and no holder is built.
         return data.get(innerStringTable[0xdbf2678a & 0x240d9874 | 0xdbf2678b & 0x240d9875]).asString().apply2stable((id, amount) -> {
            // The two keys already read are removed so they are not merged back later as part of
            // the remainder.
            return new ItemStackDataFix.ItemStackHolder(id, amount.intValue(), data.remove(innerStringTable[(0x3e14b36f | 0x3e14b36e) - (0x3e14b36f & 0x3e14b36e)]).remove(innerStringTable[(0x9e7a12dd | 0x9e7a12df) - (0x9e7a12dd & 0x9e7a12df)]));
         }, data.get(innerStringTable[(int) (0x785a3c43b6171b1eL ^ 0xffffffffb6171b1cL)]).asNumber()).result();
      }

      /**
       * Stores value in rootData under key only when it holds a result; an absent value leaves
       * rootData as it was.
       */
      public final void setIfPresent(String key, OptionalDynamic<?> value) {
         value.result().ifPresent((present) -> {
            this.rootData = this.rootData.set(key, present);
         });
      }

      /**
       * Converts extra into target's ops and merges target's map entries into it; if target is not
       * a map or the merge fails, target is returned unchanged.
       */
      static <T> Dynamic<T> mergeInto(Dynamic<T> target, Dynamic<?> extra) {
         DynamicOps<T> dynamicops = target.getOps();
         return dynamicops.getMap(target.getValue()).flatMap((map) -> {
            return dynamicops.mergeToMap(extra.convert(dynamicops).getValue(), map);
         }).map((merged) -> {
            return new Dynamic<>(dynamicops, (T)merged);
         }).result().orElse(target);
      }
      /**
       * Same in-place rolling transform as the outer class's decodeString, kept separate for the
       * nested class's own table.
       */
      private static String decodeChars(char[] chars, long seed0, int seed1) {
         int state = seed1;
         for (int i = 0; i < chars.length; i++) {
            chars[i] ^= state ^ (int) seed0 ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            seed0 ^= i;
         }
         return new String(chars);
      }
      private static void fillInnerStringTable() {
         innerStringTable[0] = decodeChars("".toCharArray(), 0xbf362be71b0d6e26L ^ 0x9df423267780fe4L, -1795278636);
         innerStringTable[1] = decodeChars("".toCharArray(), 0xe088585754e693baL ^ 0xdd1ba5e03701c8deL, -502482996);
         innerStringTable[2] = decodeChars("".toCharArray(), 0x8d2f411d964861f2L ^ 0x50d197f280edc8f5L, 1562356369);
      }
      /**
       * Allocates the three slots before fillInnerStringTable writes into them.
       */
      private static void allocInnerStringTable() {
         innerStringTable = new String[3];
         fillInnerStringTable();
      }
   }
}
