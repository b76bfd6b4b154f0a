/*
 * Picks an entry from a list with probability proportional to its weight. totalWeight sums the
 * weights, getWeightedItem draws a number below a given total, and getItemAtWeight walks the list
 * subtracting weights until the draw goes negative. getRandomItem chains these three steps
 * together.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public class WeightedRandomPicker {
	/**
   * Sums the weights of all entries in the list; throws if the total
   * exceeds Integer.MAX_VALUE.
   */
   public static int totalWeight(final List<? extends Weighted2> list) {
      // A long accumulator lets a sum past the int range be detected instead of wrapping.
      long i = 0L;

      for(final Weighted2 weighted : list) {
         i += (long)weighted.getWeight().asInt();
      }

      if (i > 2147483647L) {
         throw new IllegalArgumentException(strings[0]);
      } else {
         return (int)i;
      }
   }

   public static <T extends Weighted2> Optional<T> getWeightedItem(final RandomSource random, final List<T> list, final int maxWeight) {
      if (maxWeight < 0) {
         // A negative total is rejected, and Util.pauseInIde wraps the exception before it is
         // thrown.
         throw (IllegalArgumentException)Util.pauseInIde(new IllegalArgumentException(strings[1]));
      } else if (maxWeight == 0) {
         // A zero total, such as an empty list, yields no entry.
         return Optional.empty();
      } else {
         int i = random.nextInt(maxWeight);
         return getItemAtWeight(list, i);
      }
   }

   public static <T extends Weighted2> Optional<T> getItemAtWeight(final List<T> list, int weight) {
      for(final T weighted : list) {
         // With weights 2, 3 and 5 and weight 4: 4-2=2, then 2-3=-1, so the second entry is
         // returned; a weight at or above the total returns empty.
         weight -= weighted.getWeight().asInt();
         if (weight < 0) {
            return Optional.of(weighted);
         }
      }

      return Optional.empty();
   }

   public static <T extends Weighted2> Optional<T> getRandomItem(final RandomSource random, final List<T> list) {
      return getWeightedItem(random, list, totalWeight(list));
   }

   static private String[] strings;
   
	private static void initStrings() {
		strings = new String[2];
		fillStrings();
	}
	
	private static void fillStrings() {		
		strings[0] = decodeString("".toCharArray(), 0x58417affac18589bL ^ 0xa8b82e96f070622fL, -637284117);
		strings[1] = decodeString("".toCharArray(), 0x2e3f324f8282ffb3L ^ 0x7c3b2241a4dec5edL, -1473694325);		
	}
	
	// Reverses the XOR encoding applied to the string constants.
	private static String decodeString(final char[] chars, long mask, int pad) { 
	    for(int i=0;i<chars.length;i++) {
	        chars[i] ^= pad ^ (int) mask^ ~i;
	        pad = Integer.rotateLeft(pad, 3) ^ 1850440538 * i;
	        mask ^= (long) i;
	    }
	    return new String(chars);
	}      
	

	static {
		// Fills strings when the class loads, before totalWeight or getWeightedItem can throw with
		// it.
		initStrings();
	}
}
