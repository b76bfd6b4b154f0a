/*
 * Picks one entry from a list with probability proportional to its weight. pickWeighted sums the
 * weights, or takes a total from the caller, then draws an index in [0, total). pickByWeight walks
 * the list and subtracts each weight until the index goes negative. A zero total gives an empty
 * result. A negative total, or a sum above the limit in totalWeight, throws.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public class WeightedRandom {
	private static String[] strings = new String[(int)(-1334548329L ^ -1334548331L)];

	public static int totalWeight(List<? extends Weighted2> list) {
		// The sum is kept as a long so the limit check can see totals beyond the int range before
		// the cast.
		long total = (0xc50219ec331d1ea1L ^ 0xc50219ec331d1ea1L);

		for(Weighted2 weighted : list) {
			total += (long)weighted.getWeight().asInt();
		}

		// Exceeding the limit throws rather than letting the int cast wrap.
		if(total > (0x6d316637c08a1e5aL ^ 0x6d316637bf75e1a5L)) {
			throw new IllegalArgumentException(strings[(int)835750554L ^ 835750555]);
		} else {
			return (int)total;
		}
	}

	public static <T extends Weighted2> Optional<T> pickWeighted(RandomSource randomSource, List<T> list) {
		return pickWeighted(randomSource, list, totalWeight(list));
	}

	/**
	 * total should equal the list's real weight sum: a larger total lets the drawn index pass
	 * every entry and come back empty.
	 */
	public static <T extends Weighted2> Optional<T> pickWeighted(RandomSource randomSource, List<T> list, int total) {
		if(total < 0) {
			throw (IllegalArgumentException)Util.pauseInIde(new IllegalArgumentException(strings[(int)(-1367338386L ^ -1367338386L)]));
		} else if(total == 0) {
			return Optional.empty();
		} else {
			// nextInt(total) returns a value from 0 to total - 1.
			int index = randomSource.nextInt(total);
			return pickByWeight(list, index);
		}
	}

	// Subtracts each entry's weight until the index drops below zero.
	public static <T extends Weighted2> Optional<T> pickByWeight(List<T> list, int index) {
		for(T entry : list) {
			// Example: weights 3, 1, 2 and index 3; 3 - 3 = 0 is not negative, so continue; 0 - 1
			// = -1, so the second entry is returned.
			if((index -= entry.getWeight().asInt()) >= 0) {
				continue;
			}
			return Optional.of(entry);
		}

		// Reached only when index is at least the sum of all weights, including an empty list.
		return Optional.empty();
	}

	private static void initStrings() {
		strings[(int)(-416622111L ^ -416622111L)] = decryptString2("".toCharArray(), 0x3c7f07d48d6e2ea1L ^ 0x3c7f07d48d6e659eL, (int)(561308387L ^ -1522756709L));
		strings[(int)-161329107L ^ -161329108] = decryptString2("".toCharArray(), 0x8d64884399eebd31L ^ 0x8d64884399ee9ed2L, (int)1739249642L ^ 0x1db67869);
	}

	// Decodes an obfuscated string constant in place.
	private static String decryptString2(char[] chars, long key, int seed) {
		int maskBase = (int)-408064583L;
		int mask = (maskBase | 0x1bbe5ef8) & (~465460984 | ~maskBase);
		int state = mask & ~seed | seed & ~mask;
		int start = (int)-447264436L;

		for(int index = start & ~-447264436 | 0xe557494c & ~start; index < chars.length; ++index) {
			int keyBits = (int)key;
			int mixed = state & ~keyBits | keyBits & ~state;
			int flipBase = (int)-1205650251L;
			int flip = (flipBase | 0x47dcc34a) & (~1205650250 | ~flipBase);
			int indexBits = (index | flip) - (index & flip);
			int combined = mixed & ~indexBits | indexBits & ~mixed;
			int offset = seed - index * chars.length;
			state = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * seed & ~index);
			char original = chars[index];
			chars[index] = (char)((original | state) & (~state | ~original));
			int shiftBase = (int)-1890732199L;
			int shift = ((shiftBase | 0x8f4db7a6) - (shiftBase & 0x8f4db7a6) | ~index) - ~index;
			// ~(shift - 1) equals -shift, so carry holds the top shift bits and seed is rotated
			// left by shift.
			int carry = seed >>> ~(shift - 1);
			seed = carry + (seed << shift & ~carry);
			key ^= (long)shift;
		}

		return new String(chars);
	}

	static {
		initStrings();
	}
}
