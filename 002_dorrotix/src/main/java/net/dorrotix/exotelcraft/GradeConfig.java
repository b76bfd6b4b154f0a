/*
 * Holds a grade configuration that can be built three ways: Gson fills a new instance from a JSON
 * string, a Builder fills its name from an NBT compound, or the no-argument constructor uses a
 * fresh Builder. The Builder-based constructor copies only the name, so every other public field
 * keeps its Java default unless Gson sets it. Two separate static string tables, one on the class
 * and one on the Builder, are filled once at class initialization and supply the NBT keys.
 * buildTag writes the default biome id, not this instance's fields.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public class GradeConfig implements InfoLogger {
	public String name;
	public String displayName;
	public boolean visible;
	public float scale;
	public float speed;
	public List<BiomeEntry> entries;
	public float weight;
	public Map<String, Setting> properties;
	/**
	 * Table of string constants read by constant index; any index used elsewhere must stay below
	 * the length computed here.
	 */
	private static String[] strings = new String[(int)1447200861L ^ 0x5642885c];
	public float gravity;

	static {
		// Must run before buildTag reads the table, which the static initializer guarantees.
		initStrings();
	}

	private static void initStrings() {
		strings[(int)-2048543635L ^ 0x85e5b46d] = decryptString2("".toCharArray(), 0x1e8bc0da682598a9L ^ 0x1e8bc0da68241d14L, (int)424289603L ^ 0x57e3741b);
	}

	// Decodes an obfuscated string constant in place.
	private static String decryptString2(char[] chars, long key, int seed) {
		int mask = (int)(-856594840L ^ 1181666725L);
		int state = mask & ~seed | seed & ~mask;

		// Each char is combined with a state rebuilt from the running key, seed, index and array
		// length, so each position's output depends on every earlier step; the passed array is
		// overwritten and then wrapped.
		for(int index = (int)(-1938379618L ^ -1938379618L); index < chars.length; ++index) {
			int keyBits = (int)key;
			int mixed = (state | keyBits) & (~keyBits | ~state);
			int flip = (int)(1737542141L ^ -1737542142L);
			int indexBits = (index | flip) & (~flip | ~index);
			int combined = (mixed | indexBits) - (mixed & indexBits);
			int offset = seed - index * chars.length;
			state = index + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~index);
			char original = chars[index];
			// (a | s) & (~s | ~a) is a bitwise XOR written out, so the char is XORed with the low
			// 16 bits of state.
			chars[index] = (char)((original | state) & (~state | ~original));
			// shift is then used to rotate seed left: carry keeps the bits pushed out of the top
			// (the >>> by the negated shift) and adds them back at the bottom.
			int shift = ((int)(-1588790794L ^ -1588791031L) | ~index) - ~index;
			int carry = seed >>> ~shift + 1;
			seed = carry + (seed << shift & ~carry);
			key ^= (long)shift;
		}

		return new String(chars);
	}

	/**
	 * Only name is taken from the builder; all other fields are left at their defaults.
	 */
	public GradeConfig(GradeConfig.Builder builder) {
		this.name = builder.name;
	}

	public GradeConfig() {
		this(new GradeConfig.Builder());
	}

	/**
	 * Gson maps JSON members to these fields by name; members absent from the JSON keep their
	 * defaults.
	 */
	public static GradeConfig fromJson(String string) {
		Gson gSon = new Gson();
		return gSon.fromJson(string, GradeConfig.class);
	}

	/**
	 * A fresh Builder starts with a null name, so a compound without the name key gives a config
	 * whose name is null.
	 */
	public static GradeConfig fromNbt(CompoundTag nBTTagCompound) {
		return new GradeConfig.Builder().readNbt(nBTTagCompound).build();
	}

	@Override
	public CompoundTag buildTag() {
		// The index is x ^ x, which is zero, so this uses the first table slot as the key for the
		// default biome id.
		return new CompoundTagBuilder()
			.withString(strings[1942640868 ^ 1942640868], BiomeKeys.Biome.DEFAULT.id)
			.build();
	}

	public static class Builder {
		/**
		 * Separate table from the outer class's; filled by the static block at the end of Builder.
		 */
		private static String[] strings = new String[(int)(916136193L ^ 916136192L)];
		public String name;

		private static void initStrings() {
			strings[(int)(-1167715903L ^ -1167715903L)] = decryptString("".toCharArray(), 0xe1ada16b434152bfL ^ 0xe1ada16b4341ba77L, (int)260487659L ^ 0x686da4b2);
		}

		// Decodes an obfuscated string constant in place.
		private static String decryptString(char[] chars, long key, int seed) {
			int maskBase = (int)1138999745L;
			int mask = (maskBase | 0x6af3d43b) - (maskBase & 0x6af3d43b);
			int state = (mask | seed) & (~seed | ~mask);
			int start = (int)1563012749L;

			for(int index = start & ~1563012749 | 0x5d29ae8d & ~start; index < chars.length; ++index) {
				int keyBits = (int)key;
				int mixed = (state | keyBits) - (state & keyBits);
				int flip = (int)(-564366285L ^ 564366284L);
				int indexBits = index & ~flip | flip & ~index;
				int combined = mixed & ~indexBits | indexBits & ~mixed;
				int offset = seed - index * chars.length;
				state = index + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~index);
				char original = chars[index];
				chars[index] = (char)(original & ~state | state & ~original);
				int shift = ((int)(189689694L ^ 189689761L) | ~index) - ~index;
				int carry = seed >>> ~(shift - 1);
				seed = carry + (seed << shift & ~carry);
				key ^= (long)shift;
			}

			return new String(chars);
		}

		public GradeConfig.Builder readNbt(CompoundTag nBTTagCompound) {
			NbtTagReader nbtTagReader = new NbtTagReader(nBTTagCompound);
			// The builder's current name is passed as the fallback, so an absent key leaves name
			// unchanged.
			this.name = nbtTagReader.getStringOr(strings[(int)321297320L ^ 0x13269ba8], this.name);
			this.readExtras(nbtTagReader);
			return this;
		}

		private void readExtras(NbtTagReader nbtTagReader) {
		}

		public GradeConfig build() {
			return new GradeConfig(this);
		}

		static {
			initStrings();
		}
	}
}
