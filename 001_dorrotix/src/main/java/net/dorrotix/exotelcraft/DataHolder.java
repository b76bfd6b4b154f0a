/*
 * Keeps at most one non-null value per DataKey, indexed by the key's integer id, and mirrors which
 * ids are present in an int bitmask so several keys can be tested in one call. put and remove
 * update the map and the bitmask together, and clear resets both. The bit for a key is 1 << id, so
 * distinct bits exist only for ids 0 through 31.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Objects;

import net.minecraft.util.Unit;

import org.jspecify.annotations.Nullable;

public class DataHolder {
   private final Int2ObjectMap<Object> values = new Int2ObjectArrayMap();
   private int flags;

   public <V> void put(DataKey<V> key, V value) {
      int id = key.id();
      // A null value throws here, before either the map or the bitmask changes, so a stored entry
      // is never null.
      this.values.put(id, Objects.requireNonNull(value, strings[0]));
      this.flags |= 1 << id;
   }

   public void putFlag(DataKey<Unit> key) {
      this.put(key, Unit.INSTANCE);
   }

   public void remove(DataKey<?> key) {
      int id = key.id();
      this.values.remove(id);
      this.flags &= ~(1 << id);
   }

   public boolean has(DataKey<?> key) {
      return this.values.containsKey(key.id());
   }

   /**
    * True only when every bit of the argument is set: with stored flags 0b101, a mask of 0b100
    * passes and 0b011 fails; a mask of 0 always passes.
    */
   public boolean hasFlags(int flags) {
      return (this.flags & flags) == flags;
   }

   /**
    * The cast is unchecked and relies on each id being put only with its own key's value type; an
    * absent key gives null.
    */
   public <V> @Nullable V get(DataKey<V> key) {
      return (V)(this.values.get(key.id()));
   }

   public void clear() {
      this.values.clear();
      this.flags = 0;
   }

   static {
      DataHolder.initStrings();
   }

   // Decodes an obfuscated string constant.
   private static String decrypt(char[] chars, long seed, int key) {
      int rollingKey = key;
      int length = chars.length;

      for (int index = 0; index < length; seed ^= (long)index++) {
         chars[index] ^= rollingKey ^ (int)seed ^ ~index;
         rollingKey = Integer.rotateLeft(rollingKey, 3) ^ index * 1850440538;
      }

      return new String(chars);
   }

   private static void initStringsPart0() {
      strings[ 0] = decrypt("\u4a3b\ue692\uf838\u80e2\uc24e".toCharArray(), 0x904f5353_466b38d5L ^ 0xfe99d03c12_8c4172L, 1413532693);
   }

   private static String  strings[];

   private static void initStrings()
   {
      strings = new String[1];
      initStringsPart0();
   }
}
