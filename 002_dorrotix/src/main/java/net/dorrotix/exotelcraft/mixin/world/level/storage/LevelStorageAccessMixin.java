/*
 * Gives a world's storage access two mod-specific saved records through WorldGenHolder.
 * getSettings and setSettings read and write a ProposalState as indented JSON at the
 * DATA_DIRECTORY resource. getContext and setContext read and write a DimensionData as compressed
 * NBT at SAVE_DATA_FILE. Each method calls checkLock first. Reads fall back to a fresh default,
 * writes go through a temporary file and Util.safeReplaceFile, and failures are logged rather than
 * thrown.
 */
package net.dorrotix.exotelcraft.mixin.world.level.storage;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.dorrotix.exotelcraft.CubeSkies;
import net.dorrotix.exotelcraft.DataResults;
import net.dorrotix.exotelcraft.EventSequence;
import net.dorrotix.exotelcraft.DimensionData;
import net.dorrotix.exotelcraft.LevelResources;
import net.dorrotix.exotelcraft.PotionRecipe;
import net.dorrotix.exotelcraft.ProposalState;
import net.dorrotix.exotelcraft.Unlockable;
import net.dorrotix.exotelcraft.WorldGenHolder;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Util;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = LevelStorageSource.LevelStorageAccess.class, priority = 1)
public abstract class LevelStorageAccessMixin implements WorldGenHolder
{
	@Shadow @Final LevelStorageSource.LevelDirectory levelDirectory;
	/**
	 * The vanilla check throws when this session's world lock is no longer held, which stops the
	 * read or write before any file is touched.
	 */
	@Shadow private void checkLock() {}
	@Shadow public Path getLevelPath(LevelResource levelResource) {return null;}

	@Unique private static final Logger logger = LogUtils.getLogger();

