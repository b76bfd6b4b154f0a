/*
 * Keeps images, named by URL or local path, as registered client textures, loading them in the
 * background on request and reloading them once a refresh interval has passed. getPicture and
 * preload read the shared pictures table under cacheLock and call loadPicture. loadPicture records
 * a PictureData entry and queues a task on loadExecutor, which fetches data through
 * downloadExecutor with a 60-second wait, re-encodes formats outside the native list and decodes a
 * NativeImage. The task then passes texture registration to the client thread. Replaced texture
 * identifiers are queued under releaseLock and freed in batches by releaseStaleTextures. Log and
 * label text comes from helpers that link concatenation call sites on first use from a string
 * table filled during class initialization.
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
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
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
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

/**
 * Shared through the static instance created in the static initializer; callers reach it with
 * getInstance.
 */
public class PictureCache {

    /**
     * Guards the pictures table and the PictureData fields written by the loader; both public
     * entry points hold it while calling loadPicture.
     */
    private final Object cacheLock;
    /**
     * Guards texturesToRelease, which the client-thread callback adds to and releaseStaleTextures
     * drains; it is taken inside cacheLock in the callback, so that order must be kept.
     */
    private final Object releaseLock;
    /**
     * Identifiers of textures replaced by a newer load, kept here until releaseStaleTextures frees
     * them in a batch.
     */
    private ArrayList<Identifier> texturesToRelease;
    /**
     * One entry per exact URL string, so two spellings of the same resource produce two entries
     * and two textures.
     */
    private Hashtable<String, PictureData> pictures;
    /**
     * Network reads run here rather than on the load thread so that the load thread can bound its
     * wait with Future.get.
     */
    private ExecutorService downloadExecutor;
    private ExecutorService loadExecutor;

    /**
     * Assigned in the static initializer after stringTable is filled, so the message helpers work
     * before any instance method can run.
     */
    static PictureCache instance;


