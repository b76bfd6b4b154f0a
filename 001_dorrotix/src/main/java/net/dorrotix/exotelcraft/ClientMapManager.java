/*
 * Keeps client-side map images for 512×512-block regions near the player, plus user map markers,
 * and stores both on disk under a folder for the current world or server. Every 10th tick, tick()
 * requests the 3×3 regions around the player from a bounded cache. scheduleRegionLoad then runs
 * background work on a fixed pool: it reads saved pixels from compressed NBT, recolours them from
 * loaded chunks in buildRegionColors, queues an upload and saves. Closing evicted textures and
 * running queued update tasks is deferred to runPendingTasks on the calling thread. Markers load
 * once, when the data folder is first resolved, and each marker save waits for that load.
 */
package net.dorrotix.exotelcraft;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.dorrotix.exotelcraft.client.map.CustomMapMarker2;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.server.IntegratedServer;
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

public class ClientMapManager implements ResourceManagerReloadListener, AutoCloseable {

    /**
     * Set by the constructor and cleared first thing in shutdown, so a null value means no manager
     * is active.
     */
    @Nullable public static ClientMapManager instance;

    /**
     * Concurrent queue, so any thread may add to it. runPendingTasks runs at most 8 of these per
     * call, while shutdown runs all that remain.
     */
    public final Queue<Runnable> updateTasks = new ConcurrentLinkedQueue<>();

    /**
     * Filled by the cache removal listener, which runs on whichever thread triggers an eviction.
     * runPendingTasks and shutdown empty it completely each time.
     */
    public final Queue<Runnable> cleanupTasks = new ConcurrentLinkedQueue<>();

    /**
     * Filled once during class initialisation, before any instance exists. This matters because
     * the serverName initialiser and the constructor's thread-name format read it.
     */
    private static String[] STRINGS;

    static {
        initStrings();
    }

    /**
     * 262144 ints is 512 × 512, one per block column of a region. Each pool thread gets its own
     * buffer, so concurrent buildRegionColors calls never share scratch space.
     */
    private static final ThreadLocal<int[]> colorBuffer = ThreadLocal.withInitial(() -> new int[262144]);

    private final Minecraft minecraft;

    /**
     * Keyed by region coordinates plus dimension. It holds at most 512 textures and drops any
     * texture not accessed for 2 minutes.
     */
    private final Cache<DimensionChunkKey, RegionMapTexture> regionCache;

    /**
     * Copy-on-write lets readers iterate while background load or save work changes the list.
     * saveMarkers also uses the list itself as its lock.
     */
    private final List<CustomMapMarker2> markers = new CopyOnWriteArrayList<>();

