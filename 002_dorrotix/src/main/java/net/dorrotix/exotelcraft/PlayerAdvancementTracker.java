/*
 * Keeps one player's unlock state in three maps keyed by registry holders: whether each entry is
 * obtained, how visible it is, and whether it is the chosen member of its exclusive group. The
 * constructor loads this state from a JSON file through a data-fixed codec, and save writes it
 * back. Mutators such as grant, revoke and toggleExclusive record changed keys in matching dirty
 * sets. sync first sends a full packet to every player, and after that sends only the changed
 * entries. getActiveAdvancements works out which obtained entries currently take effect, and
 * reward, revoke and exclusive handling all go through that set.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.mojang.datafixers.DataFixer;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.dorrotix.exotelcraft.Unlock.UnlockVisibility;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.FileUtil;
import net.minecraft.util.StringRepresentable;
import net.minecraft.util.datafix.DataFixTypes;

import org.slf4j.Logger;

public class PlayerAdvancementTracker {
    private static final Logger logger = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Filled by the static block below before any instance exists; the entries are the message
     * patterns for the error logs in load and save.
     */
    private static String[] strings = new String[3];

    static {
        initStrings();
    }

    /**
     * Data.CODEC wrapped with the data fixer; load depends on it, so it is set in the constructor
     * before load is called.
     */
    private final Codec<Data> codec;
    private final Path filePath;
    private final PlayerList playerList;
    private ServerPlayer player;
    // in this map, we insert all the advancements and their state
    private final Map<Holder<Unlock>, Boolean> obtained = new LinkedHashMap<>();
    // in this map, we insert all the advancements and their visibility state

    private final Map<Holder<Unlock>, Unlock.UnlockVisibility> visibility = new LinkedHashMap<>();

    /**
     * True marks the chosen entry of an exclusive group; getActiveAdvancements drops grouped
     * entries that are not true here.
     */
    private final Map<Holder<Unlock>, Boolean> activeExclusive = new LinkedHashMap<>();
    /**
     * The dirty sets hold keys changed since the last sync; sync sends only these and then clears
     * them.
     */
    private final Set<Holder<Unlock>> dirtyObtained = new HashSet<>();
    private final Set<Holder<Unlock>> dirtyVisibility = new HashSet<>();
    private final Set<Holder<Unlock>> dirtyExclusive = new HashSet<>();
    /**
     * Starts true and is set true again by reset, so the next sync broadcasts the complete maps
     * once.
     */
    private boolean fullSyncPending = true;


    public PlayerAdvancementTracker(DataFixer dataFixer, PlayerList playerList, Path filePath, ServerPlayer player) {
        this.playerList = playerList;
        this.filePath = filePath;
        this.player = player;
        int i = 1343;
        this.codec = DataFixTypes.ADVANCEMENTS.wrapCodec(Data.CODEC, dataFixer, i);
        // Restores saved state and fills defaults for every registry entry, so the maps are
        // complete as soon as the object is built.
        this.load();
    }

    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0xf90e94d1ccf238beL ^ 0xf90e94d1ccf20f96L, -1891002519 ^ 1835228255);
        strings[1] = decode("".toCharArray(), 0xd9e8670ffe8ecca1L ^ 0xd9e8670ffe8e4675L, -2076819992 ^ 106135446);
        strings[2] = decode("".toCharArray(), 0xb0dfdbfacda7b21dL ^ 0xb0dfdbfacda6fcbeL, -1953734474 ^ 642674434);
    }

    // Restores an encoded string in place
    private static String decode(char[] chars, long key, int seed) {
        // Each character is XORed with a mask that is recomputed from the key, seed and index at
        // every step, while the seed is rotated and the key changed per index; the array passed in
        // is overwritten.
        int mask = 579564853 ^ 0x116a42e2 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            mask = index + (-(mixed ^ (seed - index * chars.length)) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            key ^= shift;
        }
        return new String(chars);
    }

    /**
     * Makes this entry the active one of its group. Every currently active entry in the same group
     * is switched off first, then this one is switched on, and all of them are marked dirty.
     * Example: if X and Y share group "g" and Y is active, then after the call Y is false and X is
     * true. Entries with an empty group are ignored.
     */
    private void updateExclusiveGroup(Holder<Unlock> advancement) {
        if (!advancement.value().getExclusiveGroup().isEmpty()) {
            // The set is computed before any put, so if the entry is already active it is set
            // false and then true again, and it is still marked dirty.
            Set<Holder<Unlock>> activeAdvancements = this.getActiveAdvancements();
            for (Holder<Unlock> advancement2 : activeAdvancements) {
                if (advancement2.value().getExclusiveGroup().equals(advancement.value().getExclusiveGroup())) {
                    activeExclusive.put(advancement2, false);
                    dirtyExclusive.add(advancement2);
                }
            }
            activeExclusive.put(advancement, true);
            dirtyExclusive.add(advancement);
        }
    }

    public void setPlayer(ServerPlayer player) {
        this.player = player;
    }

    private void runRevokeFunction(Holder<Unlock> advancement) {
        advancement.value().getRevokeFunction().accept(player);
    }

    /**
     * Clears the in-memory state and reloads it from disk, which also re-runs rewards for obtained
     * entries and schedules a full sync.
     */
    public void reset() {
        this.obtained.clear();
        this.visibility.clear();
        this.activeExclusive.clear();
        this.dirtyExclusive.clear();
        this.dirtyVisibility.clear();
        this.fullSyncPending = true;
        this.load();
    }

    private void load() {
        // A missing file is not an error; the maps then hold only the defaults filled in below.
        if (Files.isRegularFile(this.filePath, new LinkOption[0])) {
            try (JsonReader jsonReader = new JsonReader(Files.newBufferedReader(this.filePath, StandardCharsets.UTF_8))) {
                jsonReader.setLenient(false);
                JsonElement jsonElement = Streams.parse(jsonReader);
                // A codec failure becomes a JsonParseException, so it is caught by the second
                // handler along with malformed JSON.
                Data jsonObject = this.codec.parse(JsonOps.INSTANCE, jsonElement).getOrThrow(JsonParseException::new);

                // putAll merges into the current maps; reset clears them before calling load so
                // stale keys do not survive.
                this.obtained.putAll(jsonObject.obtained);
                this.visibility.putAll(jsonObject.visibility);
                this.activeExclusive.putAll(jsonObject.isActiveExclusive);

            } catch (JsonIOException | IOException exception) {
                logger.error(strings[0], this.filePath, exception);
            } catch (JsonParseException exception) {
                logger.error(strings[1], this.filePath, exception);
            }
        }

        // Every registry entry receives a default: exclusive false, obtained false, and its
        // default visibility. Entries that are already present keep their loaded values. Every
        // entry is then marked dirty for visibility.
        for (Holder<Unlock> advancement : ModRegistries.BLOCK_TYPE_REGISTRY.listElements().toList()) {
            // Ensure each advancement is in the activeExclusive map
            this.activeExclusive.computeIfAbsent(advancement, k -> false);

            // Compute and check obtained state
            if (this.obtained.computeIfAbsent(advancement, k -> false) && (advancement.value().getExclusiveGroup().isEmpty() || this.isExclusiveActive(advancement))) {
                // Rewards are re-applied on load only for obtained entries that have no group or
                // are the active member of their group; for a grouped entry this also runs
                // updateExclusiveGroup.
                this.applyRewards(advancement);
            }

            // Update visibility and mark as dirty
            this.visibility.computeIfAbsent(advancement, k -> k.value().getDefaultVisibility());
            this.dirtyVisibility.add(advancement);
        }
    }

    public boolean isExclusiveActive(Holder<Unlock> advancement) {
        return this.activeExclusive.getOrDefault(advancement, false);
    }

    public void save() {
        // The three live maps are encoded directly into one Data value, and the resulting JSON is
        // pretty-printed by GSON.
        JsonElement jsonElement = this.codec.encodeStart(JsonOps.INSTANCE, new Data(this.obtained, this.visibility, this.activeExclusive)).getOrThrow();
        try {
            // Parent directories are created first so that the first save for a new player can
            // open the file; write failures are logged, not thrown.
            FileUtil.createDirectoriesSafe(this.filePath.getParent());
            try (Writer writer = Files.newBufferedWriter(this.filePath, StandardCharsets.UTF_8)) {
                GSON.toJson(jsonElement, GSON.newJsonWriter(writer));
            }
        } catch (JsonIOException | IOException exception) {
            logger.error(strings[2], this.filePath, exception);
        }
    }

    /**
     * Runs the entry's reward function on the current player, then, for grouped entries, makes it
     * the active member of its group.
     */
    private void applyRewards(Holder<Unlock> advancement) {
        advancement.value().getRewardFunction().accept(this.player);
        if (!advancement.value().getExclusiveGroup().isEmpty()) {
            this.updateExclusiveGroup(advancement);
        }
    }

    public void applyAllRewards() {
        for (Holder<Unlock> advancement : this.getActiveAdvancements()) {
            this.applyRewards(advancement);
        }
    }

    /**
     * Goes through the active set only, so replaced entries and inactive group members do not have
     * their revoke function run.
     */
    public void revokeObtainedRewards() {
        for (Holder<Unlock> advancement : this.getActiveAdvancements()) {
            if (this.obtained.getOrDefault(advancement, false)) {
                this.runRevokeFunction(advancement);
            }
        }
    }

    /**
     * Flips a grouped entry: an active one is switched off alone, and an inactive one becomes
     * active and switches off the others in its group. Entries with no group are left unchanged.
     */
    public void toggleExclusive(Holder<Unlock> advancement) {
        if (!advancement.value().getExclusiveGroup().isEmpty()) {
            if (this.isExclusiveActive(advancement)) {
                this.deactivateExclusive(advancement);
            } else {
                this.updateExclusiveGroup(advancement);
            }
        }
    }

    private void deactivateExclusive(Holder<Unlock> advancement) {
        if (this.isExclusiveActive(advancement)) {
            this.activeExclusive.put(advancement, false);
            this.dirtyExclusive.add(advancement);
        }
    }

    /**
     * Rebuilds the whole active set on every call.
     */
    public boolean isActive(Holder<Unlock> advancement) {
        return this.getActiveAdvancements().contains(advancement);
    }

    /**
     * Returns false and changes nothing if the entry is already obtained. Otherwise it marks the
     * entry obtained and dirty, may broadcast an unlock message, makes the entry visible, and
     * applies its rewards, which can also change exclusive state.
     */
    public boolean grant(Holder<Unlock>  advancement) {
        if(this.obtained.getOrDefault(advancement, false)) {
            return false;
        } else {
            this.obtained.put(advancement, true);
            this.dirtyObtained.add(advancement);
            ItemTooltipInfo advancementDisplay = advancement.value().getDisplayInfo();
            if(advancementDisplay.getHidden()) {
                this.playerList.broadcastSystemMessage(advancementDisplay.getRarity().createUnlockMessage(advancement, this.player), false);
            }
            this.setVisibility(advancement, UnlockVisibility.VISIBLE);
            this.applyRewards(advancement);
            // Cast on the player's current level; when isMine reports true, the revoke function
            // runs right after the rewards.
            if (((GridDimension) this.player.level()).isMine()) {
                this.runRevokeFunction(advancement);
            }

            return true;
        }
    }

    /**
     * Clears only the obtained flag and makes the entry visible; it runs no revoke function and
     * leaves exclusive state unchanged. Returns false if the entry was not obtained.
     */
    public boolean revoke(Holder<Unlock> in) {
        if (!this.obtained.getOrDefault(in, false)) {
            return false;
        }
        obtained.put(in, false);
        this.dirtyObtained.add(in);
        this.setVisibility(in, UnlockVisibility.VISIBLE);

        return true;
    }

    public boolean isHidden(Holder<Unlock> in) {
        return this.visibility.getOrDefault(in, UnlockVisibility.HIDDEN) == UnlockVisibility.VISIBLE;
    }

    public boolean isObtained(Holder<Unlock> in) {
        return this.obtained.getOrDefault(in, false);
    }

    public void hide(Holder<Unlock> in) {
        if (this.visibility.getOrDefault(in, UnlockVisibility.HIDDEN) != UnlockVisibility.VISIBLE) {
            this.setVisibility(in, UnlockVisibility.VISIBLE);
        }
    }

    /**
     * An entry is marked dirty only when it is new to the map or its value actually changes, so
     * repeated calls do not add sync traffic.
     */
    private void setVisibility(Holder<Unlock> advancement, UnlockVisibility newVisibility) {
        if (!this.visibility.containsKey(advancement) || this.visibility.get(advancement) != newVisibility) {
            this.visibility.put(advancement, newVisibility);
            this.dirtyVisibility.add(advancement);
        }
    }

    /**
     * Runs only when the entry's current visibility (VISIBLE if absent) differs from its default
     * and is not HIDDEN. It then walks every ancestor up to the root, and each HIDDEN ancestor
     * becomes OBSCURED both in the live map and in the outgoing delta. Example: if a child changed
     * from default HIDDEN to VISIBLE, its parent is HIDDEN and its grandparent is VISIBLE, then
     * the parent becomes OBSCURED and the grandparent stays the same.
     */
    private void updateParentVisibility(Holder<Unlock> advancement, Map<Holder<Unlock>, UnlockVisibility> newVisibility) {

        if (advancement.value().getDefaultVisibility() != this.visibility.getOrDefault(advancement, UnlockVisibility.VISIBLE)) {
            UnlockVisibility visibilityCurrent = this.visibility.getOrDefault(advancement, UnlockVisibility.VISIBLE);
            if (visibilityCurrent != UnlockVisibility.HIDDEN) {
                Optional<Holder<Unlock>> optionalParent = advancement.value().getParent();
                while (optionalParent.isPresent()) {
                    // Ancestors missing from the map count as VISIBLE, so they are never promoted.
                    UnlockVisibility parentVisibility = this.visibility.getOrDefault(optionalParent.get(), UnlockVisibility.VISIBLE);
                    if (parentVisibility == UnlockVisibility.HIDDEN) {
                        this.visibility.put(optionalParent.get(), UnlockVisibility.OBSCURED);
                        newVisibility.put(optionalParent.get(), UnlockVisibility.OBSCURED);
                    }
                    optionalParent = optionalParent.get().value().getParent();
                }
            }
        }
    }

    /**
     * Starts from all obtained entries. It then removes every entry listed as replaced by any
     * obtained entry, and removes grouped entries that are not active. Example: A and B are
     * obtained and B replaces A, which gives {B}; if B is also in a group and inactive, the result
     * is empty, but A is still removed.
     */
    public Set<Holder<Unlock>> getActiveAdvancements() {
        Set<Holder<Unlock>> results = new HashSet<>();

        // First pass: add all obtained advancements
        this.obtained.forEach((advancement, isObtained) -> {
            if (isObtained) {
                results.add(advancement);
            }
        });

        // Second pass: remove or adjust based on obtained and exclusivity
        this.obtained.forEach((advancement, isObtained) -> {
            if (isObtained) {
                // Remove all related advancements
                if (!advancement.value().getReplaced().isEmpty()) {
                    advancement.value().getReplaced().forEach(results::remove);
                }
                // Ensure activeExclusive is correctly checked
                if (!advancement.value().getExclusiveGroup().isEmpty() && !this.activeExclusive.getOrDefault(advancement, false)) {
                    results.remove(advancement);
                }
            }
        });

        return results;
    }


    /**
     * A full packet with the complete maps goes out once while fullSyncPending is set. Dirty
     * entries are then drained into delta maps, so the same call may send a second, delta packet.
     */
    public void sync(ServerPlayer serverPlayer) {
        if (this.fullSyncPending) {
            serverPlayer.level().getServer().getPlayerList().broadcastAll(new PlayerUnlocksPacket(serverPlayer.getId(), this.fullSyncPending, this.activeExclusive, this.visibility, obtained));
        }
        if (!this.dirtyVisibility.isEmpty() || !this.dirtyObtained.isEmpty() || !this.dirtyExclusive.isEmpty()) {
            Map<Holder<Unlock>, UnlockVisibility> newVisibility = new HashMap<>();
            Map<Holder<Unlock>, Boolean> newObtained = new HashMap<>();
            Map<Holder<Unlock>, Boolean> newActive = new HashMap<>();

            // Parent promotion runs before the entry's own value is copied, so ancestors made
            // OBSCURED travel in the same packet.
            for (Holder<Unlock> advancement : this.dirtyVisibility) {
                this.updateParentVisibility(advancement, newVisibility);
                newVisibility.put(advancement, this.visibility.get(advancement));
            }
            this.dirtyVisibility.clear();

            for (Holder<Unlock> advancement : this.dirtyObtained) {
                newObtained.put(advancement, this.obtained.getOrDefault(advancement, false));
            }
            this.dirtyObtained.clear();

            for (Holder<Unlock> advancement : this.dirtyExclusive) {
                newActive.put(advancement, this.activeExclusive.getOrDefault(advancement, false));
            }
            this.dirtyExclusive.clear();

            if (!newObtained.isEmpty() || !newVisibility.isEmpty() || !newActive.isEmpty()) {
                PlayerList playerList = serverPlayer.level().getServer().getPlayerList();
                // The delta packet sends the complete exclusive map, but only the changed
                // visibility and obtained values.
                playerList.broadcastAll(new PlayerUnlocksPacket(serverPlayer.getId(), false, this.activeExclusive, newVisibility, newObtained));
            }
        }
        // Cleared unconditionally, so a full sync happens only once per load or reset.
        this.fullSyncPending = false;
    }

    /**
     * The saved form of the tracker: three maps serialised by registry name under the keys in
     * fieldNames.
     */
    record Data(Map<Holder<Unlock>, Boolean> obtained, Map<Holder<Unlock>, Unlock.UnlockVisibility> visibility,
            Map<Holder<Unlock>, Boolean> isActiveExclusive) {
        private static String[] fieldNames = new String[3];
        public static final Codec<Data> CODEC;

        static {
            // Must run before CODEC is built, because the field names are read while the codec is
            // constructed.
            initFieldNames();
            CODEC = RecordCodecBuilder.create(instance -> instance.group(
                    Codec.unboundedMap(ModRegistries.BLOCK_TYPE_REGISTRY.holderByNameCodec(), Codec.BOOL)
                            .fieldOf(fieldNames[2]).forGetter(Data::obtained),
                    Codec.unboundedMap(ModRegistries.BLOCK_TYPE_REGISTRY.holderByNameCodec(),
                            StringRepresentable.fromEnum(Unlock.UnlockVisibility::values))
                            .fieldOf(fieldNames[0]).forGetter(Data::visibility),
                    Codec.unboundedMap(ModRegistries.BLOCK_TYPE_REGISTRY.holderByNameCodec(), Codec.BOOL)
                            .fieldOf(fieldNames[1]).forGetter(Data::isActiveExclusive))
                    .apply(instance, Data::new));
        }

        private static void initFieldNames() {
            fieldNames[0] = decode("".toCharArray(), 0x25dfa3da385ebfa3L ^ 0x25dfa3da385e6815L, -1452808054 ^ 0x3576bd15);
            fieldNames[1] = decode("".toCharArray(), 0x3eddd15629d260abL ^ 0x3eddd15629d29e8aL, 1885214790 ^ 0xf90ec91d);
            fieldNames[2] = decode("".toCharArray(), 0x2ce2bedf81089738L ^ 0x2ce2bedf8108e315L, -88239000 ^ -1721210353);
        }

        // Restores an encoded string in place
        private static String decode(char[] chars, long key, int seed) {
            // Same in-place transform as the outer decode, but with its own starting mask
            // constant.
            int mask = -1762835524 ^ -390240289 ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int) key ^ ~index;
                mask = index + (-(mixed ^ (seed - index * chars.length)) * seed & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 0xFF;
                int high = seed >>> -shift;
                seed = high + (seed << shift & ~high);
                key ^= shift;
            }
            return new String(chars);
        }
    }
}