    public PictureCache() {
        downloadExecutor = Executors.newFixedThreadPool(4);
        // The queue is unbounded, so a ThreadPoolExecutor only ever runs the four core threads,
        // and extra load tasks wait in the queue instead of raising the pool toward 1000.
        loadExecutor = new ThreadPoolExecutor(4,1000,0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        pictures = new Hashtable<>();
        texturesToRelease = new ArrayList<>();
        cacheLock = new Object();
        releaseLock = new Object();
    }

    /**
     * Returns the instance built during class initialization; it is never replaced in this class.
     */
    public static PictureCache getInstance() {
        return instance;
    }

    /**
     * Starts a load only when the URL has no entry at all; an existing entry, loaded, loading or
     * failed, is left as it is.
     */
    public void preload(String url, int refreshSeconds) {
        synchronized (cacheLock) {
            PictureData pictureData = pictures.get(url);
            if(pictureData == null) {
                loadPicture(url, refreshSeconds);
            }
        }
    }

    /**
     * Returns null until a texture is registered for the URL, then returns the live PictureData
     * object that the loader keeps updating. Example with refreshSeconds 30: if loadedAt is 45 s
     * old, elapsed 45 > 30 starts a reload while the old texture is still returned; at exactly 30
     * s nothing happens because the test is strictly greater.
     */
    public PictureData getPicture(String url, Boolean preload, int refreshSeconds) {
        synchronized (cacheLock) {
            PictureData pictureData = pictures.get(url);
            if (pictureData == null) {
                if (preload) {
                    loadPicture(url, refreshSeconds);
                }
                return null;
            }
            // The entry exists but the first load is still running or has failed, so there is
            // nothing to draw yet.
            if(pictureData.textureId == null) {
                return null;
            }
            // A refreshSeconds of zero or less turns off reloading; a null loadedAt marks a reload
            // that is already running, so it is not started twice.
            if (refreshSeconds > 0 && pictureData.loadedAt != null) {
                Instant currentTime = Instant.now();
                long elapsed = Duration.between(pictureData.loadedAt, currentTime).toSeconds();
                if (elapsed > refreshSeconds) {
                    ExotelMod.info(refreshMessage(url, refreshSeconds, elapsed));
                    // Clearing requestedAt lets loadPicture get past its duplicate check, and
                    // clearing loadedAt stops later calls from triggering again until the new load
                    // sets it.
                    pictureData.loadedAt = null;
                    pictureData.requestedAt = null;
                    loadPicture(url, refreshSeconds);
                }
            }
            return pictureData;
        }
    }

    /**
     * Callers hold cacheLock, so the lookup and insert below are atomic with respect to getPicture
     * and preload; the lock is gone once the submitted task starts, so the task runs without it.
     */
    private void loadPicture(String url, int refreshSeconds) {
        if (PlatformBridge.PLATFORM_IMPL.isEnabled()) {
            ExotelMod.info(loadingMessage(url));
        }

        PictureData pictureData = pictures.get(url);
        // A non-null requestedAt means a request was already made; after a successful load it
        // stays set, so only the refresh path or the texture-error path in the callback clears it
        // and allows another request.
        if (pictureData != null) {
            if (pictureData.requestedAt != null) {
                return;
            }

            pictureData.requestedAt = Instant.now();
        }
        else {
            // The entry is stored before the task is queued, so a second caller in the meantime
            // sees it and does not queue a duplicate.
            pictureData = new PictureData(url, refreshSeconds);
            pictureData.requestedAt = Instant.now();
            pictures.put(url, pictureData);
        }

        // Everything inside this task runs on a loadExecutor thread; an exception that escapes it
        // is captured in the Future returned by submit, and that Future is not kept.
        loadExecutor.submit(() -> {
            try {
                boolean isDownload = false;

                // Utwórz plik tymczasowy do ewentualnego pobrania
                File tempFile = File.createTempFile(stringTable[33], stringTable[29]);
                // The temp file stays until the JVM exits, so each load that gets this far leaves
                // one file behind until then.
                tempFile.deleteOnExit();

                File localFile = null;

                try
                {
                    // A plain file-system path throws MalformedURLException here and is handled
                    // below as a local file.
                    URL parsedUrl = new URL(url);

                    // Only the two protocols compared here mark the data as downloaded; the
                    // download task below still runs for any parsed URL, and isDownload decides
                    // only which file is read afterwards.
                    if (!parsedUrl.getProtocol().equals(stringTable[32])) {
                        if (parsedUrl.getProtocol().equals(stringTable[30])) {
                            isDownload = true;
                        }
                    } else {
                        isDownload = true;
                    }

                    // The copy runs on its own pool so that the wait below can give up after 60
                    // seconds without stopping the transfer.
                    Future<?> future = downloadExecutor.submit(() -> {
                        try {
                            URLConnection connection = parsedUrl.openConnection();
                            connection.setRequestProperty(stringTable[37], stringTable[35]);
                            connection.setRequestProperty(stringTable[36], stringTable[34]);

                            // Copies in 8192-byte chunks; a read or write error is only logged, so
                            // the Future still completes normally and the temp file may be empty
                            // or partial, and decoding then fails later.
                            try (BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
                                 BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tempFile))) {
                                byte[] dataBuffer = new byte[8192];
                                int bytesRead;
                                while ((bytesRead = in.read(dataBuffer, 0, dataBuffer.length)) != -1) {
                                    out.write(dataBuffer, 0, bytesRead);
                                }
                            } catch (Exception e) {
                                ExotelMod.info(downloadErrorMessage(e.getMessage()));
                            }
                        } catch (Exception ex) {
                            ExotelMod.info(connectionErrorMessage(ex.getMessage()));
                        }
                    });

                    // Blocks this load thread for up to 60 seconds; an interrupt or execution
                    // failure escapes to the outer catch, while a timeout is handled below.
                    synchronized (future) {
                        future.get(60, TimeUnit.SECONDS);
                    }
                }
                catch (MalformedURLException ex) {
                    // The string is not a URL, so it is read from disk as a path.
                    isDownload = false;
                }
                catch (TimeoutException e) {
                    // On timeout the entry is marked failed and the load ends through the outer
                    // catch, which logs it; requestedAt stays set, so loadPicture will not request
                    // this URL again.
                    PictureData failedPicture = pictures.get(url);
                    failedPicture.failed = true;
                    throw new FileNotFoundException(timeoutMessage(String.valueOf(e)));
                }

                if (isDownload) {
                    localFile = tempFile; // Użyj pobranego pliku
                } else {
                    localFile = new File(url); // Użyj oryginalnego pliku
                    // A missing local file ends the load through the outer catch, which marks the
                    // entry failed.
                    if (!localFile.exists()) {
                        ExotelMod.info(missingFileLogMessage(url));
                        throw new FileNotFoundException(missingFileMessage(url));
                    }
                }

                // The whole file is read into memory; the bytes are used first to sniff the format
                // and then, for native formats, decoded directly.
                byte[] imageData = Files.readAllBytes(localFile.toPath());

                String formatName = detectFormatName(imageData);
                ByteArrayInputStream inputStream;
                // Formats outside the native list, and data whose format cannot be detected
                // (null), are re-encoded. ImageIO.read returns null when no reader accepts the
                // file, and ImageIO.write then throws IllegalArgumentException, which the outer
                // catch handles.
                if(!isNativeFormat(formatName)) {
                    BufferedImage bufferedImage = javax.imageio.ImageIO.read(localFile);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    javax.imageio.ImageIO.write(bufferedImage,stringTable[31],baos);
                    imageData = baos.toByteArray();
                    inputStream=new ByteArrayInputStream(imageData);
                    if (PlatformBridge.PLATFORM_IMPL.isEnabled()) {
                        ExotelMod.info(convertedMessage(url));
                    }
                }
                else {
                    inputStream=new ByteArrayInputStream(imageData);
                }

                // Decodes the bytes into a NativeImage, which is then owned by the client-thread
                // callback; the callback closes it on failure.
                NativeImage nativeImage = NativeImage.read(inputStream);

                String key = url;
                // Texture creation and registration are queued to the client thread, and this load
                // thread continues at once, so the finished message below is logged before the
                // texture exists.
                Minecraft.getInstance().execute(() -> {
                    try {
                        // The label supplier is evaluated only when the texture asks for it, using
                        // textureLabel for the cached key.
                        DynamicTexture dynamicTexture = new DynamicTexture(() -> textureLabel(key), nativeImage);

                        Identifier identifier = null;
                        TextureManager textureManager = Minecraft.getInstance().getTextureManager();
                        // Registration goes through the TextureRegistrar view of the texture
                        // manager with the prefix in stringTable[39]; when it returns null, the
                        // entry is left unchanged.
                        identifier = ((TextureRegistrar) textureManager).registerTexture(stringTable[39], dynamicTexture);

                        if (identifier != null) {
                            synchronized (cacheLock) {
                                PictureData picture = pictures.get(key);
                                if (picture != null) {
                                    // The identifier being replaced is queued for batch release
                                    // instead of being freed on this call.
                                    if (picture.textureId != null) {
                                        synchronized (releaseLock) {
                                            texturesToRelease.add(picture.textureId);
                                        }
                                    }
                                    // loadedAt set to now restarts the refresh timer; requestedAt
                                    // is left set, so further plain requests stay suppressed until
                                    // the next refresh.
                                    picture.textureId = identifier;
                                    picture.height = nativeImage.getHeight();
                                    picture.width = nativeImage.getWidth();
                                    picture.loadedAt = Instant.now();
                                    picture.failed = false;
                                }
                                else {
                                    // No entry exists for this key, so the new texture is released
                                    // at once and nothing points to it.
                                    ExotelMod.info(orphanedTextureMessage(key, String.valueOf(identifier)));
                                    textureManager.release(identifier);
                                }
                            }
                            if (PlatformBridge.PLATFORM_IMPL.isEnabled()) {
                                ExotelMod.info(registeredMessage(key, String.valueOf(identifier)));
                            }
                        }
                    } catch (Exception e) {
                        // Any error while building or registering the texture closes the image and
                        // clears the entry's texture and timestamps; the cleared requestedAt lets
                        // loadPicture issue a new request for this URL.
                        ExotelMod.info(textureErrorMessage(key, e.getMessage()));
                        nativeImage.close();
                        synchronized (cacheLock) {
                            PictureData failedPicture = pictures.get(key);
                            if (failedPicture != null) {
                                failedPicture.failed = true;
                                failedPicture.textureId = null;
                                failedPicture.loadedAt = null;
                                failedPicture.requestedAt = null;
                            }
                        }
                    }
                });

                if (PlatformBridge.PLATFORM_IMPL.isEnabled()) {
                    ExotelMod.info(loadFinishedMessage(url));
                }
            } catch (Exception e) {
                // Catches every failure on the load thread, including the timeout and missing-file
                // exceptions thrown above; the entry is marked failed and logged, and the rethrown
                // exception ends up in the discarded Future.
                PictureData failedPicture = pictures.get(url);
                failedPicture.failed = true;
                ExotelMod.info(loadErrorLogMessage(e.getMessage()));
                throw new RejectedExecutionException(loadErrorMessage(String.valueOf(e)));
            }
        });
    }

    /**
     * Mutable state for one URL: the texture identifier and size after a successful load, the
     * request and load times that control deduplication and refresh, and a failed flag.
     */
    public static class PictureData {

        /**
         * One-slot table filled by the static initializer; its slot is the url value the
         * constructor assigns before the real URL.
         */
        private static String[] pictureStrings;

        public boolean failed;
        public int height;
        public int width;
        public Identifier textureId;
        public String url;
        public Instant loadedAt;
        public Instant requestedAt;
        public int refreshSeconds;

        static {
            pictureStrings = new String[1];
            initPictureStrings();
        }

        /**
         * The fields are first set to defaults, including url from pictureStrings[0], and then url
         * and refreshSeconds are overwritten with the arguments.
         */
        public PictureData(String url, int refreshSeconds) {
            this.height = 0;
            this.width = 0;
            this.url = pictureStrings[0];
            this.textureId = null;
            this.loadedAt = null;
            this.requestedAt = null;
            this.refreshSeconds = 0;
            this.failed = false;

            this.url = url;
            this.refreshSeconds = refreshSeconds;
        }

        /**
         * Rewrites the array in place and returns it as a String. Each character is XORed with a
         * running state mixed from the low 32 bits of key, the index and seed, and seed is rotated
         * and key changed after each step, so each output character depends on every earlier step.
         */
        private static String decodeChars(char[] chars, long key, int seed) {
            // Both this form and (a|b)-(a&b) used below compute a XOR b, so base, state and the
            // masks are plain XOR combinations of their operands.
            int base = (1598113703 | 0x8bb511e1) & (~-1951067679 | ~1598113703);
            int state = (base | seed) & (~seed | ~base);
            for (int index = 0; index < chars.length; index++) {
                int keyLow = (int) key;
                int mixedKey = (state | keyLow) & (~keyLow | ~state);
                int indexMask = (-934263376 | 0x37afba4f) - (-934263376 & 0x37afba4f);
                int maskedIndex = (index | indexMask) & (~indexMask | ~index);
                int combined = mixedKey & ~maskedIndex | maskedIndex & ~mixedKey;
                // seed - index * length brings the array length into the state, so the same
                // characters at another length map differently.
                int spread = seed - index * chars.length;
                state = index + ((~(combined & ~spread | spread & ~combined) + 1) * seed & ~index);
                char current = chars[index];
                // (c|s)-(c&s) is c XOR s; the char cast keeps the low 16 bits of the state.
                chars[index] = (char) ((current | state) - (current & state));
                int shiftMask = (469493823 | 0x1bfbe8c0) & (~469493952 | ~469493823);
                // (m | ~i) - ~i equals m & i, so the shift depends on the index bits that the mask
                // keeps.
                int shift = (shiftMask | ~index) - ~index;
                // ~shift + 1 is -shift, and Java uses only the low five bits of an int shift
                // count, so this shifts right by 32 - shift; together with the left shift on the
                // next line, seed is rotated left by shift bits.
                int shifted = seed >>> ~shift + 1;
                seed = shifted + (seed << shift & ~shifted);
                key ^= (long) shift;
            }
            return new String(chars);
        }

        /**
         * Fills the single pictureStrings slot; it runs from the static initializer of
         * PictureData, before any PictureData is constructed.
         */
        private static void initPictureStrings() {
            pictureStrings[0] = decodeChars("".toCharArray(), 0x37c4a81c7aecfe6dL ^ 0x37c4a81c7aec04fbL,
                    (1173619296 | 0x3f751210) - (1173619296 & 0x3f751210));
        }
    }

    /**
     * Frees queued identifiers only once more than 20 are waiting. For example, the 21st queued
     * identifier causes the next call to release all 21 and empty the list; with 20 or fewer, the
     * call does nothing.
     */
    public void releaseStaleTextures()
    {
        synchronized (releaseLock) {
            // Size, loop and clear all run under releaseLock, so an identifier added by the
            // client-thread callback is never lost between release and clear.
            if(texturesToRelease.size()>20) {
                ExotelMod.info(stringTable[15]);
                TextureManager textureManager = Minecraft.getInstance().getTextureManager();
                for(Identifier identifier : texturesToRelease)
                {
                    ExotelMod.info(releaseMessage(identifier.toString()));
                    textureManager.release(identifier);
                }
                texturesToRelease.clear();
            }
        }
    }

    /**
     * Returns the upper-cased format name of the first ImageIO reader that accepts the bytes, or
     * null when no reader accepts them or an IOException occurs.
     */
    private String detectFormatName(byte[] data) {
        try (ByteArrayInputStream bais = new ByteArrayInputStream(data)) {
            try (ImageInputStream iis = ImageIO.createImageInputStream(bais)) {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
                if (readers.hasNext()) {
                    ImageReader reader = readers.next();
                    return reader.getFormatName().toUpperCase();
                }
            }
        } catch (IOException e) {
            ExotelMod.info(formatErrorMessage(e.getMessage()));
        }
        return null;
    }

    /**
     * Compares case-insensitively against the nine names held in the string table; a null name,
     * meaning the format was not detected, counts as not native and leads to re-encoding.
     */
    private boolean isNativeFormat(String formatName) {
        if (formatName == null) {
            return false;
        }
        String[] nativeFormats = {stringTable[24], stringTable[20], stringTable[23], stringTable[28], stringTable[26],
                stringTable[21], stringTable[27], stringTable[25], stringTable[22]};
        for (String fmt : nativeFormats) {
            if (fmt.equalsIgnoreCase(formatName)) {
                return true;
            }
        }
        return false;
    }

    // Decoded once during class initialization
    private static String[] stringTable;
    /**
     * Fills slots 0 to 41, each through unscrambleChars with its own context value and call index;
     * the message bootstraps, the protocol checks, the request headers and the native format list
     * all read these slots.
     */
    private static void initStringTable() {
        stringTable[0] = unscrambleChars("".toCharArray(), 0x58d0d3849d934828L ^ 0x58d0d3849d93ea32L,
                108426649 & ~841524232 | 0x3228a408 & ~108426649);
        stringTable[1] = unscrambleChars("".toCharArray(), 0x1cd36b3bcf78f413L ^ 0x1cd36b3bcf788f24L,
                (-1121647238 | 0xce2e0ea3) - (-1121647238 & 0xce2e0ea3));
        stringTable[2] = unscrambleChars("".toCharArray(), 0x7bdabe66e2eb2d87L ^ 0x7bdabe66e2eb5201L,
                -1624783067 ^ -1690088116);
        stringTable[3] = unscrambleChars("".toCharArray(), 0x96d81ad9fc0a2dbfL ^ 0x96d81ad9fc0a3a56L,
                (1432760504 | 0xd53fcb17) - (1432760504 & 0xd53fcb17));
        stringTable[4] = unscrambleChars("".toCharArray(), 0x44864905aaeb1ef4L ^ 0x44864905aaeb485eL,
                -416769651 ^ 607617169);
        stringTable[5] = unscrambleChars("".toCharArray(), 0x3fb49450cd0520d0L ^ 0x3fb49450cd0423caL,
                (-1236248723 | 0x600cfd62) - (-1236248723 & 0x600cfd62));
        stringTable[6] = unscrambleChars("".toCharArray(), 0x186b0e39ebfd0823L ^ 0x186b0e39ebfc7d9eL,
                453223037 & ~-664804870 | 0xd85fe1fa & ~453223037);
        stringTable[7] = unscrambleChars("".toCharArray(), 0x163349d850cc4d71L ^ 0x163349d850cc7c8dL,
                -1876497660 & ~-1481211712 | 0xa7b680c0 & ~-1876497660);
        stringTable[8] = unscrambleChars("".toCharArray(), 0x4132a9d0b3828869L ^ 0x4132a9d0b383d446L,
                (-1698348693 | 0x3fd47ed0) & (~1070890704 | ~-1698348693));
        stringTable[9] = unscrambleChars("".toCharArray(), 0xd575b028bef8df53L ^ 0xd575b028bef88089L,
                (1988306029 | 0xe1414fb1) - (1988306029 & 0xe1414fb1));
        stringTable[10] = unscrambleChars("".toCharArray(), 0xd3e90123388894d0L ^ 0xd3e90123388814c8L,
                (553522165 | 0x7c880401) & (~2089288705 | ~553522165));
        stringTable[11] = unscrambleChars("".toCharArray(), 0x3ef6664bd60558eaL ^ 0x3ef6664bd605bf9bL,
                -1578912774 ^ 2096879391);
        stringTable[12] = unscrambleChars("".toCharArray(), 0x90b919da8557437fL ^ 0x90b919da8557dc60L,
                1972119580 ^ 54968566);
        stringTable[13] = unscrambleChars("".toCharArray(), 0xca9c9f16766c8429L ^ 0xca9c9f16766c1b82L,
                -1540277047 ^ 1626147378);
        stringTable[14] = unscrambleChars("".toCharArray(), 0xe8affa1f4701b376L ^ 0xe8affa1f4701db85L,
                -1657911004 & ~-2076235058 | 0x843f2ace & ~-1657911004);
        stringTable[15] = unscrambleChars("".toCharArray(), 0xc0bf4ce035756158L ^ 0xc0bf4ce035743488L,
                1451321663 ^ -214277884);
        stringTable[16] = unscrambleChars("".toCharArray(), 0x14c17794c757c0e2L ^ 0x14c17794c7577e9cL,
                (-386867609 | 0x52ad5ccf) & (~1387093199 | ~-386867609));
        stringTable[17] = unscrambleChars("".toCharArray(), 0x6c625ec63a459a15L ^ 0x6c625ec63a44bca8L,
                1568452121 ^ -836844088);
        stringTable[18] = unscrambleChars("".toCharArray(), 0x1a9fe8e21d356429L ^ 0x1a9fe8e21d35d0edL,
                (2103236606 | 0xbb83362b) - (2103236606 & 0xbb83362b));
        stringTable[19] = unscrambleChars("".toCharArray(), 0x9669b6cbcbbf9839L ^ 0x9669b6cbcbbf4856L,
                -1909727068 ^ 1773210952);
        stringTable[20] = unscrambleChars("".toCharArray(), 0x6d08e564be47e270L ^ 0x6d08e564be478a41L,
                1086638052 ^ 2059779172);
        stringTable[21] = unscrambleChars("".toCharArray(), 0x8beb8e99e53b2db3L ^ 0x8beb8e99e53b092bL,
                (1112553949 | 0xb280fe8e) & (~-1300169074 | ~1112553949));
        stringTable[22] = unscrambleChars("".toCharArray(), 0x9c4bbb441284552dL ^ 0x9c4bbb44128454c9L,
                739839047 & ~1643508218 | 0x61f5f1fa & ~739839047);
        stringTable[23] = unscrambleChars("".toCharArray(), 0xce0098fcec3e717aL ^ 0xce0098fcec3f6914L,
                (-1053800141 | 0x59a56eae) - (-1053800141 & 0x59a56eae));
        stringTable[24] = unscrambleChars("".toCharArray(), 0xf1c0b713fd598f01L ^ 0xf1c0b713fd594375L,
                (-555687598 | 0xe00ae4dc) & (~-536156964 | ~-555687598));
        stringTable[25] = unscrambleChars("".toCharArray(), 0xdda56c5d51a0f6e5L ^ 0xdda56c5d51a05469L,
                144206266 & ~-994410929 | 0xc4ba7e4f & ~144206266);
        stringTable[26] = unscrambleChars("".toCharArray(), 0xa9e94325d1a7210bL ^ 0xa9e94325d1a78b60L,
                1227132497 ^ 883106514);
        stringTable[27] = unscrambleChars("".toCharArray(), 0xf325cf3451e6953dL ^ 0xf325cf3451e60773L,
                -159900569 ^ 942551118);
        stringTable[28] = unscrambleChars("".toCharArray(), 0x4f8239ac200c2c72L ^ 0x4f8239ac200d3b18L,
                1280828647 ^ -1193845415);
        stringTable[29] = unscrambleChars("".toCharArray(), 0xe6c7842e4850fc3fL ^ 0xe6c7842e48506c7eL,
                2111527245 & ~1135662587 | 0x43b0d5fb & ~2111527245);
        stringTable[30] = unscrambleChars("".toCharArray(), 0x61037ce51d7a4e16L ^ 0x61037ce51d7a2e7aL,
                (828067039 | 0xbd1bd12e) & (~-1122250450 | ~828067039));
        stringTable[31] = unscrambleChars("".toCharArray(), 0xbfe060c96e445a1bL ^ 0xbfe060c96e447b31L,
                568376717 ^ 1922328158);
        stringTable[32] = unscrambleChars("".toCharArray(), 0xb243c8ea216ebc6bL ^ 0xb243c8ea216ff0a4L,
                239009087 ^ -220425337);
        stringTable[33] = unscrambleChars("".toCharArray(), 0xf39e1f3179b690a9L ^ 0xf39e1f3179b6bf95L,
                -725047503 ^ -588146334);
        stringTable[34] = unscrambleChars("".toCharArray(), 0x8349ac301d1ebeb7L ^ 0x8349ac301d1f3db8L,
                (-160550046 | 0xacca5f7c) - (-160550046 & 0xacca5f7c));
        stringTable[35] = unscrambleChars("".toCharArray(), 0x3c81953698c6f522L ^ 0x3c81953698c7e509L,
                1140075195 ^ 1350924979);
        stringTable[36] = unscrambleChars("".toCharArray(), 0x9f8ddbb4cf11d2a0L ^ 0x9f8ddbb4cf10c7d6L,
                592555771 ^ -854560140);
        stringTable[37] = unscrambleChars("".toCharArray(), 0x75ba2ff4994b4b07L ^ 0x75ba2ff4994a3c59L,
                383632823 ^ 870357870);
        stringTable[38] = unscrambleChars("".toCharArray(), 0x380cc7315742c5d9L ^ 0x380cc7315742ee5fL,
                364600845 & ~1096388428 | 0x41598f4c & ~364600845);
        stringTable[39] = unscrambleChars("".toCharArray(), 0xe84fc73156582e31L ^ 0xe84fc73156585b37L,
                (-20785575 | 0x8d1bc90d) - (-20785575 & 0x8d1bc90d));
        stringTable[40] = unscrambleChars("".toCharArray(), 0x3d08007c1cb325cdL ^ 0x3d08007c1cb3bcdeL,
                388258019 ^ 1515494994);
        stringTable[41] = unscrambleChars("".toCharArray(), 0xf5430694e1e64e07L ^ 0xf5430694e1e60587L,
                (2089737444 | 0x1b0dcdf4) - (2089737444 & 0x1b0dcdf4));
    }
    static {
        // The table must exist and be filled before instance is created, because the constructor
        // path and every message helper read stringTable; the array length has to cover index 41.
        int _v=1177369113;
        stringTable= new String[(_v|0x462d3a33)&(~_v|~1177369139)];
        initStringTable();
        instance = new PictureCache();
    }

    /**
     * Same scheme as decodeChars: each character is XORed with a state mixed from the low 32 bits
     * of contextId, the index and callIndex, and callIndex is rotated left by rotAmount after each
     * character.
     */
    private static String unscrambleChars(char[] scrambledString, long contextId, int callIndex) {
        int seed = -19152060 ^ 1147004514;
        int state = seed & ~callIndex | callIndex & ~seed;
        for (int i = 0; i < scrambledString.length; i++) {
            int contextLow = (int) contextId;
            int mixedContext = (state | contextLow) - (state & contextLow);
            int indexMask = -1131797548 ^ 1131797547;
            int maskedIndex = (i | indexMask) - (i & indexMask);
            int combined = (mixedContext | maskedIndex) - (mixedContext & maskedIndex);
            int spread = callIndex - i * scrambledString.length;
            state = i + (~((combined | spread) - (combined & spread) - 1) * callIndex & ~i);
            char currentChar = scrambledString[i];
            scrambledString[i] = (char) ((currentChar | state) & (~state | ~currentChar));
            // (m | ~i) - ~i equals m & i, so the rotation amount is the index masked by a fixed
            // value.
            int rotAmount = ((-1999993050 ^ -1999992871) | ~i) - ~i;
            // ~(r - 1) is -r, and the shift count is taken mod 32, so this is an unsigned right
            // shift by 32 - r; with the next line, callIndex is rotated left by r.
            int shifted = callIndex >>> ~(rotAmount - 1);
            callIndex = shifted + (callIndex << rotAmount & ~shifted);
            contextId ^= (long) rotAmount;
        }
        return new String(scrambledString);
    }

    // Bootstrap methods for the string concatenation call sites below
    private static CallSite concatBootstrap0(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // Builds the constants for the StringConcatFactory recipe: each constant tag in the recipe
        // is filled in order from this array, and each argument tag is filled from the call-site
        // arguments.
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[2];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            // Passes any failure on unchanged, including checked exceptions, through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Same pattern as the first bootstrap, with stringTable[9] as the single recipe constant.
     */
    private static CallSite concatBootstrap1(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[9];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Two constants, so the recipe must contain two constant tags, filled in order from
     * stringTable[13] and stringTable[14].
     */
    private static CallSite concatBootstrap2(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = stringTable[13];
            constants[1] = stringTable[14];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Two constants, taken from stringTable[6] and stringTable[7] in that order.
     */
    private static CallSite concatBootstrap3(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = stringTable[6];
            constants[1] = stringTable[7];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Single constant from stringTable[8].
     */
    private static CallSite concatBootstrap4(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[8];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap5(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[16];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap6(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[17];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap7(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[4];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Three constants, so the recipe must contain three constant tags, filled from slots 10, 11
     * and 12.
     */
    private static CallSite concatBootstrap8(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[3];
            constants[0] = stringTable[10];
            constants[1] = stringTable[11];
            constants[2] = stringTable[12];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap9(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[1];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap10(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[38];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap11(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[40];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap12(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Two constants, from slots 18 and 19.
     */
    private static CallSite concatBootstrap13(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[2];
            constants[0] = stringTable[18];
            constants[1] = stringTable[19];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap14(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[41];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static CallSite concatBootstrap15(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[5];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Single constant from stringTable[3].
     */
    private static CallSite concatBootstrap16(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[3];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(t), so the compiler sees
     * the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Lazily linked call sites, cached per cell
    private static final class CallSiteLinker {

        /**
         * Thirty-four cells: the even cells 0 to 32 hold linked CallSite objects used by the
         * message helpers, and the odd cells 1 to 33 hold the bootstrap MethodHandle for the
         * helper whose cell is one lower.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(34);
        final Object value;
        final LinkageError error;
        /**
         * Holds either a linked value or the LinkageError from linking it, so a failure is stored
         * and repeated instead of retried.
         */
        CallSiteLinker(Object paramObject, LinkageError paramLinkageError) {
            value = paramObject;
            error = paramLinkageError;
        }
        /**
         * compareAndSet keeps the first value stored, and the stored cell is returned, so threads
         * that link the same cell at once all use one result.
         */
        static CallSiteLinker keep(int paramInt, Object paramObject, LinkageError paramLinkageError) {
            cells.compareAndSet(paramInt, null, new CallSiteLinker(paramObject, paramLinkageError));
            return cells.get(paramInt);
        }
        /**
         * Throws the stored LinkageError on every use, so a cell that failed to link fails the
         * same way each time.
         */
        Object get() {
            if (error != null) { throw error; }
            return value;
        }

        /**
         * Calls the bootstrap with (lookup, name, type, recipe), then checks that it returned a
         * CallSite whose target type equals the requested type args[2]; Errors pass through, and
         * any other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle mh, Object ... args) {
            try { Object site = mh.invokeWithArguments(args);
                if (!(site instanceof CallSite)) { throw new ClassCastException(); }
                if (!((CallSite) site).getTarget().type().equals(args[2])) { throw new WrongMethodTypeException(); }
                return site; } catch (Error e) { throw e; } catch (Throwable e) { throw new BootstrapMethodError(e); } }

        /**
         * Requires a handle with at least two parameters and Lookup first, invokes it with args,
         * and passes the result through MethodHandles.identity for the class in args[2], which
         * checks that the result fits that class.
         */
        static Object constant(MethodHandle mh, Object ... args) {
            try {if (mh.type().parameterCount() < 2||mh.type().parameterType(0) != MethodHandles.Lookup.class) { throw new BootstrapMethodError(); }
                return MethodHandles.identity((Class<?>) args[ 2 ]).invoke(mh.invokeWithArguments(args));
            } catch (Error e) { throw e; } catch (Throwable e) { throw new BootstrapMethodError(e); }
        }
        /**
         * Turns a reflective failure into the matching LinkageError: a LinkageError cause is
         * returned as is; otherwise IllegalAccess, NoSuchMethod and NoSuchField map to their Error
         * forms, anything else becomes IncompatibleClassChangeError, and the cause is attached.
         */
        static LinkageError failure(ReflectiveOperationException paramReflectiveOperationException) {
            if ((paramReflectiveOperationException.getCause()) instanceof LinkageError) {  return (LinkageError) paramReflectiveOperationException.getCause(); }
            LinkageError localLinkageError = new IncompatibleClassChangeError(paramReflectiveOperationException.getMessage());
            if ((paramReflectiveOperationException) instanceof IllegalAccessException) { localLinkageError = new IllegalAccessError(paramReflectiveOperationException.getMessage()); }
            if ((paramReflectiveOperationException) instanceof NoSuchMethodException) { localLinkageError = new NoSuchMethodError(paramReflectiveOperationException.getMessage()); }
            if ((paramReflectiveOperationException) instanceof NoSuchFieldException) { localLinkageError = new NoSuchFieldError(paramReflectiveOperationException.getMessage()); }
            localLinkageError.initCause(paramReflectiveOperationException.getCause() == null ? paramReflectiveOperationException : paramReflectiveOperationException.getCause());
            return localLinkageError;
        }

        /**
         * Same unchecked rethrow as the outer rethrow, used by the message helpers to pass target
         * failures on unchanged.
         */
        static <T extends Throwable> RuntimeException pass(Throwable paramThrowable) throws T { throw (T) paramThrowable; }
    }

    /**
     * The bootstrap signature (Lookup, String, MethodType, String) returning CallSite, matching
     * every concatBootstrap method; findBootstrap looks the handle up with this exact type.
     */
    private static MethodType linkedType0() {
        Class<?>[] arrayOfClass = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, arrayOfClass);
    }

    /**
     * The call-site type for one-argument messages, String to String; the helpers' invokeExact
     * calls must match it exactly.
     */
    private static MethodType linkedType1() {
        Class<?>[] arrayOfClass = {String.class};
        return MethodType.methodType(String.class, arrayOfClass);
    }

    /**
     * The call-site type for two String arguments, used by the orphaned, registered and
     * texture-error messages.
     */
    private static MethodType linkedType2() {
        Class<?>[] arrayOfClass = {String.class, String.class};
        return MethodType.methodType(String.class, arrayOfClass);
    }

    /**
     * (String, int, long) to String, used only by refreshMessage, whose arguments must be an int
     * and a long exactly.
     */
    private static MethodType linkedType3() {
        Class<?>[] arrayOfClass = {String.class, Integer.TYPE, Long.TYPE};
        return MethodType.methodType(String.class, arrayOfClass);
    }

    /**
     * Finds a static PictureCache method with the bootstrap type from linkedType0, on first use of
     * the cell. A reflective failure is converted by failure and a LinkageError is kept as it is;
     * either is stored in the cell, so every later call rethrows it.
     */
    private static MethodHandle findBootstrap(int cell) {
        CallSiteLinker linked = CallSiteLinker.cells.get(cell);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(cell, MethodHandles.lookup().findStatic(PictureCache.class, "", linkedType0()), null);
            } catch (ReflectiveOperationException er) {
                linked = CallSiteLinker.keep(cell, null, CallSiteLinker.failure(er));
            } catch (LinkageError er) {
                linked = CallSiteLinker.keep(cell, null, er);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Runs the bootstrap once per even cell with a fresh lookup, the name, the given type and the
     * recipe. A LinkageError from the bootstrap is stored, so the helper fails the same way on
     * each later call.
     */
    private static CallSiteLinker linkSite(int cell, MethodHandle bootstrap, MethodType type) {
        CallSiteLinker linked = CallSiteLinker.cells.get(cell);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(cell,
                        CallSiteLinker.site(bootstrap, MethodHandles.lookup(), "", type, ""), null);
            } catch (LinkageError er) {
                linked = CallSiteLinker.keep(cell, null, er);
            }
        }
        return linked;
    }

    /**
     * Each linkedHandleN reads the odd cell one above the even cell used by the message helper
     * that calls it; for example, loadingMessage uses cell 0 and bootstrap cell 1.
     */
    private static MethodHandle linkedHandle0() { return findBootstrap(1); }
    private static MethodHandle linkedHandle1() { return findBootstrap(3); }
    private static MethodHandle linkedHandle2() { return findBootstrap(5); }
    private static MethodHandle linkedHandle3() { return findBootstrap(7); }
    private static MethodHandle linkedHandle4() { return findBootstrap(9); }
    private static MethodHandle linkedHandle5() { return findBootstrap(11); }
    private static MethodHandle linkedHandle6() { return findBootstrap(13); }
    private static MethodHandle linkedHandle7() { return findBootstrap(15); }
    private static MethodHandle linkedHandle8() { return findBootstrap(17); }
    private static MethodHandle linkedHandle9() { return findBootstrap(19); }
    private static MethodHandle linkedHandle10() { return findBootstrap(21); }
    private static MethodHandle linkedHandle11() { return findBootstrap(23); }
    private static MethodHandle linkedHandle12() { return findBootstrap(25); }
    private static MethodHandle linkedHandle13() { return findBootstrap(27); }
    private static MethodHandle linkedHandle14() { return findBootstrap(29); }
    private static MethodHandle linkedHandle15() { return findBootstrap(31); }
    private static MethodHandle linkedHandle16() { return findBootstrap(33); }

    /**
     * Checks cell 0 first, so linking happens only on the first call. invokeExact needs the call
     * to match the target type (String)String exactly, which the String cast and the String
     * argument supply; any failure from the target is rethrown as it is.
     */
    private static String loadingMessage(String url) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            linked = linkSite(0, linkedHandle0(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 2 with bootstrap cell 3; formats the message logged when the copy into the temp file
     * fails.
     */
    private static String downloadErrorMessage(String message) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            linked = linkSite(2, linkedHandle1(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 4 with bootstrap cell 5; formats the message logged when opening the connection or
     * setting its headers fails.
     */
    private static String connectionErrorMessage(String message) {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            linked = linkSite(4, linkedHandle2(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 6 with bootstrap cell 7; builds the text of the FileNotFoundException thrown on a
     * 60-second download timeout.
     */
    private static String timeoutMessage(String cause) {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            linked = linkSite(6, linkedHandle3(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(cause);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 8 with bootstrap cell 9; the log line written just before the missing-file exception is
     * thrown.
     */
    private static String missingFileLogMessage(String url) {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            linked = linkSite(8, linkedHandle4(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 10 with bootstrap cell 11; text of the FileNotFoundException for a local path that does
     * not exist.
     */
    private static String missingFileMessage(String url) {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) {
            linked = linkSite(10, linkedHandle5(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 12 with bootstrap cell 13; logged only when the platform bridge is enabled and the
     * image was re-encoded.
     */
    private static String convertedMessage(String url) {
        CallSiteLinker linked = CallSiteLinker.cells.get(12);
        if (linked == null) {
            linked = linkSite(12, linkedHandle6(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 14 with bootstrap cell 15; called lazily through the DynamicTexture label supplier
     * rather than at load time.
     */
    private static String textureLabel(String url) {
        CallSiteLinker linked = CallSiteLinker.cells.get(14);
        if (linked == null) {
            linked = linkSite(14, linkedHandle7(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 16 with bootstrap cell 17 and the two-String type, matching the url and identifier text
     * passed in.
     */
    private static String orphanedTextureMessage(String url, String identifier) {
        CallSiteLinker linked = CallSiteLinker.cells.get(16);
        if (linked == null) {
            linked = linkSite(16, linkedHandle8(), linkedType2());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url, identifier);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 18 with bootstrap cell 19; logged after a successful registration when the platform
     * bridge is enabled.
     */
    private static String registeredMessage(String url, String identifier) {
        CallSiteLinker linked = CallSiteLinker.cells.get(18);
        if (linked == null) {
            linked = linkSite(18, linkedHandle9(), linkedType2());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url, identifier);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 20 with bootstrap cell 21; logged before the image is closed and the entry reset after
     * a registration error.
     */
    private static String textureErrorMessage(String url, String message) {
        CallSiteLinker linked = CallSiteLinker.cells.get(20);
        if (linked == null) {
            linked = linkSite(20, linkedHandle10(), linkedType2());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url, message);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 22 with bootstrap cell 23; logged by the load thread once registration has been queued,
     * not once it has finished.
     */
    private static String loadFinishedMessage(String url) {
        CallSiteLinker linked = CallSiteLinker.cells.get(22);
        if (linked == null) {
            linked = linkSite(22, linkedHandle11(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 24 with bootstrap cell 25; the log line written by the load task's outer catch.
     */
    private static String loadErrorLogMessage(String message) {
        CallSiteLinker linked = CallSiteLinker.cells.get(24);
        if (linked == null) {
            linked = linkSite(24, linkedHandle12(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 26 with bootstrap cell 27; message of the RejectedExecutionException thrown from the
     * outer catch.
     */
    private static String loadErrorMessage(String cause) {
        CallSiteLinker linked = CallSiteLinker.cells.get(26);
        if (linked == null) {
            linked = linkSite(26, linkedHandle13(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(cause);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 28 with bootstrap cell 29; invokeExact passes refreshSeconds as int and elapsed as
     * long, matching linkedType3, so changing either parameter type would fail at the call.
     */
    private static String refreshMessage(String url, int refreshSeconds, long elapsed) {
        CallSiteLinker linked = CallSiteLinker.cells.get(28);
        if (linked == null) {
            linked = linkSite(28, linkedHandle14(), linkedType3());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(url, refreshSeconds, elapsed);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 30 with bootstrap cell 31; logged when format detection hits an IOException, after
     * which detectFormatName returns null.
     */
    private static String formatErrorMessage(String message) {
        CallSiteLinker linked = CallSiteLinker.cells.get(30);
        if (linked == null) {
            linked = linkSite(30, linkedHandle15(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }

    /**
     * Cell 32 with bootstrap cell 33, the last pair of the 34 cells; logged for each identifier
     * freed by releaseStaleTextures.
     */
    private static String releaseMessage(String identifier) {
        CallSiteLinker linked = CallSiteLinker.cells.get(32);
        if (linked == null) {
            linked = linkSite(32, linkedHandle16(), linkedType1());
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(identifier);
        } catch (Throwable t) {
            throw CallSiteLinker.pass(t);
        }
    }
}