    private final ExecutorService executor;

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ResourceKey.class, new DimensionKeyJsonAdapter())
            .setPrettyPrinting()
            .create();

    /**
     * Volatile because pool threads read it: buildRegionColors checks it once per column strip,
     * and saveRegion checks it before writing.
     */
    private volatile boolean enabled = false;

    /**
     * Set lazily by updateMapDirectory the first time a region file or marker file is looked up.
     */
    private File mapDataDir;

    private int tickCounter = 0;

    /**
     * While this still equals STRINGS[0], getRegionFile and getMarkerFile call updateMapDirectory
     * again. Only a multiplayer server address replaces it, so in unpublished singleplayer the
     * folder is re-resolved on every lookup.
     */
    private String serverName = STRINGS[0];

    private boolean markersLoaded = false;

    /**
     * Starts out completed, so saves made before any load, or when no marker file exists, go ahead
     * at once. loadMarkers replaces it with the future of the real load.
     */
    private volatile CompletableFuture<Void> markersLoad = CompletableFuture.completedFuture(null);

    private boolean netherMode = false;

    public ClientMapManager(Minecraft minecraft) {
        ClientMapManager.instance = this;
        this.minecraft = minecraft;
        // One thread fewer than the processor count, but never below 1; for example, 8 processors
        // give 7 threads. The queue is unbounded, and daemon threads do not keep the JVM alive.
        int processors = Math.max(1, Runtime.getRuntime().availableProcessors() - 1);
        this.executor = new ThreadPoolExecutor(processors, processors, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                new ThreadFactoryBuilder().setNameFormat(STRINGS[1]).setDaemon(true).build());
        // On any eviction (size limit, expiry or invalidateAll), the texture is marked dirty so an
        // in-flight load stops at its isDirty checks. Its close is deferred to cleanupTasks rather
        // than run on the evicting thread.
        this.regionCache = CacheBuilder.newBuilder().maximumSize(512).expireAfterAccess(2, TimeUnit.MINUTES).removalListener(notification -> {
            RegionMapTexture texture = (RegionMapTexture) notification.getValue();
            if (texture != null) {
                texture.markDirty();
                cleanupTasks.add(texture::close);
            }
        }).build();
    }

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        ExotelMod.logIfEnabled(STRINGS[2]);
        // Rebuilds the BlockUtils colour data on the pool after resources reload, so the reloading
        // thread is not blocked.
        CompletableFuture.runAsync(BlockUtils::rebuild, this.executor);
    }

    public void enable() {
        // Until this is set, updateVisibleRegions, saveRegion and markRegionDirty return at once,
        // and buildRegionColors aborts.
        this.enabled = true;
        CompletableFuture.runAsync(BlockUtils::rebuild, this.executor);
    }

    /**
     * An unpublished singleplayer world stores data inside its own world folder. Any other session
     * uses a folder under the game directory named after the server address, with regex STRINGS[3]
     * replaced by STRINGS[4].
     */
    private void updateMapDirectory() {
        ServerData server = minecraft.getCurrentServer();
        if (isSingleplayerUnpublished() && minecraft.getSingleplayerServer() != null) {
            mapDataDir = minecraft.getSingleplayerServer().getWorldPath(LevelResources.DATA_DIRECTORY).toFile();
        } else {
            if (server != null) {
                serverName = server.ip.replaceAll(STRINGS[3], STRINGS[4]);
            }
            mapDataDir = new File(minecraft.gameDirectory, ".exotelcraft/ender_map_data/servers/" + serverName);
        }
        if (!mapDataDir.exists()) {
            // If the folder cannot be created, the failure is only logged; later reads and writes
            // in that folder will then fail on their own.
            if (!mapDataDir.mkdirs()) {
                ExotelMod.error("Failed to create map data directory: " + mapDataDir.getAbsolutePath());
            }
        }
        if (!markersLoaded) {
            // Set before calling loadMarkers because loadMarkers calls getMarkerFile, which can
            // re-enter this method while serverName is still the default; the flag stops a second
            // load.
            markersLoaded = true;
            loadMarkers();
        }
    }

    public boolean isSingleplayerUnpublished() {
        IntegratedServer singleplayerServer;
        // True only when an integrated server exists and has not been opened to the network.
        if ((singleplayerServer = Minecraft.getInstance().getSingleplayerServer()) != null && !singleplayerServer.isPublished()) {
            return true;
        }
        return false;
    }

    public void shutdown() {
        // Clearing instance and enabled first makes running builds and saves stop at their enabled
        // checks. shutdownNow then interrupts the pool threads.
        ClientMapManager.instance = null;
        this.enabled = false;
        this.executor.shutdownNow();
        // invalidateAll and cleanUp fire the removal listener for every cached texture, so the
        // closes it queues are run by the loop just below. Exceptions are swallowed so one failure
        // cannot stop the rest.
        this.regionCache.invalidateAll();
        this.regionCache.cleanUp();
        Runnable cleanupTask;
        while ((cleanupTask = cleanupTasks.poll()) != null) {
            try {
                cleanupTask.run();
            } catch (Exception ignored) {}
        }
        Runnable updateTask;
        while ((updateTask = updateTasks.poll()) != null) {
            try {
                updateTask.run();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Runs every queued cleanup, but caps update tasks per call to bound the time spent. For
     * example, 20 queued updates take three calls (8, 8, then 4).
     */
    public void runPendingTasks() {
        Runnable cleanupTask;
        while ((cleanupTask = cleanupTasks.poll()) != null) {
            try {
                cleanupTask.run();
            } catch (Exception e) {
                ExotelMod.error("Error cleaning up map region: " + e.getMessage());
            }
        }
        Runnable updateTask;
        final int maxToProcess = 8;
        // The counter is tested before poll(), so once 8 tasks have run, the next task stays in
        // the queue instead of being removed and dropped.
        for (int i = 0; i < maxToProcess && (updateTask = updateTasks.poll()) != null; i++) {
            try {
                updateTask.run();
            } catch (Exception e) {
                ExotelMod.error("Error in map texture update task: " + e.getMessage());
            }
        }
    }

    public void tick() {
        this.tickCounter += 1;
        // Region scanning runs on every 10th tick only.
        if (this.tickCounter % 10 == 0) {
            updateVisibleRegions();
        }
    }

    private void updateVisibleRegions() {
        if (!enabled || minecraft.player == null) {
            return;
        }
        Player player = minecraft.player;
        // A region spans 512 blocks, and floor keeps negative positions correct: x = -1 gives
        // region -1, x = 1000 gives region 1.
        int playerRegionX = (int) Math.floor(player.getX() / 512.0);
        int playerRegionZ = (int) Math.floor(player.getZ() / 512.0);
        ResourceKey<Level> dimension = player.level().dimension();
        // Covers the player's region and its 8 neighbours, 9 regions in all.
        for (int z = playerRegionZ - 1; z <= playerRegionZ + 1; z++) {
            for (int x = playerRegionX - 1; x <= playerRegionX + 1; x++) {
                RegionMapTexture region = getRegion(new DimensionChunkKey(x, z, dimension));
                // getRegion may already have started this load. If so, the visible flag makes this
                // second call return at once.
                scheduleRegionLoad(region);
            }
        }
    }

    public RegionMapTexture getRegion(DimensionChunkKey key) {
        try {
            // Creates the texture on a cache miss. Exceptions from the loader arrive wrapped in
            // ExecutionException and are rethrown unchecked.
            RegionMapTexture region = regionCache.get(key, () -> new RegionMapTexture(key, minecraft));
            if (!region.isEnabled() && !region.isVisible()) {
                scheduleRegionLoad(region);
            }
            return region;
        } catch (ExecutionException e) {
            throw new RuntimeException(STRINGS[5], e);
        }
    }

    private void scheduleRegionLoad(RegionMapTexture region) {
        // visible serves as an in-progress flag and enabled means fully built; either one skips
        // the load. timestamp adds a retry delay after an incomplete or failed build.
        if (region.isVisible() || region.isEnabled()) return;
        if (System.currentTimeMillis() < region.timestamp) return;
        // Skips scheduling when more than 50 tasks are waiting; a later tick asks again.
        if (executor instanceof ThreadPoolExecutor && ((ThreadPoolExecutor)executor).getQueue().size() > 50) {
            return;
        }
        // Set on the caller's thread before submitting, so repeat requests made before the task
        // starts are skipped. The finally block always clears it.
        region.setVisible(true);
        File file = getRegionFile(region.key);
        CompletableFuture.runAsync(() -> {
            try {
                // A dirty region was evicted from the cache, so the work is abandoned.
                if (region.isDirty()) return;
                region.allocatePixels();
                boolean loadedFromDisk = false;
                // Disk data is read only if the texture has not been uploaded yet. The saved array
                // is used only when it has exactly 512 × 512 entries, but an upload is queued
                // either way.
                if (!region.isUploaded() && file.exists()) {
                    try {
                        CompoundTag data = NbtIo.readCompressed(file.toPath(), NbtAccounter.unlimitedHeap());
                        data.getIntArray(STRINGS[6]).ifPresent(array -> {
                            if (array.length == 262144)
                                System.arraycopy(array, 0, region.pixels, 0, array.length);
                        });
                        region.queueUpload();
                        loadedFromDisk = true;
                    } catch (Exception e) {
                        ExotelMod.warn("Map region corrupted: " + file.getName());
                        file.delete();
                        loadedFromDisk = true;
                    }
                }
                // Checked again after the disk read, since the region may have been evicted during
                // that I/O.
                if (region.isDirty()) return;
                boolean wasModified = buildRegionColors(region, loadedFromDisk);
                // The region counts as built only when no column lacked chunks. Otherwise it is
                // retried after 2 seconds, or after 5 seconds if an exception was thrown.
                region.setEnabled(wasModified);
                if (!wasModified) {
                    region.timestamp = System.currentTimeMillis() + 2000;
                }
            } catch (Exception e) {
                e.printStackTrace();
                region.timestamp = System.currentTimeMillis() + 5000;
            } finally {
                region.setVisible(false);
            }
        }, executor);
    }
    private boolean isChunkAreaLoaded(Level level, int regionX, int regionZ) {
        // Takes chunk coordinates and returns true only if that chunk and all 8 of its neighbours
        // are present. Passing false means nothing is loaded or generated to answer.
        return level.getChunkSource().getChunk(regionX, regionZ, false) != null &&
                level.getChunkSource().getChunk(regionX - 1, regionZ, false) != null &&
                level.getChunkSource().getChunk(regionX + 1, regionZ, false) != null &&
                level.getChunkSource().getChunk(regionX, regionZ - 1, false) != null &&
                level.getChunkSource().getChunk(regionX, regionZ + 1, false) != null &&
                level.getChunkSource().getChunk(regionX - 1, regionZ - 1, false) != null &&
                level.getChunkSource().getChunk(regionX + 1, regionZ - 1, false) != null &&
                level.getChunkSource().getChunk(regionX - 1, regionZ + 1, false) != null &&
                level.getChunkSource().getChunk(regionX + 1, regionZ + 1, false) != null;
    }

    /**
     * Works on a copy in the thread's buffer, walking x in the outer loop and z in the inner loop.
     * prevHeight is therefore the height of the column one block north (z - 1), which drives the
     * slope shading. The result goes back to region.pixels only if some pixel changed.
     */
    private boolean buildRegionColors(RegionMapTexture region, boolean dataFromDiskOrNew) {
        if (minecraft.level == null) return false;
        ClientLevel level = minecraft.level;
        boolean anyChunksMissing = false;
        boolean anyColorChanged = false;
        // A region from another dimension, or one without pixels, returns false, so it is treated
        // as incomplete and tried again later.
        if (!level.dimension().equals(region.key.dimension()) || region.pixels == null) {
            return false;
        }
        int[] colors = colorBuffer.get();
        System.arraycopy(region.pixels, 0, colors, 0, region.pixels.length);
        BlockColors blockColors = minecraft.getBlockColors();
        BlockPos.MutableBlockPos tempPos = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos tempPos2 = new BlockPos.MutableBlockPos();
        // Shifting left by 9 multiplies by 512: region 2 starts at block 1024.
        int baseX = region.key.x() << 9;
        int baseZ = region.key.z() << 9;
        for (int x = 0; x < 512; x++) {
            // Checked once per 512-column strip. If the manager was disabled, the method returns
            // without writing anything back.
            if (!enabled) return false;
            double prevHeight = -1.0D;
            // The chunk X stays fixed for the whole inner loop. Setting lastChunkZ to MIN_VALUE
            // forces a chunk lookup at z = 0.
            int lastChunkX = (baseX + x) >> 4;
            int lastChunkZ = Integer.MIN_VALUE;
            boolean chunksLoaded = false;
            LevelChunk chunk = null;
            for (int z = 0; z < 512; z++) {
                int absX = baseX + x;
                int absZ = baseZ + z;
                // x varies fastest: for example, x = 3 and z = 2 gives index 3 + 1024 = 1027.
                int index = x + (z << 9);
                int chunkZ = absZ >> 4;
                // Chunk lookups happen only when z crosses into a new chunk, 32 times per strip
                // instead of 512.
                if (chunkZ != lastChunkZ) {
                    lastChunkZ = chunkZ;
                    chunksLoaded = isChunkAreaLoaded(level, lastChunkX, chunkZ);
                    if (chunksLoaded) {
                        chunk = level.getChunkSource().getChunk(lastChunkX, chunkZ, false);
                    }
                }
                if (chunksLoaded && chunk != null) {
                    // The +1 offsets the decrement at the start of the scan loops, so the first
                    // block read is at the height the heightmap reports.
                    int surfaceHeight = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, absX, absZ) + 1;
                    int depth = 0;
                    BlockState surfaceBlock;
                    // A column with nothing above the lowest layers is drawn as bedrock.
                    if (surfaceHeight <= level.getMinY() + 1) {
                        surfaceBlock = Blocks.BEDROCK.defaultBlockState();
                    } else {
                        if (netherMode && level.dimension() == Level.NETHER) {
                            // Descend through the ceiling until reaching air, then down to the first non-air block
                            while (surfaceHeight > level.getMinY()) {
                                surfaceHeight--;
                                tempPos.set(absX, surfaceHeight, absZ);
                                if (BlockUtils.of(chunk.getBlockState(tempPos)) == BlockUtils.AIR) {
                                    break;
                                }
                            }
                            while (surfaceHeight > level.getMinY()) {
                                surfaceHeight--;
                                tempPos.set(absX, surfaceHeight, absZ);
                                if (BlockUtils.of(chunk.getBlockState(tempPos)) != BlockUtils.AIR) {
                                    break;
                                }
                            }
                            surfaceBlock = chunk.getBlockState(tempPos);
                        } else {
                            // Steps down until BlockUtils maps the block to something other than
                            // AIR, or the bottom of the world is reached.
                            do {
                                surfaceHeight--;
                                tempPos.set(absX, surfaceHeight, absZ);
                                surfaceBlock = chunk.getBlockState(tempPos);
                            } while (BlockUtils.of(surfaceBlock) == BlockUtils.AIR && surfaceHeight > level.getMinY());
                        }
                        // Counts downward through the fluid. depth also counts the first non-fluid
                        // block: a surface fluid block above two fluid blocks and then sand gives
                        // depth 3.
                        if (surfaceHeight > level.getMinY() && !surfaceBlock.getFluidState().isEmpty()) {
                            int y = surfaceHeight - 1;
                            tempPos2.set(tempPos);
                            BlockState belowBlock;
                            do {
                                tempPos2.setY(y--);
                                belowBlock = chunk.getBlockState(tempPos2);
                                depth++;
                            } while (y > level.getMinY() && !belowBlock.getFluidState().isEmpty());

                            // A block holding fluid whose top face is not sturdy is coloured as
                            // the fluid's own block; a block with a sturdy top keeps its own
                            // state.
                            surfaceBlock = toLegacyFluidBlock(level, surfaceBlock, tempPos);
                        }
                    }
                    double currentHeight = surfaceHeight;
                    // The first loaded column of a strip, or the first after a gap, has no
                    // northern neighbour, so its slope counts as zero.
                    if (prevHeight < 0.0D) {
                        prevHeight = currentHeight;
                    }
                    BlockUtils color = BlockUtils.of(surfaceBlock);
                    int finalColor;
                    if (!surfaceBlock.getFluidState().isEmpty()) {
                        // (x + z & 1) parses as ((x + z) & 1), giving a checkerboard that adds 0.2
                        // on odd cells. For example: depth 3 on an even cell gives 0.3, DARK;
                        // depth 4 on an odd cell gives 0.6, NORMAL; depth 8 on an odd cell gives
                        // 1.0, BRIGHT.
                        double depthShade = depth * 0.1D + (double)((x + z & 1)) * 0.2D;
                        BlockUtils.Brightness shade;
                        if (depthShade < 0.5D) {
                            shade = BlockUtils.Brightness.DARK;
                        } else if (depthShade > 0.9D) {
                            shade = BlockUtils.Brightness.BRIGHT;
                        } else {
                            shade = BlockUtils.Brightness.NORMAL;
                        }
                        BlockTintSource colorInWorld = blockColors.getTintSource(surfaceBlock, 0);
                        // Tints with the block's colour source first. If that yields -1, it falls
                        // back to the tint from the fluid model.
                        int waterColor = colorInWorld != null ? colorInWorld.colorInWorld(surfaceBlock, level, tempPos) : -1;
                        if (waterColor == -1) {
                            FluidModel fluidColor = minecraft.getModelManager().getFluidStateModelSet().get(surfaceBlock.getFluidState());
                            waterColor = fluidColor.tintSource() != null ? fluidColor.tintSource().colorInWorld(surfaceBlock, level, tempPos) : -1;
                        }
                        finalColor = BlockUtils.shade(BlockUtils.blend(color.tint, waterColor), shade);
                    } else if (color == BlockUtils.AIR) {
                        // Reached only when the scan hit the bottom of the world on air; 0 is
                        // stored for that column.
                        finalColor = 0;
                    } else {
                        // A positive value means this column is higher than its northern
                        // neighbour, and the checkerboard adds ±0.2. For example, a one-block rise
                        // gives 0.6 on even cells (NORMAL) and 1.0 on odd cells (DARK); flat
                        // ground gives ±0.2 (NORMAL).
                        double height = (currentHeight - prevHeight) * 0.8D + (double)((x + z & 1) - 0.5F) * 0.4D;
                        BlockUtils.Brightness shade;
                        if (height > 0.6D) {
                            shade = BlockUtils.Brightness.DARK;
                        } else if (height < -0.6D) {
                            shade = BlockUtils.Brightness.BRIGHT;
                        } else {
                            shade = BlockUtils.Brightness.NORMAL;
                        }
                        BlockTintSource colorInWorld = blockColors.getTintSource(surfaceBlock, 0);
                        int blockColor = colorInWorld != null ? colorInWorld.colorInWorld(surfaceBlock, level, tempPos) : -1;
                        finalColor = BlockUtils.shade(BlockUtils.blend(color.tint, blockColor), shade);
                    }
                    // Only real changes count, so a region whose colours match needs no upload and
                    // no save.
                    if (colors[index] != finalColor) {
                        colors[index] = finalColor;
                        anyColorChanged = true;
                    }
                    prevHeight = currentHeight;
                } else {
                    // A column without loaded chunks keeps its old pixel, marks the build
                    // incomplete, and resets the slope reference.
                    anyChunksMissing = true;
                    prevHeight = -1.0D;
                }
            }
        }
        if (anyColorChanged) {
            // The whole buffer is copied back before the upload is queued, and the save runs later
            // on the pool.
            System.arraycopy(colors, 0, region.pixels, 0, colors.length);
            region.queueUpload();
            CompletableFuture.runAsync(() -> saveRegion(region), executor);
        }

        return !anyChunksMissing;
    }

    private BlockState toLegacyFluidBlock(Level level, BlockState state, BlockPos pos) {
        FluidState fluidState;
        if (!(fluidState = state.getFluidState()).isEmpty() && !state.isFaceSturdy(level, pos, Direction.UP)) {
            return fluidState.createLegacyBlock();
        }
        return state;
    }

    private void saveRegion(RegionMapTexture region) {
        // Writes the pixels as a compressed NBT int array under key STRINGS[6], the same key
        // scheduleRegionLoad reads. An I/O failure is only logged.
        if (!enabled || region.pixels == null) return;
        File file = getRegionFile(region.key);
        CompoundTag tag = new CompoundTag();
        tag.putIntArray(STRINGS[6], region.pixels);
        try {
            NbtIo.writeCompressed(tag, file.toPath());
        } catch (IOException e) {
            ExotelMod.error("Failed to save map region " + region.key);
            e.printStackTrace();
        }
    }
    /**
     * The subfolder is the dimension id with '/' changed to '_' and ':' changed to '-'. The file
     * is named "x_z" with no extension, for example "-1_2".
     */
    private File getRegionFile(DimensionChunkKey key) {
        // Determine dimension folder name
        String dimKey = key.dimension().identifier().toString().replace('/', '_').replace(':', '-');
        // Ensure current server context is up-to-date
        if (Objects.equals(serverName, STRINGS[0])) {
            updateMapDirectory();
        }
        File folder = new File(mapDataDir, dimKey); // Dimension subfolder
        if (!folder.exists())
            folder.mkdirs();
        return new File(folder, key.x() + "_" + key.z() + "");
    }

    public void markRegionDirty(BlockPos pos) {
        if (!enabled || minecraft.level == null) return;
        // Ignores positions whose chunk is not loaded. A shift of 9 gives the region index, so
        // block x = -1 falls in region -1.
        if (!minecraft.level.getChunkSource().hasChunk(pos.getX() >> 4, pos.getZ() >> 4)) return;

        int regionX = pos.getX() >> 9;
        int regionZ = pos.getZ() >> 9;
        ResourceKey<Level> dimension = minecraft.level.dimension();
        DimensionChunkKey key = new DimensionChunkKey(regionX, regionZ, dimension);
        // Only a cached region is affected; clearing its enabled flag lets the next tick schedule
        // a rebuild, subject to any retry delay.
        RegionMapTexture region = regionCache.getIfPresent(key);
        if (region != null) {
            // Let the region be rebuilt on its next update
            region.setEnabled(false);
        }
    }

    public List<CustomMapMarker2> getMarkers() {
        // Returns the live list, so callers see later changes and can change it without triggering
        // a save.
        return markers;
    }

    public void addMarker(CustomMapMarker2 marker) {
        markers.add(marker);
        saveMarkers();
    }

    public void updateMarker(CustomMapMarker2 marker) {
        // The marker is removed by id and then appended, so it ends up at the end of the list and
        // two saves are queued.
        removeMarker(marker.id());
        addMarker(marker);
    }

    public void removeMarker(UUID markerId) {
        // Drops every marker with this id; the list is saved even if nothing matched.
        markers.removeIf(m -> m.id().equals(markerId));
        saveMarkers();
    }

    private File getMarkerFile() {
        if (Objects.equals(serverName, STRINGS[0])) updateMapDirectory();
        return new File(mapDataDir, STRINGS[7]);
    }

    private void saveMarkers() {
        // Runs on the pool. getMarkerFile can start the first loadMarkers, which replaces
        // markersLoad, so markersLoad is read only after the lookup. Each write serialises the
        // whole list while holding the list's lock.
        executor.submit(() -> {
            // The first marker file lookup starts the load; the write waits for it to finish.
            synchronized (markers) {
                File file = getMarkerFile();
                markersLoad.thenRunAsync(() -> {
                    synchronized (markers) {
                        try (Writer writer = new FileWriter(file)) {
                            gson.toJson(markers, writer);
                        } catch (IOException e) {
                            ExotelMod.error("Failed to save custom map markers: " + e.getMessage());
                        }
                    }
                }, executor);
            }
        });
    }

    private void loadMarkers() {
        // With no file, nothing is loaded and markersLoad stays completed.
        File file = getMarkerFile();
        if (!file.exists()) return;

        // Parses a JSON array and fills defaults for fields missing from the stored data.
        // removable defaults to true, but becomes false whenever key STRINGS[9] holds a non-null
        // value; showInWorld defaults to false; y defaults to 64. A non-array document loads
        // nothing, and any exception is logged.
        markersLoad = CompletableFuture.runAsync(() -> {
            try (Reader reader = new FileReader(file)) {
                JsonElement element = JsonParser.parseReader(reader);
                List<CustomMapMarker2> loadedMarkers = new ArrayList<>();
                if (element.isJsonArray()) {
                    for (JsonElement e : element.getAsJsonArray()) {
                        JsonObject obj = e.getAsJsonObject();

                        // Fill in fields missing from older marker files
                        boolean removable = !obj.has(STRINGS[8]) || obj.get(STRINGS[8]).getAsBoolean();
                        if (obj.has(STRINGS[9]) && !obj.get(STRINGS[9]).isJsonNull()) {
                            removable = false;
                        }
                        boolean showInWorld = obj.has(STRINGS[10]) && obj.get(STRINGS[10]).getAsBoolean();
                        double y = obj.has(STRINGS[11]) ? obj.get(STRINGS[11]).getAsDouble() : 64.0;

                        CustomMapMarker2 marker = gson.fromJson(e, CustomMapMarker2.class);
                        // Gson leaves an absent double at 0.0, so a zero y together with a missing
                        // key means y was never stored; 64.0 is used instead.
                        if (marker.y() == 0.0 && !obj.has(STRINGS[11])) {
                            marker = new CustomMapMarker2(marker.id(), marker.x(), y, marker.z(), marker.dimension(), marker.name(), marker.color(), marker.icon(), removable, showInWorld);
                        } else if (marker.isRemovable() != removable || marker.showInWorld() != showInWorld) {
                            marker = new CustomMapMarker2(marker.id(), marker.x(), marker.y(), marker.z(), marker.dimension(), marker.name(), marker.color(), marker.icon(), removable, showInWorld);
                        }
                        loadedMarkers.add(marker);
                    }
                }
                if (!loadedMarkers.isEmpty()) {
                    // Loaded markers whose id is already in the list are dropped, so markers added
                    // before the load finished take precedence. The remaining ones are placed at
                    // the front.
                    loadedMarkers.removeIf(l -> markers.stream().anyMatch(m -> m.id().equals(l.id())));
                    markers.addAll(0, loadedMarkers);
                }
            } catch (Exception e) {
                ExotelMod.error("Failed to load custom map markers: " + e.getMessage());
            }
        }, executor);
    }

    public Map<DimensionChunkKey, RegionMapTexture> getRegions() {
        // A read-only view of the cache's live map: it reflects later loads and evictions, but
        // cannot be modified through it.
        return Collections.unmodifiableMap(regionCache.asMap());
    }

    @Override
    public void close() {
        // Shuts down only if enable() was called earlier.
        if (enabled) shutdown();
    }

    // Decodes an entry of the obfuscated string table
    private static String decode(char[] chars, long key, int seed) {
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the running state, the low 32 bits of key and ~i. The state
            // is then rotated and mixed with i, and key with i, so every char depends on its
            // position. The input array is changed in place.
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        STRINGS[0] = decode(""
                .toCharArray(), 0xc542e1a71354833bL ^ 0x61ee76d02abbf781L, -872548015);
        STRINGS[1] = decode(""
                .toCharArray(), 0xeeb099b09fcbd2e4L ^ 0xb53ef5020e8cdaf4L, -1343373661);
        STRINGS[2] = decode(""
                .toCharArray(), 0x12935a8c6e197251L ^ 0x377096f8f387666aL, -268958079);
        STRINGS[3] = decode(""
                .toCharArray(), 0x8d89bd3fd71b3b1bL ^ 0x86952ab5ca27a5acL, 1827934425);
        STRINGS[4] = decode("".toCharArray(), 0x6288b4f8911bf36eL ^ 0x5da5462a7a405e1L, 1824509161);
        STRINGS[5] = decode(""
                .toCharArray(), 0x9a56fdb51c07f13dL ^ 0x628599442ff465b5L, -728371851);
        STRINGS[6] = decode("".toCharArray(),
                0x71223cb386913600L ^ 0x5fc89895bce3cc8fL, -849260344);
        STRINGS[7] = decode(""
                .toCharArray(), 0x9774135d8ccbcf53L ^ 0xc0182c0e615f9e85L, -268736326);
        STRINGS[8] = decode("".toCharArray(),
                0xf61ec754265796fcL ^ 0xc1d39b80272b3081L, -127028864);
        STRINGS[9] = decode("".toCharArray(), 0x7fe950efd16351bbL ^ 0x3af1cb7f3f2fa177L,
                -1703042031);
        STRINGS[10] = decode("".toCharArray(),
                0xc38a1a804c10fc2L ^ 0x9f2298cafaa3e0f4L, -341893737);
        STRINGS[11] = decode("".toCharArray(), 0xcb4b44293f2719cdL ^ 0x59bcc60baee5e009L, -1304752447);
    }

    private static void initStrings() {
        // Twelve slots, matching the indexes 0 to 11 used in this class.
        STRINGS = new String[12];
        fillStrings();
    }
}
