/*
 * Builds a record of title, description, subtitle, version, download link, hashes and tags from a
 * JSON array response. fromJson parses the text and passes its first element to parseObject.
 * parseObject reads top-level strings, takes version, link and hashes from the first flagged entry
 * of one array, and collects tags from another array. Keys, defaults and the log message all come
 * from STRINGS tables, which the static initializers fill before any parse can run. Any exception
 * is logged, and the partly filled object is returned, never null.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.dto.ValueObject;
import com.mojang.realmsclient.util.JsonUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;

public class ValueObjectRealm extends ValueObject {
   /**
    * Holds 14 keys, defaults and the log pattern, indexed directly by parseObject, fromJson and
    * the constructor; it stays null until initStrings runs.
    */
   private static String[] STRINGS;
   private static final Logger LOGGER;
   public String description;
   public String version;
   public String downloadUrl;
   public String title;
   public String subtitle;
   public Hashes hashes;
   public List<String> tags;

   public static ValueObjectRealm parseObject(JsonObject jsonObject) {
      ValueObjectRealm valueobjectrealm = new ValueObjectRealm();
      // Swaps the constructor's Collections.emptyList, which rejects add, for a mutable list so
      // the tag loop below can append.
      valueobjectrealm.tags = Lists.newArrayList();

      try {
         String key = STRINGS[2];
         String fallback = STRINGS[1];
         valueobjectrealm.title = JsonUtils.getStringOr(key, jsonObject, fallback);
         key = STRINGS[4];
         valueobjectrealm.description = JsonUtils.getStringOr(key, jsonObject, STRINGS[1]);
         valueobjectrealm.subtitle = JsonUtils.getStringOr(STRINGS[11], jsonObject, STRINGS[1]);
         // Gson's get returns null for an absent key, so isJsonArray throws and control jumps to
         // the catch, skipping the tag array too; title, description and subtitle keep what was
         // already read.
         JsonElement jsonelement = jsonObject.get(STRINGS[3]);
         JsonArray jsonarray;
         if (jsonelement.isJsonArray()) {
            jsonarray = jsonObject.get(STRINGS[3]).getAsJsonArray();
            // If no entry is flagged, version and downloadUrl keep the constructor defaults and
            // hashes stays null.
            Iterator iterator = jsonarray.iterator();

            // only the first entry whose flag is set is used
            while(iterator.hasNext()) {
               JsonElement entry = (JsonElement)iterator.next();
               // getAsJsonObject throws on a non-object entry, which aborts the rest of parsing
               // through the catch.
               if (JsonUtils.getBooleanOr(STRINGS[6], entry.getAsJsonObject(), false)) {
                  JsonObject jsonobject = entry.getAsJsonObject();
                  valueobjectrealm.version = JsonUtils.getStringOr(STRINGS[8], jsonobject, STRINGS[1]);
                  valueobjectrealm.downloadUrl = JsonUtils.getStringOr(STRINGS[12], jsonobject, STRINGS[1]);
                  JsonElement jsonelement1 = jsonobject.get(STRINGS[13]);
                  JsonObject jsonobject1;
                  // A missing or non-object hashes member becomes an empty object, so parseHashes
                  // fills both hash fields with its default instead of leaving hashes null.
                  if (jsonelement1 != null && jsonelement1.isJsonObject()) {
                     jsonobject1 = jsonelement1.getAsJsonObject();
                  } else {
                     jsonobject1 = new JsonObject();
                  }

                  valueobjectrealm.hashes = ValueObjectRealm.Hashes.parseHashes(jsonobject1);
                  break;
               }
            }
         }

         // Reached only if the first array lookup did not throw; a missing key here likewise ends
         // in the catch, and any tags added before the failure remain.
         jsonelement = jsonObject.get(STRINGS[7]);
         if (jsonelement.isJsonArray()) {
            jsonarray = jsonObject.get(STRINGS[7]).getAsJsonArray();
            Iterator tagIterator = jsonarray.iterator();

            while(tagIterator.hasNext()) {
               JsonElement jsonelement2 = (JsonElement)tagIterator.next();
               String s = JsonUtils.getStringOr(STRINGS[5], jsonelement2.getAsJsonObject(), STRINGS[1]);
               // Objects.equals accepts a null s. An entry whose STRINGS[5] value equals
               // STRINGS[10] adds its STRINGS[9] value, and every other entry is skipped.
               // Duplicates are kept in array order.
               if (Objects.equals(s, STRINGS[10])) {
                  valueobjectrealm.tags.add(JsonUtils.getStringOr(STRINGS[9], jsonelement2.getAsJsonObject(), STRINGS[1]));
               }
            }
         }
      } catch (Exception exception) {
         // Only the exception message is logged, as a parameter of the STRINGS[0] pattern, and the
         // stack trace is dropped.
         LOGGER.error(STRINGS[0], exception.getMessage());
      }

      return valueobjectrealm;
   }

   /**
    * Every string field starts at the STRINGS[1] default, and hashes is left null.
    */
   public ValueObjectRealm() {
      this.title = STRINGS[1];
      this.description = STRINGS[1];
      this.version = STRINGS[1];
      this.subtitle = STRINGS[1];
      this.downloadUrl = STRINGS[1];
      this.tags = Collections.emptyList();
   }

   public static ValueObjectRealm fromJson(String s) {
      ValueObjectRealm valueobjectrealm = new ValueObjectRealm();

      try {
         // Malformed text or a top-level value that is not an array throws here and is logged, so
         // the default-filled object is returned.
         JsonArray jsonarray = JsonParser.parseString(s).getAsJsonArray();
         if (jsonarray.isJsonArray() && jsonarray.size() > 0) {
            // Only element 0 is parsed. For [{a}, {b}], b is ignored, and an empty array leaves
            // every default in place.
            JsonObject jsonobject = jsonarray.get(0).getAsJsonObject();
            valueobjectrealm = parseObject(jsonobject);
         }
      } catch (Exception exception) {
         LOGGER.error(STRINGS[0], exception.getMessage());
      }

      return valueobjectrealm;
   }

   // Decodes an obfuscated string constant in place.
   private static String decrypt(char[] chars, long seed, int key) {
      // Each character is XORed with a running state mixed from key, seed and index, then key is
      // shifted and recombined and seed is XORed with the shift. The output for a character
      // therefore depends on every earlier step.
      int base = (int) ((long) -1457982994 ^ -1506712817);
      int state = base & ~key | key & ~base;
      for (int index = (int) ((long) 1410319166 ^ 1410319166); index < chars.length; index++) {
         int seedBits = (int) seed;
         int seedMix = state & ~seedBits | seedBits & ~state;
         int constant = (int) 1210735470L;
         int mask = (constant | 0xb7d5a491) & (~-1210735471 | ~constant);
         int indexMask = (index | mask) - (index & mask);
         int combined = seedMix & ~indexMask | indexMask & ~seedMix;
         int offset = key - index * chars.length;
         state = index + ((~(combined & ~offset | offset & ~combined) + 1) * key & ~index);
         char original = chars[index];
         // The a & ~b | b & ~a form is bitwise XOR, and the result is cast back to a 16-bit char.
         chars[index] = (char) (original & ~state | state & ~original);
         int shiftBase = (int) -743368090L;
         int shift = (shiftBase & ~-743368039 | 0xd3b11a99 & ~shiftBase | ~index) - ~index;
         int rotated = key >>> ~(shift - 1);
         // The expression combines key >>> ~(shift - 1) with key << shift, a rotation-style update
         // that changes the state for the next index.
         key = rotated + (key << shift & ~rotated);
         seed ^= (long) shift;
      }
      return new String(chars);
   }

   private static void initStrings() {
      STRINGS = new String[14];
      STRINGS[0] = decrypt("".toCharArray(), 0xf2de2c6a362d207L ^ 0xf2de2c6a362a6bdL, 478228115 ^ 1090684467);
      STRINGS[1] = decrypt("".toCharArray(), 0x31af6e5753296ef8L ^ 0x31af6e575329a632L, 776587462 ^ 736648728);
      STRINGS[2] = decrypt("".toCharArray(), 0x6d508252f7217970L ^ 0x6d508252f721f9a8L, -2143942867 ^ -1166056611);
      STRINGS[3] = decrypt("".toCharArray(), 0xce5d61bf131e3ccL ^ 0xce5d61bf130c584L, -1191122460 ^ -1608347045);
      STRINGS[4] = decrypt("".toCharArray(), 0x855f552768185ec5L ^ 0x855f552768193e33L, -815709061 ^ 2026056742);
      STRINGS[5] = decrypt("".toCharArray(), 0x522487f5936b0ddaL ^ 0x522487f5936b061bL, 98065980 ^ 0xeb46801d);
      STRINGS[6] = decrypt("".toCharArray(), 0x964cc119a8831f7L ^ 0x964cc119a88af09L, -2059329395 ^ 1139913470);
      STRINGS[7] = decrypt("".toCharArray(), 0x90870cb67e0598eeL ^ 0x90870cb67e049524L, -1049800455 ^ -1941189409);
      STRINGS[8] = decrypt("".toCharArray(), 0x5c6db97ff90178b5L ^ 0x5c6db97ff9017d0bL, -1167217159 ^ 0x2ba28e39);
      STRINGS[9] = decrypt("".toCharArray(), 0x42e4cfc2ad224daeL ^ 0x42e4cfc2ad226a3cL, -1270138817 ^ 0xa897fde4);
      STRINGS[10] = decrypt("".toCharArray(), 0x77168051f5292084L ^ 0x77168051f529895cL, -1088738140 ^ 492376677);
      STRINGS[11] = decrypt("".toCharArray(), 0x2f5d5c3dbcdb8b71L ^ 0x2f5d5c3dbcdb77b6L, -1421294574 ^ 0x3b3cf4af);
      STRINGS[12] = decrypt("".toCharArray(), 0x7981695b68847d43L ^ 0x7981695b6884d589L, -1603306364 ^ 0xc7f6fa98);
      STRINGS[13] = decrypt("".toCharArray(), 0xed0b1b8c8fda7cbL ^ 0xed0b1b8c8fdc64fL, -220308028 ^ 505505035);
   }

   static {
      // Must run before anything reads STRINGS. Both parse methods and the constructor index it,
      // and would throw NullPointerException on a null table.
      initStrings();
      LOGGER = LogUtils.getLogger();
   }

   /**
    * Nested record of md5 and sha1 strings, with its own STRINGS table and decoder, filled in by
    * parseHashes.
    */
   public static class Hashes extends ValueObject {
      private static String[] STRINGS;
      public String md5;
      public String sha1;

      private static void initStrings() {
         STRINGS = new String[3];
         STRINGS[0] = decrypt("".toCharArray(), 0x61edfdd7c56b725dL ^ 0x61edfdd7c56b6bb7L, 1067104632 ^ 0x51a160af);
         STRINGS[1] = decrypt("".toCharArray(), 0x95fcd6f30dbc4df2L ^ 0x95fcd6f30dbc5b49L, 1801194422 ^ -1734389368);
         STRINGS[2] = decrypt("".toCharArray(), 0x2dd28db937275daeL ^ 0x2dd28db93727a643L, 664181879 ^ 661011429);
      }

      public Hashes() {
      }

      static {
         // Fills this class's own three-entry table on first use, independent of the outer class's
         // table.
         initStrings();
      }

      /**
       * Absent keys leave both md5 and sha1 at the STRINGS[0] default. An empty object, as passed
       * by parseObject when hashes is missing, gives two default fields.
       */
      public static Hashes parseHashes(JsonObject jsonObject) {
         ValueObjectRealm.Hashes hashes = new ValueObjectRealm.Hashes();
         String key = STRINGS[1];
         String fallback = STRINGS[0];
         hashes.md5 = JsonUtils.getStringOr(key, jsonObject, fallback);
         hashes.sha1 = JsonUtils.getStringOr(STRINGS[2], jsonObject, STRINGS[0]);
         return hashes;
      }

      // Decodes an obfuscated string constant in place.
      private static String decrypt(char[] chars, long seed, int key) {
         int base = (int) ((long) 2054210918 ^ -1775530053);
         int state = (base | key) & (~key | ~base);
         int start = (int) 212086154L;
         for (int index = (start | 0xca42d8a) & (~212086154 | ~start); index < chars.length; index++) {
            int seedBits = (int) seed;
            int seedMix = (state | seedBits) & (~seedBits | ~state);
            int constant = (int) 485684074L;
            int mask = (constant | 0xe30d0c95) - (constant & 0xe30d0c95);
            int indexMask = (index | mask) & (~mask | ~index);
            int combined = seedMix & ~indexMask | indexMask & ~seedMix;
            int offset = key - index * chars.length;
            state = index + (~((combined | offset) - (combined & offset) - 1) * key & ~index);
            char original = chars[index];
            // (a | b) - (a & b) equals a XOR b, the same per-character step as the outer decoder's
            // expression, written in another form.
            chars[index] = (char) ((original | state) - (original & state));
            int shift = ((int) ((long) 445170243 ^ 445170364) | ~index) - ~index;
            int rotated = key >>> ~(shift - 1);
            key = rotated + (key << shift & ~rotated);
            seed ^= (long) shift;
         }
         return new String(chars);
      }
   }
}
