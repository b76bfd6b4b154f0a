/*
 * Keeps values under string keys in insertion order and lets callers look them up by key or by
 * value. Registering a key a second time throws, so the first value under a key stays. Every
 * listing method, including the reverse lookup by value, skips the entry stored under strings[0].
 * getOrFallback swaps a missing key for strings[4]. The static block fills the shared strings
 * table when the class loads, before any constructor or error message reads it.
 */
package net.dorrotix.exotelcraft;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public final class NamedRegistry<T> {
   /**
    * Shared by registries of every element type: slot 0 is the hidden key, 1 the default registry
    * name, 2 and 3 the pieces of the duplicate-key message, and 4 the fallback key.
    */
   private static String[] strings = new String[5];
   private final String registryName;
   private final Map<String, T> entries;

   protected NamedRegistry(String name) {
      this.registryName = name;
      this.entries = new LinkedHashMap<>();
   }

   protected NamedRegistry() {
      this(strings[1]);
   }

   /**
    * Only the key is checked, so one value may sit under two keys; keyOf then returns the key that
    * was registered first.
    */
   public void register(String key, T value) {
      if (this.containsKey(key)) {
         throw new IllegalArgumentException(strings[2] + this.registryName + strings[3] + key);
      } else {
         this.entries.put(key, value);
      }
   }

   // Listings leave out the entry stored under strings[0].
   public String keyOf(T value) {
      // Scans in insertion order; when no visible entry matches, Optional.get throws
      // NoSuchElementException instead of returning null.
      return this.entries.entrySet().stream().filter((entry) -> !entry.getKey().equals(strings[0])).filter((entry) -> entry.getValue().equals(value)).findFirst().get().getKey();
   }

   public Component toComponent(T value) {
      return Component.translatable(this.keyOf(value));
   }

   /**
    * If neither the key nor the fallback key is present, the map lookup returns null.
    */
   public T getOrFallback(String key) {
      if (!this.containsKey(key)) {
         key = strings[4];
      }

      return this.entries.get(key);
   }

   public boolean containsValue(T value) {
      return this.entries.containsValue(value);
   }

   public boolean containsKey(String key) {
      return this.entries.containsKey(key);
   }

   public List<T> valueList() {
      // Builds a new list each call, in insertion order.
      return this.entries.entrySet().stream().filter((entry) -> !entry.getKey().equals(strings[0])).map((entry) -> entry.getValue()).collect(Collectors.toList());
   }

   public Set<Map.Entry<String, T>> entries() {
      // Collectors.toSet gives no ordering guarantee, unlike keys(), which keeps registration
      // order.
      return this.entries.entrySet().stream().filter((entry) -> !entry.getKey().equals(strings[0])).collect(Collectors.toSet());
   }

   public Set<String> keys() {
      return this.entries.keySet().stream().filter((key) -> !key.equals(strings[0])).collect(Collectors.toCollection(LinkedHashSet::new));
   }

   // Decodes an obfuscated string constant in place, using the seed and key.
   private static String decodeString(char[] chars, long seed, int key) {
      // Each character is XORed with a mask that is recomputed from the seed, the key and the
      // index, and the key is rotated between characters, so the output depends on all three.
      int mask = 0x008764E3 ^ key;

      for(int index = 0; index < chars.length; ++index) {
         int mixed = mask ^ (int)seed ^ ~index;
         int offset = key - index * chars.length;
         mask = index + (-(mixed ^ offset) * key & ~index);
         chars[index] = (char)(chars[index] ^ mask);
         int shift = 255 & index;
         int rotated = key >>> -shift;
         key = rotated + (key << shift & ~rotated);
         seed ^= (long)shift;
      }

      return new String(chars);
   }

   private static void initStrings() {
      strings[0] = decodeString("".toCharArray(), 0xB396L, 0x697E77D6);
      strings[1] = decodeString("".toCharArray(), 0x141A9L, 0x6492D8FB);
      strings[2] = decodeString("".toCharArray(), 0x13937L, 0x188CECD8);
      strings[3] = decodeString("".toCharArray(), 0xF6BCL, 0x05556033);
      strings[4] = decodeString("".toCharArray(), 0xBBDBL, 0x10EEBC69);
   }

   static {
      // Runs at class load, which lets the no-argument constructor read strings[1].
      initStrings();
   }
}
