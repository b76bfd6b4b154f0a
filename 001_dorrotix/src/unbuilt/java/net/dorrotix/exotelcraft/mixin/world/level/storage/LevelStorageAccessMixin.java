/*
 * Adds mod save storage to a world's storage access. Votes go to a JSON file and the main mod data
 * to a compressed NBT file. Each load call returns default data when the file is missing or cannot
 * be read. Each save call writes a temp file and swaps it in with a backup. Every entry point
 * first checks the storage lock. Keys written by the NBT save match the keys read by the NBT load.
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

import net.dorrotix.exotelcraft.DimensionData;
import net.dorrotix.exotelcraft.ExotelLevelResources;
import net.dorrotix.exotelcraft.LevelSettings2;
import net.dorrotix.exotelcraft.PotionRecipe;
import net.dorrotix.exotelcraft.ResultHelper;
import net.dorrotix.exotelcraft.SaveDataStorage;
import net.dorrotix.exotelcraft.ShardData;
import net.dorrotix.exotelcraft.VoteData2;
import net.dorrotix.exotelcraft.Unlockable;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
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

/**
 * Priority 1 is below Mixin's default of 1000, so this mixin applies before default-priority
 * mixins on the same class.
 */
@Mixin(value = LevelStorageSource.LevelStorageAccess.class, priority = 1)
public abstract class LevelStorageAccessMixin implements SaveDataStorage
{
    /**
     * The world's folder. Temp files for both saves are created under it.
     */
    @Shadow @Final LevelStorageSource.LevelDirectory levelDirectory;

    @Unique private static final Logger LOGGER = LogUtils.getLogger();

