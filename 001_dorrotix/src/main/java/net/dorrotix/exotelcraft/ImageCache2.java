/*
 * Downloads or reads images by url or local path and turns them into client textures, keeping one
 * CacheEntry per url string in a shared table. requestImage is the entry point: a miss with
 * startDownload true calls startDownload, which marks the entry requested and queues a job on
 * loaderExecutor. That job fetches remote bytes through fileExecutor into a temp file, re-encodes
 * the bytes when their format is not on the accepted list, and decodes them into a NativeImage.
 * Texture registration and the entry update are then handed to the client thread, which fills in
 * texture, size and loadedAt under entriesLock. Later requestImage calls return the entry once its
 * texture is set.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public final class ImageCache2 {
    /**
     * Built once in the static block, after the string table is filled, so getInstance never
     * returns null to outside callers.
     */
    private static ImageCache2 instance;

    public static ImageCache2 getInstance() {
        return instance;
    }

    /**
     * Per-url record: texture stays null and width and height stay 0 until the client thread
     * registers a texture, and failed is set when any loading step throws.
     */
    public static final class CacheEntry {
        public int height = 0;
        public int width = 0;

        private String url = "";
        public Identifier texture = null;
        public Instant loadedAt = null;
        /**
         * Set by startDownload and checked there so a second call for the same url returns early;
         * only the client-thread failure path sets it back to null.
         */
        public Instant requestedAt = null;

        private int state = 0;
        public boolean failed = false;

        public CacheEntry(String url) {
            this.url = url;
            this.state = 0;
        }
    }


    /**
     * Runs only the raw network copy into the temp file, so the loader job can wait on it with a
     * timeout.
     */
    private ExecutorService fileExecutor = Executors.newFixedThreadPool(4);

    /**
     * With an unbounded LinkedBlockingQueue, ThreadPoolExecutor queues tasks once its four core
     * threads are busy instead of adding threads, so at most four loads run at once.
     */
    private ExecutorService loaderExecutor = new ThreadPoolExecutor(
            4, 1000, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>());

    /**
     * Hashtable methods are synchronized individually; entriesLock is also held so a lookup and
     * the update that follows it act as one step.
     */
    private Hashtable<String, CacheEntry> entries = new java.util.Hashtable<String, CacheEntry>();

    /**
     * Textures replaced by a reload are queued here under releaseLock rather than released while
     * entriesLock is held.
     */
    private ArrayList<Identifier> pendingRelease = new ArrayList<Identifier>();
    private final Object entriesLock = new Object();
    private final Object releaseLock = new Object();

    /**
     * Filled by initStrings in the static block; startDownload reads slots 0 to 17 as protocols,
     * format names, request headers and texture prefix.
     */
    private static String[] strings;

    static {
        // Must run before any download job reads strings.
        initStrings();
        instance = new ImageCache2();
    }


    /**
     * Cases: entry with texture returns it; entry without texture, or a miss with startDownload
     * false, returns null; a miss with startDownload true starts a load and returns null. Callers
     * poll until non-null. A null startDownload is unboxed only on a miss and then throws
     * NullPointerException.
     */
    public final CacheEntry requestImage(String url, Boolean startDownload) {
        synchronized (entriesLock) {
            CacheEntry entry = entries.get(url);
            if (entry != null || !startDownload) {
                if (entry == null || entry.texture == null) {
                    return null;
                }
                return entry;
            }
            // Called while entriesLock is held, so two threads missing the same url cannot both
            // create an entry.
            startDownload(url, this);
            return null;
        }
    }

    /**
     * Returns the upper-cased name of the first ImageIO reader that accepts the bytes, so a reader
     * reporting "png" gives "PNG"; no reader or an IOException gives null.
     */
    private static String detectFormat(byte[] imageData) {
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(imageData);
                 ImageInputStream iis = ImageIO.createImageInputStream(bais)) {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
                if (readers.hasNext()) {
                    ImageReader reader = readers.next();
                    return reader.getFormatName().toUpperCase();
                }
            }
            return null;
        } catch (IOException e) {
            ExotelMod.info("Error determining image format: " + e.getMessage());
        }
        return null;
    }

    private static void startDownload(String url, ImageCache2 cache) {
        if (PlatformBootstrap.proxy.isEnabled()) ExotelMod.info("Starting download for: " + url);

        // The entry is created with requestedAt already set before the job is queued, so the
        // client-thread callback finds it by url.
        CacheEntry existing = cache.entries.get(url);
        if (existing != null) {
            // A download for this url is already running
            if (existing.requestedAt != null) {
                return;
            }
            existing.requestedAt = Instant.now();
        } else {
            CacheEntry created = new CacheEntry(url);
            created.requestedAt = Instant.now();
            cache.entries.put(url, created);
        }

        // Exceptions thrown inside this job are captured by the discarded Future from submit, so
        // failure is visible only through entry.failed and the log.
        cache.loaderExecutor.submit(() -> {
            try {
                boolean downloaded = false;
                // A fresh temp file per job; deleteOnExit removes it when the JVM exits, not when
                // the job ends.
                File temp = File.createTempFile(strings[0], "");
                temp.deleteOnExit();

                try {
                    URL remoteUrl = new URL(url);
                    // Only the two protocols in strings[1] and strings[2] take the temp file; any
                    // other parsed url falls through to being read as a path.
                    if (remoteUrl.getProtocol().equals(strings[1]) || remoteUrl.getProtocol().equals(strings[2])) {
                        downloaded = true;
                    }

                    // The connection is opened for every parsed URL, before the protocol result is
                    // used; errors here are only logged, leaving the temp file as written so far.
                    Future<?> downloadFuture = cache.fileExecutor.submit(() -> {
                        try {
                            URLConnection connection = remoteUrl.openConnection();

                            connection.setRequestProperty(strings[14], strings[15]);
                            connection.setRequestProperty(strings[16], strings[17]);

                            try {
                                try (BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
                                     BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(temp))) {
                                    byte[] dataBuffer = new byte[8192];
                                    int bytesRead;
                                    while ((bytesRead = in.read(dataBuffer, 0, dataBuffer.length)) != -1) {
                                        out.write(dataBuffer, 0, bytesRead);
                                    }
                                }
                            } catch (Exception e) {
                                ExotelMod.info("Error downloading image: " + e.getMessage());
                            }
                        } catch (Exception e) {
                            ExotelMod.info("Error opening connection: " + e.getMessage());
                        }
                    });

                    // Waits up to 60 seconds; a TimeoutException marks the entry failed and is
                    // rethrown as FileNotFoundException, which the outer catch turns into
                    // RejectedExecutionException.
                    synchronized (downloadFuture) {
                        downloadFuture.get(60, TimeUnit.SECONDS);
                    }
                } catch (MalformedURLException e) {
                    // Not a url, treat it as a local file path
                    downloaded = false;
                } catch (TimeoutException e) {
                    cache.entries.get(url).failed = true;
                    throw new FileNotFoundException("Timeout attempting to download file at url: " + e);
                }

                File imageFile;
                if (downloaded) {
                    imageFile = temp;
                } else {
                    // Reached for non-url strings and for parsed urls whose protocol did not
                    // match, treating the whole string as a file path.
                    imageFile = new File(url);
                    if (!imageFile.exists()) {
                        ExotelMod.info("Unable to load file: " + url);
                        throw new FileNotFoundException("File not found: " + url);
                    }
                }

                byte[] data = Files.readAllBytes(imageFile.toPath());
                // Format is detected from the bytes, not the file name, so a mislabeled file is
                // judged by its content.
                String detectedFormat = detectFormat(data);

                boolean supported = false;
                if (detectedFormat != null) {
                    // Nine accepted names, compared without case; a null detection skips the list
                    // and forces re-encoding.
                    String[] supportedFormats = new String[] {
                            strings[3], strings[4], strings[5], strings[6], strings[7],
                            strings[8], strings[9], strings[10], strings[11]
                    };
                    for (int i = 0; i < supportedFormats.length; i++) {
                        if (supportedFormats[i].equalsIgnoreCase(detectedFormat)) {
                            supported = true;
                            break;
                        }
                    }
                }

                ByteArrayInputStream imageStream;
                if (supported) {
                    imageStream = new ByteArrayInputStream(data);
                } else {
                    // Re-encode formats the native loader can't read
                    BufferedImage image = ImageIO.read(imageFile);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // Re-encodes into the format named by strings[12]; ImageIO.read returns null
                    // when no reader accepts the file, and the resulting exception marks the entry
                    // failed.
                    ImageIO.write(image, strings[12], os);
                    byte[] pngData = os.toByteArray();

                    imageStream = new ByteArrayInputStream(pngData);
                    if (PlatformBootstrap.proxy.isEnabled()) ExotelMod.info("Converted to png: " + url);
                }


                // Decoding happens here on the loader thread; only texture creation is moved to
                // the client thread.
                NativeImage nativeImg = NativeImage.read(imageStream);

                // Runs later on the client thread, so the log line below can print before the
                // texture exists.
                Minecraft.getInstance().execute(() -> {
                    try {
                        DynamicTexture dynamicTexture = new DynamicTexture(() -> "Image from " + url, nativeImg);
                        TextureManager textureManager = Minecraft.getInstance().getTextureManager();
                        // A null location leaves the entry untouched, so requestImage keeps
                        // returning null for this url.
                        Identifier location = ((TextureRegistrar) textureManager).registerTexture(strings[13], dynamicTexture);

                        if (location != null) {
                            synchronized (cache.entriesLock) {
                                CacheEntry entry = cache.entries.get(url);
                                if (entry != null) {
                                    // On a reload the old texture goes to pendingRelease before
                                    // being overwritten, so it is not lost.
                                    if (entry.texture != null) {
                                        synchronized (cache.releaseLock) {
                                            cache.pendingRelease.add(entry.texture);
                                        }
                                    }
                                    entry.texture = location;
                                    entry.height = nativeImg.getHeight();
                                    entry.width = nativeImg.getWidth();
                                    entry.loadedAt = Instant.now();
                                    entry.failed = false;
                                } else {
                                    ExotelMod.info("Cache entry for " + url + " missing. Releasing texture: " + location);
                                    // The entry was removed while loading, so the new texture has
                                    // no owner and is released at once.
                                    textureManager.release(location);
                                }
                            }
                            if (PlatformBootstrap.proxy.isEnabled()) ExotelMod.info("Registered texture for url: " + url + "" + location);
                        }
                    } catch (Exception e) {
                        ExotelMod.info("Error creating/registering texture on main thread for " + url + ": " + e.getMessage());
                        // The image is closed only on failure; on success it belongs to the
                        // DynamicTexture.
                        nativeImg.close();
                        synchronized (cache.entriesLock) {
                            CacheEntry entry = cache.entries.get(url);
                            if (entry != null) {
                                entry.failed = true;
                                entry.texture = null;
                                entry.loadedAt = null;
                                entry.requestedAt = null;
                            }
                        }
                    }
                });

                if (PlatformBootstrap.proxy.isEnabled()) ExotelMod.info("Finished processing (background part) for: " + url);

            } catch (Exception e) {
                // Covers I/O, decoding and timeout errors from the background steps; the entry is
                // marked failed before the job ends.
                cache.entries.get(url).failed = true;
                ExotelMod.info("Error downloading or processing image: " + e.getMessage());
                throw new RejectedExecutionException("Unable to download file " + e);
            }
        });

    }

    // Decodes one entry of the string table
    private static String decrypt(char[] chars, long key, int seed) {
        // Each char is XORed with the rolling value, the low 32 bits of key and the complemented
        // index; rolling and key then change per position, so the same char decodes differently at
        // each index. The input array is changed in place.
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            // Multiplication binds before the XOR, and the int product wraps on overflow.
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // Each slot passes its own literal, a key built by XORing two longs, and a seed; slots map
        // one-to-one with the indices startDownload uses.
        strings[0] = decrypt("".toCharArray(),
                0x78b8965902115975L ^ 0xa2dea5f7d90a9fbdL, 1591028912);
        strings[1] = decrypt("".toCharArray(), 0xc4944047212b87adL ^ 0x5a38a4a4520f5f04L,
                -981116820);
        strings[2] = decrypt("".toCharArray(),
                0xc21e749eb3d13016L ^ 0x567acdd45ebdc9e9L, -1328986607);
        strings[3] = decrypt("".toCharArray(), 0x4df443498fdf7d70L ^ 0x2e8233fd29f90b53L,
                2067138872);
        strings[4] = decrypt("".toCharArray(), 0x55be2f98e0b7e895L ^ 0xf0f203952033be37L,
                820359436);
        strings[5] = decrypt("".toCharArray(), 0xb293088cec9c074cL ^ 0xbfd294856a014780L,
                73298684);
        strings[6] = decrypt("".toCharArray(), 0x701286de0000fd89L ^ 0x273c4e352b30e5L,
                757685434);
        strings[7] = decrypt("".toCharArray(), 0xf26248b8523532a5L ^ 0xaecbbff272fe8c56L,
                -1082342490);
        strings[8] = decrypt("".toCharArray(), 0xb59adff124df7e45L ^ 0x335fe5fa3b2079eeL,
                -556806390);
        strings[9] = decrypt("".toCharArray(), 0x6b25a820c2f859b9L ^ 0x4ea669ca1edf5926L,
                1789965973);
        strings[10] = decrypt("".toCharArray(), 0x1a3cc0ebe945d5e3L ^ 0xcf7006aadd2886b8L,
                931147551);
        strings[11] = decrypt("".toCharArray(), 0xd592a342eb1e9e5fL ^ 0xc6a5c5b262c7a5e0L,
                -37544867);
        strings[12] = decrypt("".toCharArray(), 0x21dac4f03385d4e3L ^ 0x61753f6d06606893L,
                494690824);
        strings[13] = decrypt(""
                .toCharArray(), 0xf46b7db78b2c3044L ^ 0x9cd2c000537947e2L, -128584448);
        strings[14] = decrypt("".toCharArray(),
                0xa3c1b149769bfd2fL ^ 0x8cff9ede89011a5dL, 32429224);
        strings[15] = decrypt("".toCharArray(),
                0xb4310fbf5605d7acL ^ 0xa9f01d4e66b02c19L, -1118731923);
        strings[16] = decrypt("".toCharArray(),
                0x1e68a1c204a05fcdL ^ 0xd925ea9c10b1de82L, -1443787767);
        strings[17] = decrypt("".toCharArray(), 0xcd85a01d891dc576L ^ 0x2bd69df7a11bb02fL,
                -69504432);
    }

    private static void initStrings() {
        // Eighteen slots, matching indices 0 to 17 read in startDownload.
        strings = new String[18];
        fillStrings();
    }
}
