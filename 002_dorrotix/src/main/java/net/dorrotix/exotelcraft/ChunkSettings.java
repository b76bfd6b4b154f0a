/*
 * Holds the environment settings for one chunk type: sky, fog, light, weather, mob caps and
 * similar values. fromNbt reads a type id through Builder, and the constructor fills every other
 * field from one of two presets chosen by matching that id against BiomeKeys.Chunk PRIMARY or
 * SECONDARY. buildTag writes back only the type id, so an NBT round trip keeps the type and
 * rebuilds the rest from the preset. fromJson instead fills fields straight from JSON and never
 * runs the Builder constructor, so no preset applies there.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;

public class ChunkSettings implements InfoLogger {

	/**
	 * Filled once by the static initializer: index 2 is the NBT key for the type, while 1 and 0
	 * are the effect values of the first and second presets.
	 */
	private static String[] CHUNK_STRINGS = new String[3];
	public String chunkType;

	public int tickRate, maxPlayers, seed;

	public int minY, previewer;

	public boolean showSky, showFog;

	public float sunBrightness, globalLight, fullFogIntensity, gazeLayerOrigin, gazeStartLayer, nebulaMin, nebulaMax;

	public String effect;

	public float temperature, humidity, rainIntensity, windSpeed;

	public int mobCapMonsters, mobCapAnimals, spawnWeight;

	@Override
	public CompoundTag buildTag() {
		// Only chunkType is stored; the other fields return through the preset when read back with
		// fromNbt.
		return new CompoundTagBuilder().withString(CHUNK_STRINGS[2], chunkType).build();
	}

	public static ChunkSettings fromJson(String json) {
		// Fields absent from the JSON keep their Java defaults (0, false, null), since no preset
		// is applied on this path.
		Gson GSON = new Gson();
		return GSON.fromJson(json, ChunkSettings.class);
	}

	public static ChunkSettings fromNbt(CompoundTag tag) {
		return new Builder().readNbt(tag).build();
	}

	static {
		// Runs at class initialization, before buildTag or either preset can read CHUNK_STRINGS.
		initStrings();
	}

	private static void initStrings() {
		CHUNK_STRINGS[0] = decodeChars("".toCharArray(), 0x3C55L, 0x9E24CFE7);
		CHUNK_STRINGS[1] = decodeChars("".toCharArray(), 0x145D4L, 0x7C98EE80);
		CHUNK_STRINGS[2] = decodeChars("".toCharArray(), 0xF3DFL, 0x297428A4);
	}

	// Decodes the characters in place with a key and salt that change per character.
	private static String decodeChars(char[] chars, long key, int salt) {
		int state = 0x4952C5EE ^ salt;
		for (int index = 0; index < chars.length; index++) {
			int mixed = state ^ (int) key ^ ~index;
			int offset = salt - index * chars.length;
			state = index + (-(mixed ^ offset) * salt & ~index);
			chars[index] = (char) (chars[index] ^ state);
			int shift = index & 0xFF;
			salt = Integer.rotateLeft(salt, shift);
			key ^= shift;
		}
		return new String(chars);
	}

	/**
	 * Preset for the primary type: sky shown, effect from index 1, and both gaze layers at 200.
	 */
	public void applyDefaultsFirst() {
		this.showSky = true;
		this.maxPlayers = 0;
		this.previewer = 8;
		this.effect = CHUNK_STRINGS[1];
		this.showFog = true;
		this.sunBrightness = Float.intBitsToFloat(0x442B1A5E);
		this.globalLight = Float.intBitsToFloat(0x442B1A5E);
		this.fullFogIntensity = 512.0F;
		this.nebulaMin = 512.0F;
		this.gazeLayerOrigin = 200.0F;
		this.gazeStartLayer = 200.0F;
		this.nebulaMax = 80.0F;
		this.temperature = 160.0F;
		this.humidity = 80.0F;
		this.rainIntensity = 8.5F;
		this.windSpeed = 12.0F;
		this.minY = -10;
		this.mobCapMonsters = 3;
		this.mobCapAnimals = 0;
		this.spawnWeight = 15;
		this.seed = 3;
		this.tickRate = 0;
	}

	/**
	 * Matches the first preset except that the sky is hidden, the effect comes from index 0, and
	 * both gaze layers are at 100.
	 */
	public void applyDefaultsSecond() {
		this.showSky = false;
		this.maxPlayers = 0;
		this.previewer = 8;
		this.effect = CHUNK_STRINGS[0];
		this.showFog = true;
		this.sunBrightness = Float.intBitsToFloat(0x442B1A5E);
		this.globalLight = Float.intBitsToFloat(0x442B1A5E);
		this.fullFogIntensity = 512.0F;
		this.nebulaMin = 512.0F;
		this.gazeLayerOrigin = 100.0F;
		this.gazeStartLayer = 100.0F;
		this.nebulaMax = 80.0F;
		this.temperature = 160.0F;
		this.humidity = 80.0F;
		this.rainIntensity = 8.5F;
		this.windSpeed = 12.0F;
		this.minY = -10;
		this.mobCapMonsters = 3;
		this.mobCapAnimals = 0;
		this.spawnWeight = 15;
		this.seed = 3;
		this.tickRate = 0;
	}

	public ChunkSettings(Builder builder) {
		this.chunkType = builder.typeId;
		// Objects.equals tolerates a null chunkType; an id matching neither preset leaves every
		// other field at its Java default.
		if (Objects.equals(chunkType, BiomeKeys.Chunk.PRIMARY.id)) {
			applyDefaultsFirst();
		} else if (Objects.equals(chunkType, BiomeKeys.Chunk.SECONDARY.id)) {
			applyDefaultsSecond();
		}
	}

	public static class Builder {
		/**
		 * Holds the NBT key for the type id, filled by this class's own static initializer.
		 */
		private static String[] BUILDER_STRINGS = new String[1];

		private static void initBuilderStrings() {
			BUILDER_STRINGS[0] = decodeBuilderChars("".toCharArray(), 0x4F79L, 0xA615D63F);
		}

		// Decodes the characters in place with a key and salt that change per character.
		private static String decodeBuilderChars(char[] chars, long key, int salt) {
			int state = 0x8D8FD3AC ^ salt;
			for (int index = 0; index < chars.length; index++) {
				int mixed = state ^ (int) key ^ ~index;
				int offset = salt - index * chars.length;
				state = index + (-(mixed ^ offset) * salt & ~index);
				chars[index] = (char) (chars[index] ^ state);
				int shift = index & 0xFF;
				salt = Integer.rotateLeft(salt, shift);
				key ^= shift;
			}
			return new String(chars);
		}

		public String typeId;

		public Builder() {
		}

		static {
			initBuilderStrings();
		}

		public Builder readNbt(CompoundTag tag) {
			NbtTagReader r = new NbtTagReader(tag);
			// The builder's current typeId is passed as the fallback, which is null on a fresh
			// Builder.
			this.typeId = r.getStringOr(BUILDER_STRINGS[0], typeId);
			applyExtras(r);
			return this;
		}

		private void applyExtras(NbtTagReader r) {

		}

		public ChunkSettings build() {
			// The preset choice happens in the ChunkSettings constructor, so typeId must be set
			// before this call.
			return new ChunkSettings(this);
		}
	}
}
