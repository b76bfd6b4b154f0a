/*
 * Parses a paged JSON listing of server entries into page, page-size, total and item fields, and
 * checks whether the page reached covers the reported total. The lookup keys and the log message
 * come from a static string table that initStrings fills once when the class loads, before
 * fromJson can read it. fromJson catches any exception thrown while parsing, logs it and returns
 * whatever fields were filled by then.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.dto.ValueObject;
import com.mojang.realmsclient.util.JsonUtils;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

public class PagedResult
   extends ValueObject {
   public int total;
   public int pageSize;
   public int page;
   public List<RealmsServerInfo> items;
   private static final Logger LOGGER;

   private static String[] strings = new String[5];

   static { initStrings(); }
   static { LOGGER = LogUtils.getLogger(); }

   /**
    * Starts an empty listing at page 0 with total -1, so isValidPage stays false until a positive
    * total is set.
    */
   public PagedResult(int pageSize) {
      this.items = Collections.emptyList();
      this.page = 0;
      this.pageSize = pageSize;
      this.total = -1;
   }

   /**
    * Leaves items null and every count at 0; fromJson fills them in afterwards.
    */
   public PagedResult() {
   }

   /** Restores the encoded string constants. */
   private static String decode(char[] chars, long seed, int key) {
      int mask = (int) ((long) -2106693873 ^ 1043074503) ^ key;
      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) seed ^ ~index;
         int offset = key - index * chars.length;
         mask = index + (~((mixed ^ offset) - 1) * key & ~index);
         chars[index] = (char) (chars[index] ^ mask);
         int shift = index & 0xFF;
         key = Integer.rotateLeft(key, shift);
         seed ^= (long) shift;
      }
      return new String(chars);
   }

   public boolean isValidPage() {
      // True only when page, pageSize and total are all positive and page * pageSize reaches
      // total; for example, page 3 with size 10 and total 25 gives 30 >= 25, which is true, while
      // page 2 gives 20, which is false.
      return this.page * this.pageSize >= this.total && this.page > 0 && this.total > 0 && this.pageSize > 0;
   }

   private static void initStrings() {
      strings[0] = decode("".toCharArray(), 0xe476f11a3ec5db1aL ^ 0xe476f11a3ec5e2f0L, (int) ((long) -1611710365 ^ 201263051));
      strings[1] = decode("".toCharArray(), 0xb4c88b9fe33ebbe3L ^ 0xb4c88b9fe33e7cbaL, 1642785206 & ~-382229903 | 0xe937a271 & ~1642785206);
      strings[2] = decode("".toCharArray(), 0x80cc0ad0832799bfL ^ 0x80cc0ad0832749dbL, -1230478757 & ~-2002480938 | 0x88a490d6 & ~-1230478757);
      strings[3] = decode("".toCharArray(), 0x91b73dc24adeca6dL ^ 0x91b73dc24ade603bL, (int) ((long) 1323195767 ^ 1140218028));
      strings[4] = decode("".toCharArray(), 0xb7057cf2e51ce8b0L ^ 0xb7057cf2e51c8e7fL, -1767429997 ^ 0xd9482ce9);
   }

   public static PagedResult fromJson(String json) {
      PagedResult result = new PagedResult();
      // A fresh mutable list is set before parsing, so items can be appended and stays non-null
      // even if parsing fails.
      result.items = Lists.newArrayList();

      try {
         JsonObject object = JsonParser.parseString(json).getAsJsonObject();
         // Items are read only when the keyed value is an array; a missing key makes Gson's get
         // return null, and the resulting exception also skips reading the three counts.
         if (object.get(strings[1]).isJsonArray()) {
            for (JsonElement element : object.get(strings[1]).getAsJsonArray()) {
               result.items.add(RealmsServerInfo.fromJson(element.getAsJsonObject()));
            }
         }

         // Each count falls back to 0 when its key is absent.
         result.page = JsonUtils.getIntOr(strings[4], object, 0);
         result.pageSize = JsonUtils.getIntOr(strings[2], object, 0);
         result.total = JsonUtils.getIntOr(strings[0], object, 0);
      } catch (Exception exception) {
         // Only the exception message is passed to the logger, as a format argument, and the
         // partly filled result is still returned.
         LOGGER.error(strings[3], exception.getMessage());
      }

      return result;
   }
}