	/**
	 * The Sky codec covers only present values, so the map is stored as two fields: present_skies
	 * maps keys to skies, and empty_skies lists keys with no sky. For example, {A: Optional.of(s),
	 * B: Optional.empty()} encodes as present_skies {A: s} and empty_skies [B]. Each field decodes
	 * to empty when missing.
	 */
	@Unique private static final Codec<Map<ResourceKey<DimensionType>, Optional<CubeSkies.Sky>>> dimensionSkiesCodec = RecordCodecBuilder.create(instance -> instance.group(
			Codec.unboundedMap(ResourceKey.codec(Registries.DIMENSION_TYPE), CubeSkies.Sky.CODEC).fieldOf("present_skies").orElse(Map.of()).forGetter(map -> map.entrySet().stream().filter(e -> e.getValue().isPresent()).collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().get()))),
			ResourceKey.codec(Registries.DIMENSION_TYPE).listOf().fieldOf("empty_skies").orElse(List.of()).forGetter(map -> map.entrySet().stream().filter(e -> e.getValue().isEmpty()).map(Map.Entry::getKey).toList())
	).apply(instance, (present, empty) -> {
		Map<ResourceKey<DimensionType>, Optional<CubeSkies.Sky>> result = new HashMap<>();
		present.forEach((key, sky) -> result.put(key, Optional.of(sky)));
		// Empty keys are added after present ones, so a key listed in both decodes as having no
		// sky.
		empty.forEach(key -> result.put(key, Optional.empty()));
		return result;
	}));

	@Override
	public ProposalState getSettings() {
		checkLock();
		Path path = getLevelPath(LevelResources.DATA_DIRECTORY);
		// A missing file is not treated as an error: control falls through to a fresh
		// ProposalState without logging.
		if (Files.exists(path))
		{
			try (BufferedReader bufferedReader = Files.newBufferedReader(path, Charsets.UTF_8)) {
				ProposalState voteStorage;
				try (JsonReader jsonReader = new JsonReader(bufferedReader)) {
					JsonElement jsonElement = Streams.parse(jsonReader);
					// Rejects text after the first JSON value. A JSON null document skips this
					// check and goes straight to decoding.
					if (!jsonElement.isJsonNull() && jsonReader.peek() != JsonToken.END_DOCUMENT) {throw new JsonSyntaxException("Did not consume the entire document.");}
					// Decode errors are logged with the "Rule decoding: " prefix. A partial result
					// is used when one exists, otherwise a new ProposalState.
					voteStorage = ProposalState.CODEC.parse(new Dynamic<>(JsonOps.INSTANCE, jsonElement)).resultOrPartial(Util.prefix("Rule decoding: ", logger::error)).orElseGet(ProposalState::new);
				}
				return voteStorage;
			}
			catch (Exception e) {logger.warn("Failed to read votes from {}", path, e);}
		}
		return new ProposalState();
	}

	@Override
	public void setSettings(ProposalState voteStorage) {
		checkLock();
		Path path = getLevelPath(LevelResources.DATA_DIRECTORY);
		try {
			// Encoding into a temporary file in the level directory first means an exception below
			// skips the replace step and leaves the existing file at path untouched.
			Path path2 = Files.createTempFile(this.levelDirectory.path(), "votes", ".json");
			try (BufferedWriter bufferedWriter = Files.newBufferedWriter(path2, Charsets.UTF_8)) {
				DataResult<JsonElement> dataResult = ProposalState.CODEC.encodeStart(JsonOps.INSTANCE, voteStorage);
				try (JsonWriter jsonWriter = new JsonWriter(bufferedWriter)) {
					jsonWriter.setIndent("  ");
					Streams.write(DataResults.unwrapResult(dataResult, IOException::new), jsonWriter);
				}
			}
			Path path3 = getLevelPath(LevelResources.TEST_STRUCTURES_DIR);
			// Moves the temporary file to path, with the TEST_STRUCTURES_DIR path passed as the
			// backup location for the previous file.
			Util.safeReplaceFile(path, path2, path3);
		} catch (Exception e) {logger.warn("Failed to write votes to {}", path, e);}
	}

	@Override
	public DimensionData getContext(RegistryAccess registryAccess) {
		checkLock();
		Path path = getLevelPath(LevelResources.SAVE_DATA_FILE);
		// Holds an empty hub type, three empty lists, a zero level, experience and count, and
		// empty maps. It is returned both when no regular file exists and when loading throws.
		DimensionData defaultStorage = new DimensionData(Optional.empty(), Lists.newArrayList(), Lists.newArrayList(), Lists.newArrayList(), 0, 0, 0, Map.of(), Map.of(), registryAccess);
		if (!Files.isRegularFile(path)) {return defaultStorage;}
		else
		{
			try
			{
				CompoundTag rootTag = NbtIo.readCompressed(path, NbtAccounter.unlimitedHeap());
				// Each read yields an empty Optional when its key is missing or fails to decode,
				// so the other fields still load.
				Optional<Holder<DimensionType>> hubDimensionType = rootTag.read("hub_dimension_type", DimensionType.CODEC);
				// Lists are copied into an ArrayList so the result is mutable, and an absent list
				// becomes a new empty ArrayList.
				List<Unlockable> effectsUnlocked = rootTag.read("effects_unlocked", Unlockable.CODEC.listOf()).map(ArrayList::new).orElseGet(ArrayList::new);
				List<PotionRecipe> specialMinesUnlocked = rootTag.read("special_mines_unlocked", PotionRecipe.CODEC.listOf()).map(ArrayList::new).orElseGet(ArrayList::new);
				List<PotionRecipe> specialMinesWon = rootTag.read("special_mines_won", PotionRecipe.CODEC.listOf()).map(ArrayList::new).orElseGet(ArrayList::new);
				int mineCrafterLevel = rootTag.getIntOr("mine_crafter_level", 0);
				int mineCrafterExp = rootTag.getIntOr("mine_crafter_exp", 0);
				int levelCount = rootTag.getIntOr("level_count", 0);
				Map<ResourceKey<Level>, EventSequence> events = rootTag.read("events", Codec.unboundedMap(ResourceKey.codec(Registries.DIMENSION), EventSequence.CODEC)).orElseGet(Map::of);
				// Read with dimensionSkiesCodec, the same codec setContext writes with. An absent
				// field gives an immutable empty map.
				Map<ResourceKey<DimensionType>, Optional<CubeSkies.Sky>> dimensionSkies = rootTag.read("dimension_skies", dimensionSkiesCodec).orElseGet(Map::of);
				return new DimensionData(hubDimensionType, effectsUnlocked, specialMinesUnlocked, specialMinesWon, mineCrafterLevel, mineCrafterExp, levelCount, events, dimensionSkies, registryAccess);
			}
			catch (Exception e)
			{
				logger.error("Failed to load Exotelcraft save data from {}", path, e);
				return defaultStorage;
			}
		}
	}

	@Override
	public void setContext(DimensionData exotelcraftSaveStorage, RegistryAccess registryAccess) {
		checkLock();

		CompoundTag rootTag = new CompoundTag();
		// These registry-aware ops are passed only to the events and dimension_skies stores.
		DynamicOps<Tag> dynamicOps = registryAccess.createSerializationContext(NbtOps.INSTANCE);

		// The hub key is written only when a type is present, and getContext reads its absence
		// back as an empty Optional.
		exotelcraftSaveStorage.getDimensionType().ifPresent(holder -> rootTag.store("hub_dimension_type", DimensionType.CODEC, holder));
		rootTag.store("effects_unlocked", Unlockable.CODEC.listOf(), Lists.newArrayList(exotelcraftSaveStorage.getFeatures()));
		rootTag.store("special_mines_unlocked", PotionRecipe.CODEC.listOf(), exotelcraftSaveStorage.availableEntries);
		rootTag.store("special_mines_won", PotionRecipe.CODEC.listOf(), exotelcraftSaveStorage.spentEntries);
		// Keys here must match those read in getContext. The getTicks value is stored under
		// level_count and read back as the seventh constructor argument.
		rootTag.putInt("mine_crafter_level", exotelcraftSaveStorage.getLevel());
		rootTag.putInt("mine_crafter_exp", exotelcraftSaveStorage.getExperience());
		rootTag.putInt("level_count", exotelcraftSaveStorage.getTicks());
		rootTag.store("events", Codec.unboundedMap(ResourceKey.codec(Registries.DIMENSION), EventSequence.CODEC), dynamicOps, exotelcraftSaveStorage.getLevelSettings());
		rootTag.store("dimension_skies", dimensionSkiesCodec, dynamicOps, exotelcraftSaveStorage.skyboxes);

		saveExotelcraftSaveToNbt(rootTag);
	}

	private void saveExotelcraftSaveToNbt(CompoundTag compoundTag) {
		// The temporary file goes in an exotelcraft_data folder under the level directory, which
		// is created first if missing.
		Path path = Path.of(this.levelDirectory.path()+"/exotelcraft_data");

		try {
			Files.createDirectories(path);
			Path exotelcraftSave = Files.createTempFile(path, "exotelcraft_save", ".dat");
			NbtIo.writeCompressed(compoundTag, exotelcraftSave);
			Path oldExotelcraftSaveFile = getLevelPath(LevelResources.PLAYER_DATA_DIR);
			Path exotelcraftSaveFile = getLevelPath(LevelResources.SAVE_DATA_FILE);
			// Moves the temporary file to the SAVE_DATA_FILE path, with the PLAYER_DATA_DIR path
			// as the backup location for the previous file. Any failure is only logged, and the
			// caller gets no signal.
			Util.safeReplaceFile(exotelcraftSaveFile, exotelcraftSave, oldExotelcraftSaveFile);
		}
		catch (Exception e) {logger.error("Failed to save exotelcraft_save.dat {}", path, e);}
	}
}
