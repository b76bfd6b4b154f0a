/*
 * Wraps an int count in an immutable value object whose equality and hash depend only on the
 * number. Instances come from of, which runs validate first, or from the static initializer. CODEC
 * maps plain ints to instances through of and back through getValue. The static block runs
 * initStrings before setting the other fields, because validate's messages are held in strings.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import net.minecraft.SharedConstants;
import net.minecraft.util.Util;

import org.slf4j.Logger;

public class NonNegativeCount {
   /**
    * Shared instance that of returns, without validating, when its argument matches the constant
    * it tests.
    */
   private static final NonNegativeCount ZERO;
   private static final Logger LOGGER;
   public static final Codec<NonNegativeCount> CODEC;
   private static String[] strings = new String[(int)((long)481414062 ^ 481414060)];
   private final int value;

   /**
    * Equal arguments can yield the same cached object or fresh ones, so callers should compare
    * with equals, not ==.
    */
   public static NonNegativeCount of(int value) {
      if (value == (int)(3980706909669644764L ^ 3980706909669644765L)) {
         return ZERO;
      } else {
         validate(value);
         return new NonNegativeCount(value);
      }
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0x71b3779faacc6234L ^ 0x71b3779faacc7f92L, (int)((long)-2129044828 ^ 1006001921));
      strings[1] = decryptString("".toCharArray(), 0x2f511dccbdd86d6L ^ 0x2f511dccbdcffebL, (int)((long)-1993610266 ^ -1634818533));
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // A null or any other type fails the instanceof test and gives false.
         return other instanceof NonNegativeCount && this.value == ((NonNegativeCount)other).value
            ? true
            : false;
      }
   }

   private static void validate(int value) {
      // Negative values throw an IllegalArgumentException with strings[0] as the message, passed
      // through Util.pauseInIde first. Zero is accepted, but when running in the IDE it logs the
      // warning in strings[1]. For example, -3 throws, 0 returns after the IDE warning, and 5
      // returns silently.
      if (value < (int)(3379743219850639136L ^ 3379743219850639136L)) {
         throw Util.pauseInIde(new IllegalArgumentException(strings[(int)(1571779723610410536L ^ 1571779723610410536L)]));
      } else if (value == (int)(3252909744619962335L ^ 3252909744619962335L) && SharedConstants.IS_RUNNING_IN_IDE) {
         LOGGER.warn(strings[1]);
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same int that equals compares, which keeps the two consistent.
      return Integer.hashCode(this.value);
   }

   @Override
   public String toString() {
      return Integer.toString(this.value);
   }

   /**
    * This constructor does no checks. Its only callers are of, after validate, and the static
    * block.
    */
   private NonNegativeCount(int value) {
      this.value = value;
   }

   // Decodes an obfuscated string constant.
   private static String decryptString(char[] keyChars, long key, int initK) {
      int stateBase = (int)1862333552L;
      int state = (stateBase | 0xe44ec7ae) & (~-464599122 | ~stateBase);
      state = state & ~initK | initK & ~state;
      int startBase = (int)-1060767997L;

      for (int index = (startBase | 0xc0c5f703) & (~-1060767997 | ~startBase); index < keyChars.length; index++) {
         int keyLow = (int)key;
         int mixed = (state | keyLow) - (state & keyLow);
         int mask = (int)((long)-1631708516 ^ 1631708515);
         int indexMask = (index | mask) & (~mask | ~index);
         int combined = (mixed | indexMask) - (mixed & indexMask);
         int offset = initK - index * keyChars.length;
         state = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * initK & ~index);
         char keyChar = keyChars[index];
         keyChars[index] = (char)((keyChar | state) & (~state | ~keyChar));
         int shift = ((int)((long)-677979196 ^ -677979333) | ~index) - ~index;
         int high = initK >>> ~shift + 1;
         initK = high + (initK << shift & ~high);
         key ^= (long)shift;
      }

      return new String(keyChars);
   }

   public int getValue() {
      return this.value;
   }

   static {
      initStrings();
      // Decoding runs each int through of, so a negative number in data throws from validate
      // instead of producing an instance.
      CODEC = Codec.INT.xmap(NonNegativeCount::of, NonNegativeCount::getValue);
      ZERO = new NonNegativeCount((int)(2420873228540787230L ^ 2420873228540787231L));
      LOGGER = LogUtils.getLogger();
   }
}
