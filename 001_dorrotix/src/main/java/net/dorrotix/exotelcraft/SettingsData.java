/*
 * Holds a settings record that can be built from JSON through Gson or from an NBT compound through
 * its Builder, and written back to NBT. Gson fills the public fields directly, while the NBT path
 * goes through Builder.readNbt, then build, then the Builder constructor, which copies only the
 * name; toNbt likewise writes only the name. The NBT key comes from a static string table filled
 * once when a class initializes, and the outer class and Builder each keep their own table.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public class SettingsData
		
		
		implements NbtSerializable
		
		{
	public String name;

	public String description;

	public boolean enabled;

	public float volume;

	public float brightness;

	public float scale;

	public float opacity;

	public Map<String, Setting> entries;
	public List<ItemEntry> items;

	/**
	 * Starts from a fresh Builder, so name is whatever an unset Builder holds, which is null for a
	 * String field.
	 */
	public SettingsData() {
		this(new Builder());
	}
	
	public SettingsData(Builder builder) {
		this.name = builder.name;
	}
	
	/**
	 * Gson sets fields from matching JSON member names, so every public field can be filled here;
	 * a new Gson is made on each call.
	 */
	public static SettingsData fromJson(String jsonData) {
		Gson gson = new Gson();
		
		return gson.fromJson(jsonData, SettingsData.class);
	}
	
	public static SettingsData fromNbt(CompoundTag compoundTag) {
		return new Builder().readNbt(compoundTag).build();
	}
	
	@Override
	public CompoundTag toNbt() {
		CompoundTagBuilder compoundTagBuilder = new CompoundTagBuilder();
		
		// The key is the outer class's own table entry, filled by the static block below before
		// any instance can exist.
		compoundTagBuilder.withString(strings[0], this.name);
		
		return compoundTagBuilder.build();
	}
	

	public static class Builder
			
			
			{
		public String name;

		public Builder() {
		}



		/**
		 * Reads the name under the shared key, passing the builder's current name along with it,
		 * then runs readExtra and returns this so build can be chained.
		 */
		public Builder readNbt(CompoundTag compoundTag) {
			CompoundTagReader readHelper = new CompoundTagReader(compoundTag);
			
			
			this.name = readHelper.getString(strings[0], this.name);

			readExtra(readHelper);
			
			return this;
		}

		public SettingsData build() {
			return new SettingsData(this);
		}
		
		/**
		 * Called last in readNbt with the same reader; its body reads nothing.
		 */
		private void readExtra(CompoundTagReader r) {
		}
		private static String[] strings;
		// Decodes an obfuscated string constant in place
		private static String decodeString(char[] stringData, long keyData, int keyIv) {
			int keyIvPart = keyIv;
			for(int i = 0; i < stringData.length; i++){
				stringData[i] ^= keyIvPart ^ (int) keyData ^ ~i;
				keyIvPart = Integer.rotateLeft(keyIvPart, 3) ^ i * 1850440538;
				keyData ^= (long) i;
			}
			return new String(stringData);
		}
		private static void fillStrings() {
			strings[0] = decodeString("".toCharArray(), 0xb33105e4445cb4e6L ^ 0xa353c8665751c6a0L, -1200726210);
		}
		/**
		 * Allocates the one-slot table before fillStrings writes into it.
		 */
		private static void initStrings() {
			strings = new String[1];
			fillStrings();
		}
		static {
			// Runs when Builder first initializes, so the key is set before readNbt can use it.
			initStrings();
		}
	}
	private static String[] strings;
	// Decodes an obfuscated string constant in place
	private static String decodeString(char[] stringData, long keyData, int keyIv) {
		int keyIvPart = keyIv;
		for(int i = 0; i < stringData.length; i++){
			stringData[i] ^= keyIvPart ^ (int) keyData ^ ~i;
			keyIvPart = Integer.rotateLeft(keyIvPart, 3) ^ i * 1850440538;
			keyData ^= (long) i;
		}
		return new String(stringData);
	}
	private static void fillStrings() {
		strings[0] = decodeString("".toCharArray(), 0x5141c141a9d541f5L ^ 0xe056139cecd340f7L, -32254805);
	}
	private static void initStrings() {
		strings = new String[1];
		fillStrings();
	}
	static {
		// Fills the outer table on class load, ahead of any toNbt call.
		initStrings();
	}
}
