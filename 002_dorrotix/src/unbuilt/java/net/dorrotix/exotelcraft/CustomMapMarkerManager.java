/*
 * Keeps a client-side map made of two parts: a list of user markers stored as JSON, and a cache of
 * 512x512-block region images, each held in a TextureSlot keyed by dimension and region
 * coordinates. Every tenth tick, the nine regions around the player are scheduled. On a background
 * pool, each region first reads its compressed NBT pixel array if the file exists, then resamples
 * surface blocks from loaded chunks into shaded colours, uploading and saving only when a pixel
 * changed. Marker edits rewrite the marker file on the same pool, chained after any pending marker
 * load. The data directory is resolved lazily on the first file lookup, which also starts the
 * one-time marker load.
 */
package net.dorrotix.exotelcraft;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.dorrotix.exotelcraft.client.map.CustomMapMarker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.multiplayer.ClientChunkCache;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

import org.jspecify.annotations.Nullable;

/**
 * Registered as a reload listener so resource reloads rebuild the BlockUtils colour presets
 * off-thread, and as AutoCloseable so close() runs shutdown() while enabled; log messages and file
 * names come from the static string table through lazily linked concatenation call sites.
 */
@SuppressWarnings("unchecked")
public class CustomMapMarkerManager implements ResourceManagerReloadListener, AutoCloseable {

    /**
     * Work for whichever thread calls runQueuedTasks; the concurrent queue lets any thread add to
     * it without locking.
     */
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private final Minecraft minecraft;
    /**
     * A copy-on-write list, so the pool thread can iterate it while the game thread adds or
     * removes markers; saveMarkers also locks on it so two saves never write the file at once.
     */
    private final List<CustomMapMarker> markers;
    /**
     * Concurrent because the game thread creates slots through getRegion while pool threads and
     * other callers read them.
     */
    private final Map<DimensionChunkKey, TextureSlot> regions = new ConcurrentHashMap<>();
    private final Gson gson;
    /**
     * Becomes true only in refreshAll and false in shutdown; it is volatile because
     * buildRegionColors checks it once per column on a pool thread, so a running build stops soon
     * after shutdown.
     */
    private volatile boolean enabled;

    private int tickCounter;
    /**
     * Still holds its initial table value until a multiplayer server address replaces it;
     * getMarkerFile and getRegionFile compare against that value to decide whether to call
     * resolveDataDirectory.
     */
    private String serverFolder;
    private boolean markersLoaded;
    /**
     * Starts already complete and is replaced by loadMarkers; saveMarkers chains every write after
     * it, so the marker file is read before anything overwrites it. Volatile because it is set on
     * the caller's thread and read when later saves are queued.
     */
    private volatile CompletableFuture<Void> markersLoad = CompletableFuture.completedFuture(null);
    /**
     * Null until resolveDataDirectory runs; every file helper goes through that method first.
     */
    private File dataDir;
    private final ExecutorService ioExecutor;
    /**
     * Twenty-one entries, filled once by initStrings in the static initializer and read by index
     * throughout the class.
     */
    private static String[] strings = new String[21];

    /**
     * Set by each constructor call and cleared by shutdown, so it refers to the most recently
     * built manager that is still running.
     */
    public static @Nullable CustomMapMarkerManager instance;

    static {
        // Must run before any constructor, because the constructor reads entries 1 and 6 of the
        // table.
        initStrings();
    }

    /**
     * Registers DimensionKeyJsonAdapter so the ResourceKey dimensions inside markers go through
     * Gson, and starts disabled, so no region work happens until refreshAll.
     */
    public CustomMapMarkerManager(Minecraft minecraft) {
        this.markers = new CopyOnWriteArrayList<>();
        this.gson = new GsonBuilder()
                .registerTypeAdapter(ResourceKey.class, new DimensionKeyJsonAdapter())
                .setPrettyPrinting()
                .create();
        this.enabled = false;
        this.tickCounter = 0;
        this.serverFolder = strings[1];
        this.markersLoaded = false;
        instance = this;
        this.minecraft = minecraft;

        // Leaves one core for the game thread. For example, 8 processors give 7 pool threads, and
        // a single processor still gets 1.
        int threads = Math.max(1, Runtime.getRuntime().availableProcessors() - 1);
        ThreadFactoryBuilder builder = new ThreadFactoryBuilder()
                .setNameFormat(strings[6]);
        // Daemon threads do not keep the JVM alive at exit, even if close() never runs.
        this.ioExecutor = Executors.newFixedThreadPool(threads, builder.setDaemon(true).build());
    }