    // Present skies are stored as a map, empty skies as a plain list of dimension types
    @Unique private static final Codec<Map<ResourceKey<DimensionType>, Optional<ShardData.ShardType>>> OPTIONAL_SKY_MAP_CODEC = RecordCodecBuilder.create(
        instance -> instance.group(
                        Codec.unboundedMap(ResourceKey.codec(Registries.DIMENSION_TYPE), ShardData.ShardType.CODEC)
                                .fieldOf("present_skies")
                                .orElse(Map.of())
                                .forGetter(
                                        skies -> skies.entrySet()
                                                .stream()
                                                .filter(entry -> entry.getValue().isPresent())
                                                .collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().get()))
                                ),
                        ResourceKey.codec(Registries.DIMENSION_TYPE)
                                .listOf()
                                .fieldOf("empty_skies")
                                .orElse(List.of())
                                .forGetter(
                                        skies -> skies.entrySet()
                                                .stream()
                                                .filter(entry -> entry.getValue().isEmpty())
                                                .map(Map.Entry::getKey)
                                                .toList()
                                )
                )
                .apply(
                        instance,
                        (presentSkies, emptySkies) -> {
                            // Decoding merges both fields back into one map. The empty list is
                            // applied second, so a key in both ends up empty. Example: present
                            // {a→X} and empty [b] give {a→Optional.of(X), b→Optional.empty()}.
                            Map<ResourceKey<DimensionType>, Optional<ShardData.ShardType>> map = new HashMap<>();
                            presentSkies.forEach((key, shardType) -> map.put(key, Optional.of(shardType)));
                            emptySkies.forEach(key -> map.put(key, Optional.empty()));
                            return map;
                        }
                )
    );

    /**
     * Stub body; the target's lock check runs instead. Every public method here calls it before
     * touching files, and its failure is not caught.
     */
    @Shadow private void checkLock() {}
    /**
     * Stub body; the target resolves a LevelResource to a path inside this world.
     */
    @Shadow public Path getLevelPath(LevelResource resource) {return null;}

    @Override
    public VoteData2 loadVotes() {
        checkLock();
        Path path;

        // The path is assigned inside the condition. If the file is missing, control falls to the
        // default return below.
        if (Files.exists(path = this.getLevelPath(ExotelLevelResources.VOTES))) {
            try {
                try (
                    BufferedReader bufferedreader = Files.newBufferedReader(path, Charsets.UTF_8);
                    JsonReader jsonreader = new JsonReader(bufferedreader);
                ) {
                    final JsonElement jsonelement;
                    // Rejects anything left after the first JSON value. A document that parses to
                    // JSON null skips this check and goes straight to the codec.
                    if (!(jsonelement = Streams.parse(jsonreader)).isJsonNull() && jsonreader.peek() != JsonToken.END_DOCUMENT)
                        throw new JsonSyntaxException("Did not consume the entire document.");

                    // On a decode error the message is logged and any partial result is used. If
                    // there is none, a fresh VoteData2 is returned.
                    return VoteData2.CODEC
                            .parse(new Dynamic<>(JsonOps.INSTANCE, jsonelement))
                            .resultOrPartial(Util.prefix("Rule decoding: ", LOGGER::error))
                            .orElseGet(VoteData2::new);
                }
            } catch (Exception exception) {
                // Read, syntax and codec exceptions all end here and fall through to empty votes.
                LOGGER.warn("Failed to read votes from {}", path, exception);
            }
        }

        return new VoteData2();
    }

    @Override
    public void saveVotes(VoteData2 data) {
        checkLock();
        // This live file is not opened for writing. Only the temp file below is written.
        Path path = this.getLevelPath(ExotelLevelResources.VOTES);

        try {
            final Path path1;
            // The temp file sits in the world folder, so the later replace happens within that
            // same folder tree.
            try (BufferedWriter bufferedwriter = Files.newBufferedWriter(
                    path1 = Files.createTempFile(levelDirectory.path(), "votes", ".json"),
                    Charsets.UTF_8
            )) {
                // Encoding happens before any JSON is written. If it fails, the exception from
                // unwrap aborts before the live file is replaced.
                final DataResult<JsonElement> dataResult = VoteData2.CODEC.encodeStart(JsonOps.INSTANCE, data);

                // The inner try closes the JsonWriter, and with it the file, before
                // safeReplaceFile runs. The swap therefore never sees a half-flushed temp file.
                try (JsonWriter jsonwriter = new JsonWriter(bufferedwriter)) {
                    jsonwriter.setIndent("  ");
                    // IOException::new is handed to ResultHelper.unwrap as the exception factory
                    // for a failed encode.
                    Streams.write(ResultHelper.unwrap(dataResult, IOException::new), jsonwriter);
                }
            }

            // Swaps the finished temp file in as the votes file and keeps the previous one at the
            // backup path.
            Util.safeReplaceFile(path, path1, getLevelPath(ExotelLevelResources.VOTES_BACKUP));
        } catch (Exception e) {
            LOGGER.warn("Failed to write votes to {}", path, e);
        }
    }

    @Override
    public DimensionData loadExotelcraftSaveStorage(RegistryAccess access) {
        checkLock();
        Path path = this.getLevelPath(ExotelLevelResources.SAVE_DATA);
        // Defaults used when the file is absent or any read throws: no hub type, empty lists, zero
        // counters and empty maps.
        DimensionData serverConfig = new DimensionData(
                Optional.empty(),
                Lists.newArrayList(),
                Lists.newArrayList(),
                Lists.newArrayList(),
                0,
                0,
                0,
                Map.of(),
                Map.of(),
                access
        );
        // A directory or missing path both count as no save yet.
        if (!Files.isRegularFile(path)) {
            return serverConfig;
        } else {
            try {
                // unlimitedHeap puts no size cap on the decompressed data.
                CompoundTag compoundtag = NbtIo.readCompressed(path, NbtAccounter.unlimitedHeap());
                // Registry-aware ops let codecs that refer to registry entries resolve them
                // through access.
                RegistryOps<Tag> ops = access.createSerializationContext(NbtOps.INSTANCE);
                Optional<Holder<DimensionType>> dimensionType = compoundtag.read("hub_dimension_type", DimensionType.CODEC);
                // Copying into ArrayList makes each list mutable. A missing or undecodable key
                // gives an empty list.
                List<Unlockable> featuresEnabled = compoundtag.read("effects_unlocked", Unlockable.CODEC.listOf(), ops).map(ArrayList::new).orElseGet(ArrayList::new);
                List<PotionRecipe> availableGTD = compoundtag.read("special_mines_unlocked", PotionRecipe.CODEC.listOf(), ops).map(ArrayList::new).orElseGet(ArrayList::new);
                List<PotionRecipe> spentGTD = compoundtag.read("special_mines_won", PotionRecipe.CODEC.listOf(), ops).map(ArrayList::new).orElseGet(ArrayList::new);
                // A missing int key reads as 0, the same as the defaults above.
                int level = compoundtag.getIntOr("mine_crafter_level", 0);
                int experience = compoundtag.getIntOr("mine_crafter_exp", 0);
                int time = compoundtag.getIntOr("level_count", 0);
                // A missing key gives Map.of(), which cannot be modified.
                Map<ResourceKey<Level>, LevelSettings2> levelSettings = compoundtag.read("events", Codec.unboundedMap(ResourceKey.codec(Registries.DIMENSION), LevelSettings2.CODEC)).orElseGet(Map::of);
                Map<ResourceKey<DimensionType>, Optional<ShardData.ShardType>> skyboxes = compoundtag.read("dimension_skies", OPTIONAL_SKY_MAP_CODEC).orElseGet(Map::of);
                // The defaults are replaced only after every field has been read. An exception in
                // any read keeps all defaults, not a mix.
                serverConfig = new DimensionData(
                        dimensionType,
                        featuresEnabled,
                        availableGTD,
                        spentGTD,
                        level,
                        experience,
                        time,
                        levelSettings,
                        skyboxes,
                        access
                );
            } catch (Exception exception) {
                // Logged as an error, but the method still returns the defaults and does not
                // throw.
                LOGGER.error("Failed to load Exotelcraft save data from {}", path, exception);
            }

            return serverConfig;
        }
    }

    @Override
    public void saveExotelcraftSaveStorage(DimensionData serverConfiguration, RegistryAccess access) {
        checkLock();
        CompoundTag compoundtag = new CompoundTag();

        // The same registry-aware ops as on load, so both sides agree on how registry references
        // are written.
        RegistryOps<Tag> ops = access.createSerializationContext(NbtOps.INSTANCE);
        // The hub key is written only when present, which matches the Optional returned on load.
        serverConfiguration.getDimensionType().ifPresent(hub -> compoundtag.store("hub_dimension_type", DimensionType.CODEC, hub));
        // Features are copied into a new list before encoding.
        compoundtag.store("effects_unlocked", Unlockable.CODEC.listOf(), Lists.newArrayList(serverConfiguration.getFeatures()));
        compoundtag.store("special_mines_unlocked", PotionRecipe.CODEC.listOf(), serverConfiguration.availableEntries);
        compoundtag.store("special_mines_won", PotionRecipe.CODEC.listOf(), serverConfiguration.spentEntries);
        compoundtag.putInt("mine_crafter_level", serverConfiguration.getLevel());
        compoundtag.putInt("mine_crafter_exp", serverConfiguration.getExperience());
        compoundtag.putInt("level_count", serverConfiguration.getTicks());
        compoundtag.store("events", Codec.unboundedMap(ResourceKey.codec(Registries.DIMENSION), LevelSettings2.CODEC), ops, serverConfiguration.getLevelSettings());
        // Uses the split present/empty sky codec, so skies without a shard type survive a save and
        // load.
        compoundtag.store("dimension_skies", OPTIONAL_SKY_MAP_CODEC, ops, serverConfiguration.skyboxes);
        // The tag is only built here; writing and replacing happen in the helper below.
        saveExotelcraftSaveToNbt(compoundtag);
    }

    private void saveExotelcraftSaveToNbt(CompoundTag compoundTag) {
        // The mod data folder under the world folder is created if needed, because the temp file
        // must be made inside it.
        Path path = Path.of(levelDirectory.path() + "/exotelcraft_data");
        try {
            Files.createDirectories(path);
            // Writing to a temp file first means a failed write leaves the current save data in
            // place.
            final Path path1 = Files.createTempFile(path, "exotelcraft_save", ".dat");
            NbtIo.writeCompressed(compoundTag, path1);
            Path file = this.getLevelPath(ExotelLevelResources.SAVE_DATA_BACKUP);
            // Replaces the save data file with the temp file and keeps the old one at the backup
            // path.
            Util.safeReplaceFile(this.getLevelPath(ExotelLevelResources.SAVE_DATA), path1, file);
        } catch (Exception e) {
            // Errors are logged with the folder path, not the target file, and are not rethrown.
            LOGGER.error("Failed to save exotelcraft_save.dat {}", path, e);
        }
    }
}