    /**
     * Starts at most one background load per slot at a time. The ready flag marks a load in
     * flight, dirty marks a finished full build, and stamp holds the earliest millisecond at which
     * another attempt may start.
     */
    private void scheduleLoad(TextureSlot slot) {
        // A slot with a load in flight, or one whose last build covered every column, is skipped;
        // markRegionDirty clears the second state to allow a rebuild.
        if (slot.isReady() || slot.isDirty()) return;
        // Backoff set by an earlier attempt: 2 seconds after a partial build, 5 seconds after an
        // exception.
        if (System.currentTimeMillis() < slot.stamp) return;

        // The flag is set on the calling thread before submitting, so a second call in the same
        // tick returns at the first guard instead of queuing a duplicate load.
        slot.setReady(true);
        File file = getRegionFile(slot.source);

        CompletableFuture.runAsync(() -> {
            boolean hasFile = false;
            try {
                // The file is read only before the slot's first upload; after that the in-memory
                // buffer is already newer than the disk copy.
                if (!slot.isUploaded()) {
                    if (file.exists()) {
                        try {
                            // An unlimited NBT accounter, so a large region file is not rejected
                            // for size.
                            CompoundTag tag = NbtIo.readCompressed(file.toPath(), NbtAccounter.unlimitedHeap());
                            tag.getIntArray(strings[2]).ifPresent(src -> {
                                // 262144 is 512 * 512, one int per block column; an array of any
                                // other length is ignored, and the buffer keeps its current
                                // contents.
                                if (src.length == 262144) {
                                    System.arraycopy(src, 0, slot.pixelBuffer, 0, src.length);
                                }
                            });
                            // Scheduled even when the array was missing or the wrong length, so
                            // the slot gets a texture either way.
                            slot.scheduleUpload();
                            hasFile = true;
                        } catch (Exception e) {
                            ExotelMod.warn(regionLoadWarning(file.getName()));
                            // An unreadable file is deleted so the next pass rebuilds the region
                            // from the world instead of failing on it again.
                            file.delete();
                            hasFile = true;
                        }
                    }
                }

                // Marks the slot as fully built only when every column was sampled; after a
                // partial build, the retry waits 2 seconds so chunks that load in the meantime get
                // picked up.
                boolean buildsDirty = buildRegionColors(slot, hasFile);
                slot.setDirty(buildsDirty);
                if (!buildsDirty) {
                    slot.stamp = System.currentTimeMillis() + 2000L;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure during the read or build backs off 5 seconds, not 2.
                slot.stamp = System.currentTimeMillis() + 5000L;
            } finally {
                // Cleared in finally so an exception cannot leave the slot blocked forever.
                slot.setReady(false);
            }
        }, ioExecutor);
    }

    /**
     * Removes every marker with that id and queues a save even if none matched.
     */
    public void removeMarker(UUID id) {
        markers.removeIf(m -> m.id().equals(id));
        saveMarkers();
    }

    /**
     * Replaces by id; the updated marker moves to the end of the list, and two saves are queued,
     * the later one holding the final state.
     */
    public void updateMarker(CustomMapMarker updated) {
        removeMarker(updated.id());
        addMarker(updated);
    }

    /**
     * Order matters. Clearing enabled first makes running builds exit at their next column and
     * makes saveRegion skip writing. shutdownNow then interrupts the pool and drops queued tasks,
     * including pending marker saves. Only after that are the slots closed and forgotten.
     */
    public void shutdown() {
        instance = null;
        enabled = false;
        ioExecutor.shutdownNow();
        regions.values().forEach(TextureSlot::close);
        regions.clear();
    }

    /**
     * Runs at most eight queued tasks per call, which limits the time spent in one call; anything
     * left waits for the next call.
     */
    public void runQueuedTasks() {
        int processed = 0;
        while (processed < 8) {
            Runnable task = tasks.poll();
            if (task == null) break;
            task.run();
            processed++;
        }
    }

    /**
     * Region scheduling runs on every tenth call only, so the nine-slot scan is not repeated each
     * tick.
     */
    public void tick() {
        if (++tickCounter % 10 == 0) {
            loadNearbyRegions();
        }
    }

    /**
     * Presets are rebuilt on the pool so the reload does not block the calling thread.
     */
    public void onResourceManagerReload(ResourceManager manager) {
        ExotelMod.info(strings[7]);
        CompletableFuture.runAsync(BlockUtils::rebuild, ioExecutor);
    }

    /**
     * Appends, then queues a rewrite of the whole marker file.
     */
    public void addMarker(CustomMapMarker marker) {
        markers.add(marker);
        saveMarkers();
    }

    /**
     * Turns region work on; loadNearbyRegions, markRegionDirty, saveRegion and buildRegionColors
     * all do nothing while enabled is false.
     */
    public void refreshAll() {
        enabled = true;
        CompletableFuture.runAsync(BlockUtils::rebuild, ioExecutor);
    }

    /**
     * Re-opens a finished region for rebuilding when a block inside it changes. Positions in
     * unloaded chunks are ignored, and so are regions with no slot yet.
     */
    public void markRegionDirty(BlockPos pos) {
        if (!enabled) return;
        if (minecraft.level == null) return;

        ClientChunkCache chunkSource = minecraft.level.getChunkSource();
        if (!chunkSource.hasChunk(pos.getX() >> 4, pos.getZ() >> 4)) return;
        // Regions cover 512x512 blocks.
        int chunkX = pos.getX() >> 9;
        // The arithmetic shift floors toward negative infinity, so z = -1 falls in region -1,
        // while z = 1000 falls in region 1.
        int chunkZ = pos.getZ() >> 9;
        ResourceKey<Level> dim = minecraft.level.dimension();
        DimensionChunkKey key = new DimensionChunkKey(chunkX, chunkZ, dim);
        TextureSlot region = regions.get(key);
        // Clearing the flag lets the next scheduleLoad through its first guard, so the region is
        // resampled on a later pass.
        if (region != null) {region.setDirty(false);}
    }

    /**
     * Creates the slot once per key, then starts a load if none is in flight and the slot is not
     * finished. scheduleLoad repeats these checks, so calling both back to back starts only one
     * load.
     */
    public TextureSlot getRegion(DimensionChunkKey key) {
        TextureSlot region = regions.computeIfAbsent(
                key,
                k -> new TextureSlot(k, minecraft)
        );

        if (!region.isDirty() && !region.isReady()) {scheduleLoad(region);}
        return region;
    }

    /**
     * A read-only live view; entries added or removed later show through it.
     */
    public Map<DimensionChunkKey, TextureSlot> getRegions() {
        return Collections.unmodifiableMap(regions);
    }

    /**
     * Returns the live list itself, so changes made through it bypass saveMarkers and reach disk
     * only with the next save.
     */
    public List<CustomMapMarker> getMarkers() {
        return markers;
    }

    /**
     * Does nothing if refreshAll never ran or shutdown already cleared enabled.
     */
    @Override
    public void close() {
        if (enabled) {shutdown();}
    }

    /**
     * The file path is resolved on the caller's thread. The write is chained after markersLoad, so
     * markers read from disk are already in the list, and the lock keeps two pool threads from
     * writing the file at the same time.
     */
    private void saveMarkers() {
        File file = getMarkerFile();
        markersLoad.thenRunAsync(() -> {
            synchronized (markers) {
                try (Writer w = new FileWriter(file)) {
                    gson.toJson(markers, w);
                } catch (IOException e) {
                    ExotelMod.error(markerSaveError(e.getMessage()));
                }
            }
        }, ioExecutor);
    }

    /**
     * Reads the marker file in the background and merges it into the list. If the file is missing,
     * markersLoad stays as it was and later saves run right away.
     */
    private void loadMarkers() {
        File file = getMarkerFile();
        if (!file.exists()) return;

        markersLoad = CompletableFuture.runAsync(() -> {
            try (Reader r = new FileReader(file)) {
                JsonElement el = JsonParser.parseReader(r);
                List<CustomMapMarker> parsed = new ArrayList<>();
                if (el.isJsonArray()) {
                    for (JsonElement e : el.getAsJsonArray()) {
                        JsonObject obj = e.getAsJsonObject();
                        boolean removable;
                        // A marker is removable unless entry 15's field is present and false, or
                        // entry 14's field is present and not JSON null. For example, an object
                        // with a non-null entry 14 field is never removable, whatever entry 15
                        // says.
                        if (obj.has(strings[15])
                                && !obj.get(strings[15]).getAsBoolean()) {
                            removable = false;
                        } else {
                            removable = true;
                        }
                        if (obj.has(strings[14])
                                && !obj.get(strings[14]).isJsonNull()) {
                            removable = false;
                        }

                        // Gson builds the rest of the fields; the removable flag is then forced to
                        // the rule above, rebuilding the record only when the parsed value
                        // disagrees.
                        CustomMapMarker m = gson.fromJson(e, CustomMapMarker.class);

                        if (m.isRemovable() != removable) {
                            m = new CustomMapMarker(m.id(), m.x(), m.z(), m.dimension(), m.name(), m.color(), m.icon(), removable);
                        }
                        parsed.add(m);
                    }
                }
                if (!parsed.isEmpty()) {
                    // Markers added before the load finished win over file entries with the same
                    // id. The remaining loaded ones go to the front of the list in file order.
                    parsed.removeIf(p -> markers.stream().anyMatch(m -> m.id().equals(p.id())));
                    markers.addAll(0, parsed);
                    ExotelMod.info(markerCountMessage(parsed.size()));
                }
            } catch (Exception e) {
                // Any failure, including an array element that is not an object, drops the whole
                // batch, because parsed is added to the list only after the loop ends.
                ExotelMod.error(markerLoadError(e.getMessage()));
            }
        }, ioExecutor);
    }

    /**
     * Writes the pixel buffer under the same tag that scheduleLoad reads. A failed write is logged
     * and not retried until the region changes again.
     */
    private void saveRegion(TextureSlot slot) {
        if (!enabled) return;
        File file = getRegionFile(slot.source);
        CompoundTag out = new CompoundTag();
        out.putIntArray(strings[2], slot.pixelBuffer);
        try {
            NbtIo.writeCompressed(out, file.toPath());
        } catch (IOException e) {
            ExotelMod.error(regionSaveError(String.valueOf(slot.source)));
            e.printStackTrace();
        }
    }

    /**
     * Blocks holding a fluid whose top face is not sturdy are drawn as the fluid's own block, so
     * the map shows the fluid colour; a sturdy top keeps the block's colour.
     */
    private BlockState toFluidBlock(Level level, BlockState bs, BlockPos pos) {
        FluidState fs = bs.getFluidState();
        return (!fs.isEmpty() && !bs.isFaceSturdy(level, pos, Direction.UP))
                ? fs.createLegacyBlock() : bs;
    }

    /**
     * Checks the centre chunk and its four edge neighbours, not the diagonals. Passing false to
     * getChunk only looks up chunks that are already loaded and never loads new ones.
     */
    private boolean areNeighborsLoaded(Level level, int chunkX, int chunkZ) {
        return level.getChunkSource().getChunk(chunkX, chunkZ, false) != null
                && level.getChunkSource().getChunk(chunkX - 1, chunkZ, false) != null
                && level.getChunkSource().getChunk(chunkX + 1, chunkZ, false) != null
                && level.getChunkSource().getChunk(chunkX, chunkZ - 1, false) != null
                && level.getChunkSource().getChunk(chunkX, chunkZ + 1, false) != null;
    }

    /**
     * Resamples every column of the slot into a copy of its buffer. Columns whose chunk or an edge
     * neighbour is missing keep their previous pixel. Returns true only if no column was skipped
     * and the build was not cut short. The outer loop walks x and the inner loop walks z, so lastY
     * is the height of the pixel one block north, which drives the slope shading.
     */
    private boolean buildRegionColors(TextureSlot slot, boolean keepCachedData) {
        // With no level loaded, the caller gets false and retries in 2 seconds.
        if (minecraft.level == null) return false;
        Level level = minecraft.level;
        // Stays true only while every column could be sampled from loaded chunks.
        boolean outdated = true;
        boolean touched = false;
        // A slot from another dimension cannot be sampled from the current level, so it counts as
        // incomplete.
        if (!level.dimension().equals(slot.source.dimension())) {
            return false;
        }

        // Work happens on a copy so readers never see a half-built buffer; the copy starts from
        // the current pixels so skipped columns keep their old values.
        int[] tmp = new int[262144];
        System.arraycopy(slot.pixelBuffer, 0, tmp, 0, slot.pixelBuffer.length);

        BlockColors bc = minecraft.getBlockColors();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos tooltipPos = new BlockPos.MutableBlockPos();

        // Converts the region index to world blocks: region -1 starts at x = -512 and covers x =
        // -512 through -1.
        int baseX = slot.source.x() * 512;
        int baseZ = slot.source.z() * 512;

        for (int lx = 0; lx < 512; lx++) {
            // Checked once per column; returning here discards partial changes, because nothing is
            // copied back.
            if (!enabled) return false;
            // Negative means there is no previous height, so the first sampled pixel is shaded as
            // flat.
            double lastY = -1.0;
            int worldChunkX = (baseX + lx) >> 4;
            LevelChunk cachedChunk = null;
            // MIN_VALUE never matches a real chunk z, which forces the lookup on the first row.
            int cachedChunkZ = Integer.MIN_VALUE;
            boolean chunkHasAllNeighbors = false;

            for (int lz = 0; lz < 512; lz++) {
                int worldX = baseX + lx;
                int worldZ = baseZ + lz;
                int idx = lx + lz * 512;
                int nowChunkZ = worldZ >> 4;
                // The neighbour check and chunk lookup run once per 16 rows, when the z chunk
                // changes, rather than for every block.
                if (nowChunkZ != cachedChunkZ) {
                    cachedChunkZ = nowChunkZ;
                    chunkHasAllNeighbors = areNeighborsLoaded(level, worldChunkX, cachedChunkZ);
                    if (chunkHasAllNeighbors) {
                        cachedChunk = level.getChunkSource().getChunk(worldChunkX, cachedChunkZ, false);
                    }
                }

                // A skipped column makes the build incomplete and resets the height, so the next
                // sampled pixel is not shaded against a stale neighbour.
                if (!chunkHasAllNeighbors) {
                    outdated = false;
                    lastY = -1.0;
                    continue;
                }
                if (cachedChunk == null) {
                    outdated = false;
                    lastY = -1.0;
                    continue;
                }

                // One above the surface heightmap, because the loop below decrements before its
                // first probe, so the first block read sits exactly at the heightmap value.
                int top = cachedChunk.getHeight(Heightmap.Types.WORLD_SURFACE, worldX, worldZ) + 1;
                int depth = 0;

                BlockState state;
                // Columns at or just above the world floor are drawn as bedrock. Otherwise, blocks
                // that BlockUtils maps to AIR are skipped until a visible block or the floor is
                // reached.
                if (top > level.getMinY() + 1) {
                    do {
                        top--;
                        pos.set(worldX, top, worldZ);
                        state = cachedChunk.getBlockState(pos);
                    } while (BlockUtils.of(state) == BlockUtils.AIR && top > level.getMinY());
                    // Counts downward through fluid for depth shading. Each probe adds one,
                    // including the first non-fluid block. Example: a water surface with one more
                    // water block and then stone underneath gives depth 2.
                    if (top > level.getMinY() && !state.getFluidState().isEmpty()) {
                        int floorY = top - 1;
                        tooltipPos.set(pos);
                        BlockState below;
                        do {
                            tooltipPos.setY(floorY--);
                            below = cachedChunk.getBlockState(tooltipPos);
                            depth++;
                        } while (floorY > level.getMinY() && !below.getFluidState().isEmpty());
                        state = toFluidBlock(level, state, pos);
                    }
                } else {
                    state = Blocks.BEDROCK.defaultBlockState();
                }

                // The height used both for slope shading and as the next pixel's lastY.
                double finalY = top;
                if (lastY < 0.0) {
                    lastY = finalY;
                }

                int shaded;

                BlockUtils preset = BlockUtils.of(state);

                if (!state.getFluidState().isEmpty()) {
                    // Fluids shade by depth plus a 0.2 checkerboard. Depth 4 gives 0.4 (dark) or
                    // 0.6 (normal), and depth 8 gives 0.8 (normal) or 1.0 (bright).
                    double f = depth * 0.1 + ((lx + lz) & 1) * 0.2;
                    BlockUtils.Brightness br = f < 0.5 ? BlockUtils.Brightness.DARK : f > 0.9 ? BlockUtils.Brightness.BRIGHT : BlockUtils.Brightness.NORMAL;
                    // Tint index 0 is passed to the block colour provider, and the result is
                    // blended with the preset's own tint.
                    int biomeColor = bc.getColor(state, level, pos, 0);
                    int blended = BlockUtils.blend(preset.tint, biomeColor);
                    shaded = BlockUtils.shade(blended, br);
                } else if (preset == BlockUtils.AIR) {
                    // Reached only when the descent hit the floor on a block that BlockUtils maps
                    // to AIR; such a pixel is stored as 0.
                    shaded = 0;
                } else {
                    // Land shades by the height step from the previous pixel plus a checkerboard
                    // term of plus or minus 0.2. A one-block rise gives 1.0 (dark) or 0.6
                    // (normal), flat ground stays normal, and a one-block drop gives -1.0 (bright)
                    // or -0.6 (normal).
                    double f = (finalY - lastY) * 0.8 + (((lx + lz) & 1) - 0.5) * 0.4;
                    BlockUtils.Brightness br = f > 0.6 ? BlockUtils.Brightness.DARK : f < -0.6 ? BlockUtils.Brightness.BRIGHT : BlockUtils.Brightness.NORMAL;
                    int biomeColor = bc.getColor(state, level, pos, 0);
                    int blended = BlockUtils.blend(preset.tint, biomeColor);
                    shaded = BlockUtils.shade(blended, br);
                }

                // touched records whether any pixel differs, so an unchanged region is neither
                // uploaded nor rewritten.
                if (tmp[idx] != shaded) {
                    tmp[idx] = shaded;
                    touched = true;
                }

                lastY = finalY;
            }
        }

        // Commits the whole copy at once, schedules the texture upload, and saves the region on
        // the pool.
        if (touched) {
            System.arraycopy(tmp, 0, slot.pixelBuffer, 0, tmp.length);
            slot.scheduleUpload();
            CompletableFuture.runAsync(() -> saveRegion(slot), ioExecutor);
        }

        return outdated;
    }

    /**
     * Resolves the data directory first while serverFolder still holds its initial value; the file
     * name is table entry 4.
     */
    private File getMarkerFile() {
        if (Objects.equals(serverFolder, strings[1])) {
            resolveDataDirectory();
        }
        return new File(dataDir, strings[4]);
    }

    /**
     * Replaces '/' and ':' in the dimension id so it can be used as a folder name, for example
     * minecraft:the_nether becomes minecraft-the_nether. The folder is created on demand.
     */
    private File getRegionFile(DimensionChunkKey key) {
        String dimName = key.dimension().identifier().toString()
                .replace('/', '_')
                .replace(':', '-');
        if (Objects.equals(serverFolder, strings[1])) resolveDataDirectory();
        File dir = new File(dataDir, dimName);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, regionFileName(key.x(), key.z()));
    }

    /**
     * Schedules the 3x3 block of regions centred on the player's region. Floor division keeps
     * negative coordinates right: x = -0.5 falls in region -1, not 0.
     */
    private void loadNearbyRegions() {
        if (!enabled) return;
        if (minecraft.player == null) return;

        Player player = minecraft.player;

        int px = (int) Math.floor(player.getX() / 512.0);
        int pz = (int) Math.floor(player.getZ() / 512.0);
        ResourceKey<Level> dim = player.level().dimension();

        for (int cz = pz - 1; cz <= pz + 1; cz++) {
            for (int cx = px - 1; cx <= px + 1; cx++) {
                DimensionChunkKey key = new DimensionChunkKey(cx, cz, dim);
                TextureSlot region = getRegion(key);
                scheduleLoad(region);
            }
        }
    }

    /**
     * In singleplayer, the data goes into the world's own data directory. Otherwise it goes into a
     * folder under the game directory named after the server address, rewritten with the regex in
     * table entries 10 and 11; with no current server, serverFolder keeps its value.
     */
    private void resolveDataDirectory() {
        ServerData server = minecraft.getCurrentServer();
        if (minecraft.isSingleplayer() && minecraft.getSingleplayerServer() != null) {
            dataDir = minecraft.getSingleplayerServer()
                    .getWorldPath(LevelResources.DATA_DIRECTORY)
                    .toFile();
        } else {
            if (server != null) {
                // Only this assignment changes serverFolder, so in singleplayer the check in the
                // file helpers stays true, and the directory is resolved again on each file
                // lookup.
                serverFolder = server.ip.replaceAll(strings[10], strings[11]);
            }
            dataDir = new File(minecraft.gameDirectory, serverFolderPath(serverFolder));
        }
        // A failed mkdirs is logged, but the path is still used, so later reads and writes fail on
        // their own and report their own errors.
        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                ExotelMod.error(directoryCreateError(dataDir.getAbsolutePath()));
            }
        }
        // The flag is set before loadMarkers, which calls getMarkerFile and may come back here;
        // setting it first stops that call from loading twice.
        if (!markersLoaded) {
            markersLoaded = true;
            loadMarkers();
        }
    }

    // Decodes one entry of the string table.
    private static String decrypt(char[] chars, long salt, int seed) {
        // Rewrites the array in place, one character at a time, by XOR with a rolling key. The key
        // mixes the salt, the seed, the index and the array length, and each step rotates the seed
        // left by the index and folds the index into the salt, so every character depends on all
        // the steps before it.
        int key = (1779442363 ^ -1585051018) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = key ^ (int) salt ^ ~index;
            int spread = seed - index * chars.length;
            key = index + (-(mixed ^ spread) * seed & ~index);
            chars[index] = (char) (chars[index] ^ key);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            salt ^= shift;
        }
        return new String(chars);
    }

    /**
     * Fills all 21 slots in index order; each call passes a character literal, a salt and a seed,
     * the last two written as the XOR of two constants.
     */
    private static void initStrings() {
        strings[0] = decrypt("".toCharArray(), 0x17313451643fc9bL ^ 0x17313451642a9e6L, -1274119749 ^ 1876304960);
        strings[1] = decrypt("".toCharArray(), 0xd66aaeca1cd64bb6L ^ 0xd66aaeca1cd6c5a0L, -109478043 ^ -1533774693);
        strings[2] = decrypt("".toCharArray(), 0x87b5ab086705ec46L ^ 0x87b5ab086705158eL, -901181454 ^ 0x2c486809);
        strings[3] = decrypt("".toCharArray(), 0x4c46aa423d0da50bL ^ 0x4c46aa423d0d004aL, 1697074016 ^ 0xe919c7e7);
        strings[4] = decrypt("".toCharArray(), 0xd28f521675073c20L ^ 0xd28f5216750710d9L, 1509367284 ^ 1308429496);
        strings[5] = decrypt("".toCharArray(), 0x7d34e993067841a8L ^ 0x7d34e99306793aa5L, -329501126 ^ 0xb3846ec0);
        strings[6] = decrypt("".toCharArray(), 0x9ca41b4f99df8a01L ^ 0x9ca41b4f99dfe2ebL, 2015141992 ^ 1662741772);
        strings[7] = decrypt("".toCharArray(), 0x6bda8b8051ad07b8L ^ 0x6bda8b8051ad6094L, 417620709 ^ 414251088);
        strings[8] = decrypt("".toCharArray(), 0x5c249fecae26788cL ^ 0x5c249fecae274b38L, 86451920 ^ 234762555);
        strings[9] = decrypt("".toCharArray(), 0x7febd48d1d4c853L ^ 0x7febd48d1d4d5c1L, -1023250308 ^ -1390983974);
        strings[10] = decrypt("".toCharArray(), 0x581d0f12343ef13dL ^ 0x581d0f12343e3fd6L, -1659763858 ^ 0xc2011f17);
        strings[11] = decrypt("".toCharArray(), 0xcbb8938cfa0c44bfL ^ 0xcbb8938cfa0cc2ecL, -739926322 ^ -1193753364);
        strings[12] = decrypt("".toCharArray(), 0xb898e8fb44887bbdL ^ 0xb898e8fb448854f0L, 1046695703 ^ -362629278);
        strings[13] = decrypt("".toCharArray(), 0xb3ff89809aa60507L ^ 0xb3ff89809aa6419dL, -703397219 ^ 0x289d8b1b);
        strings[14] = decrypt("".toCharArray(), 0x68a96bf517c276f0L ^ 0x68a96bf517c2b6abL, 1869574257 ^ -281962388);
        strings[15] = decrypt("".toCharArray(), 0x98283aec8dfab9f3L ^ 0x98283aec8dfa827eL, 1443024359 ^ -1244624145);
        strings[16] = decrypt("".toCharArray(), 0x518512641da2946dL ^ 0x518512641da2e350L, -1077758878 ^ 0xa9309d45);
        strings[17] = decrypt("".toCharArray(), 0xbe409ec2fccad9cbL ^ 0xbe409ec2fccb88b1L, -1155600042 ^ 0xa029bb33);
        strings[18] = decrypt("".toCharArray(), 0x48166ed085eb45ccL ^ 0x48166ed085ea3e46L, -1032166608 ^ 795794891);
        strings[19] = decrypt("".toCharArray(), 0x741a6b8c35cd54e5L ^ 0x741a6b8c35cd3bb1L, 617834358 ^ 0x18cc7dc8);
        strings[20] = decrypt("".toCharArray(), 0x402a47ff97c59e14L ^ 0x402a47ff97c4991fL, -1709296202 ^ -920749925);
    }

    /**
     * A concatenation bootstrap that feeds table entries 18, 17 and 16 to StringConcatFactory, in
     * that order, as the recipe's constants. The table must be filled before it is linked.
     */
    private static CallSite bootstrapConcatSlots18To16(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[3];
            constants[0] = strings[18];
            constants[1] = strings[17];
            constants[2] = strings[16];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same as above, with entries 9 and then 8 as the constants.
     */
    private static CallSite bootstrapConcatSlots9And8(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = strings[9];
            constants[1] = strings[8];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same as above, with entries 19 and then 20 as the constants.
     */
    private static CallSite bootstrapConcatSlots19And20(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = strings[19];
            constants[1] = strings[20];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Single-constant variant using table entry 5.
     */
    private static CallSite bootstrapConcatSlot5(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[5];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Single-constant variant using table entry 13.
     */
    private static CallSite bootstrapConcatSlot13(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[13];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Single-constant variant using table entry 3.
     */
    private static CallSite bootstrapConcatSlot3(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[3];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Single-constant variant using table entry 0.
     */
    private static CallSite bootstrapConcatSlot0(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Single-constant variant using table entry 12.
     */
    private static CallSite bootstrapConcatSlot12(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[12];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Generic erasure turns the cast into a no-op, so any throwable, including a checked one,
     * propagates unwrapped. The return type lets callers write throw rethrow(thrown) so the
     * compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String regionLoadWarning(String fileName) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(0,
                        CallSiteLinkage.site(regionLoadWarningBootstrap(), MethodHandles.lookup(), "", stringType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's exact symbolic type; the String cast and the String
            // argument match stringType(), which site() has already checked against the target.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(fileName);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Looks up a static method of this class with the bootstrap signature, under the name passed
     * to findStatic. A reflective failure is turned into the matching LinkageError before it is
     * cached.
     */
    private static MethodHandle regionLoadWarningBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(CustomMapMarkerManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The signature every concatenation bootstrap above has: lookup, name, call type and recipe,
     * returning a CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Call type for the one-String formatters: takes a String, returns a String.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cells 2 and 3; builds the folder path used under the game directory for multiplayer data.
     */
    private static String serverFolderPath(String folder) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(2,
                        CallSiteLinkage.site(serverFolderPathBootstrap(), MethodHandles.lookup(), "", stringType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(folder);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for serverFolderPath, cached in cell 3.
     */
    private static MethodHandle serverFolderPathBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(3, MethodHandles.lookup().findStatic(CustomMapMarkerManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(3, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cells 4 and 5; formats the message logged when the data directory cannot be created.
     */
    private static String directoryCreateError(String path) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(4,
                        CallSiteLinkage.site(directoryCreateErrorBootstrap(), MethodHandles.lookup(), "", stringType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(path);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for directoryCreateError, cached in cell 5.
     */
    private static MethodHandle directoryCreateErrorBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(CustomMapMarkerManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cells 6 and 7; formats the marker-save failure logged from the pool thread.
     */
    private static String markerSaveError(String message) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(6,
                        CallSiteLinkage.site(markerSaveErrorBootstrap(), MethodHandles.lookup(), "", stringType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for markerSaveError, cached in cell 7.
     */
    private static MethodHandle markerSaveErrorBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(7, MethodHandles.lookup().findStatic(CustomMapMarkerManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(7, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cells 8 and 9. The call type takes a primitive int, so count must reach invokeExact as an
     * int, not as an Integer.
     */
    private static String markerCountMessage(int count) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(8,
                        CallSiteLinkage.site(markerCountMessageBootstrap(), MethodHandles.lookup(), "", intType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(count);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for markerCountMessage, cached in cell 9.
     */
    private static MethodHandle markerCountMessageBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(9, MethodHandles.lookup().findStatic(CustomMapMarkerManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(9, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType intType() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cells 10 and 11; formats the marker-load failure message.
     */
    private static String markerLoadError(String message) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(10,
                        CallSiteLinkage.site(markerLoadErrorBootstrap(), MethodHandles.lookup(), "", stringType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for markerLoadError, cached in cell 11.
     */
    private static MethodHandle markerLoadErrorBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(11, MethodHandles.lookup().findStatic(CustomMapMarkerManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(11, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cells 12 and 13; formats the region-save failure using the key's string form.
     */
    private static String regionSaveError(String region) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(12,
                        CallSiteLinkage.site(regionSaveErrorBootstrap(), MethodHandles.lookup(), "", stringType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(region);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for regionSaveError, cached in cell 13.
     */
    private static MethodHandle regionSaveErrorBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(13, MethodHandles.lookup().findStatic(CustomMapMarkerManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(13, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cells 14 and 15; builds the region file name from both region coordinates, so its call type
     * takes two ints.
     */
    private static String regionFileName(int chunkX, int chunkZ) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(14,
                        CallSiteLinkage.site(regionFileNameBootstrap(), MethodHandles.lookup(), "", intPairType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(chunkX, chunkZ);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for regionFileName, cached in cell 15.
     */
    private static MethodHandle regionFileNameBootstrap() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(15, MethodHandles.lookup().findStatic(CustomMapMarkerManager.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinkage.keep(15, null, CallSiteLinkage.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(15, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType intPairType() {
        Class<?>[] parameters = {int.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * A write-once cache of linkage outcomes, so each call site is linked at most once, much as
     * the JVM links invokedynamic. Each cell holds either a value or the LinkageError raised while
     * producing it, and 16 cells cover the eight formatter pairs.
     */
    private static final class CallSiteLinkage {
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(16);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first writer to a cell wins. The value returned is whatever the cell holds,
         * which may be another thread's result rather than the argument, so racing first calls all
         * see one outcome.
         */
        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is thrown again on every access instead of retrying the link.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with lookup, name, call type and recipe. It rejects a result that is
         * not a CallSite, or whose target type differs from the requested type (arguments[2]).
         * Errors pass through, and any other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Resolves a constant: the bootstrap must take a Lookup first and at least two parameters,
         * and its result is converted through an identity handle to the class given as
         * arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to its linkage-error form: IllegalAccessException to
         * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
         * NoSuchFieldError, and anything else to IncompatibleClassChangeError. A cause that is
         * already a LinkageError is returned as is.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // Keeps the underlying cause, or the exception itself if it has none, so the stack
            // trace shows the original problem.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as the outer rethrow, used to pass on whatever the linked call
         * site throws.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
