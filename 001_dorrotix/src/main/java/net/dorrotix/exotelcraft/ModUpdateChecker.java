/*
 * Checks installed mods against a remote mods API and tracks which of them have newer releases,
 * then reports the result in a toast and decides when to show a news dialog. The update path runs
 * from UpdateChecker.checkForUpdates, which parses the local mod list from the platform proxy. For
 * each mod's SHA1 it looks up a version number with getVersionNumber, fetches the remote version
 * with fetchProjectVersion, and records mismatches in pendingUpdates. Every HTTP call is built by
 * build and unpacked by readApiResponse, which turns non-2xx replies into ErrorMessageException.
 * Each of the three classes fills its own private string table in a static initializer before any
 * other static code in that class runs.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.realmsclient.client.Request;
import com.mojang.realmsclient.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public final class ModUpdateChecker {
    /**
     * Set to true one second after scheduleNewsFlagReset is called; showNewsIfNeeded only
     * considers opening the dialog once it is true.
     */
    public static boolean newsEnabled = false;
    /**
     * Ensures showNewsIfNeeded starts the background update check only on its first call.
     */
    private static boolean checkPending = true;
    /**
     * Receives the version numbers that getVersionNumber resolved during an update check, not file
     * hashes; isChecked queries it.
     */
    public final Set<String> checkedHashes = ConcurrentHashMap.newKeySet();

    /**
     * Receives the local SHA1 of every mod whose version number resolved; isUpdated queries it.
     */
    public final Set<String> localHashes = ConcurrentHashMap.newKeySet();
    /**
     * Maps a SHA1 to its resolved version number so repeated lookups skip the network; null
     * results are never stored, so those hashes are queried again each time.
     */
    private Map<String, String> versionCache = new ConcurrentHashMap<>();
    private static ModUpdateChecker instance;
    private static String[] strings;

    static {
        // Runs when the class is initialized, so the table is filled before any static method
        // reads it.
        initStrings();
    }

    public ModUpdateChecker() {
        // Each construction replaces the shared instance that getInstance returns.
        instance = this;
    }

    public static final class UpdateChecker {
        private static String[] strings;

        static {
            initStrings();
        }

        /**
         * Keyed by the local SHA1 of an outdated mod, holding the remote version found for it;
         * written from the worker futures, hence the concurrent map.
         */
        private static final Map<String, ValueObjectRealm> pendingUpdates = new ConcurrentHashMap<>();


        /**
         * A single toast id shared by every update notification this class posts.
         */
        private static SystemToast.SystemToastId toastId = new SystemToast.SystemToastId();

        public static void checkForUpdates() {

            // All network work happens on this named background thread, so the caller is never
            // blocked.
            new Thread(() -> {
                ExotelMod.logIfEnabled(strings[1]);

                // The proxy's description text is parsed as the local mod list; each item's motd
                // holds that mod's SHA1.
                ContentRequest contentRequest = ContentRequest.parse(PlatformBootstrap.proxy.getDescription2());
                AtomicInteger count = new AtomicInteger(0);

                // With no mods there is nothing to wait for, and a latch of size zero would make
                // the wait below pointless.
                if (contentRequest.items.isEmpty()) {
                    ExotelMod.logIfEnabled(strings[2]);
                    return;
                }
                // One count per mod; every future counts down in its finally block, including on
                // early return or exception, so the wait can finish.
                CountDownLatch latch = new CountDownLatch(contentRequest.items.size());

                for (RealmsRemoteConfig mod : contentRequest.items) {
                    // Each mod is checked concurrently on the common fork-join pool.
                    CompletableFuture.runAsync(() -> {
                        try {
                            if (mod.motd == null || mod.motd.isEmpty()) return;

                            // Resolves the SHA1 to a version number through the API; that number
                            // is then used as the project id for fetchProjectVersion.
                            String localVersion = ModUpdateChecker.getInstance().getVersionNumber(mod.motd);

                            if (localVersion == null) return;

                            ModUpdateChecker.getInstance().checkedHashes.add(localVersion);

                            ModUpdateChecker.getInstance().localHashes.add(mod.motd);

                            ValueObjectRealm remoteVersion = ModUpdateChecker.fetchProjectVersion(localVersion);

                            if (remoteVersion != null && remoteVersion.hashes != null) {
                                // The comparison ignores case, so an upper-case local hash still
                                // matches the remote one. If it differs, the mod is counted as
                                // having an update.
                                boolean updated = mod.motd.equalsIgnoreCase(remoteVersion.hashes.sha1);

                                if (!updated) {
                                    ExotelMod.logIfEnabled("Update found for " + mod.ownerName + ": Local SHA1: " + mod.motd + ", Remote SHA1: " + remoteVersion.hashes.sha1);
                                    pendingUpdates.put(mod.motd, remoteVersion);
                                    count.incrementAndGet();
                                }
                            }
                        } catch (ErrorMessageException e) {
                            // Errors whose message contains this table entry are not logged; every
                            // other failure is logged with the mod's owner name and title.
                            if (!e.getMessage().contains(strings[6])) {
                                ExotelMod.logIfEnabled("Could not check for update for mod '" + mod.ownerName + "" + mod.title + "" + e.getMessage());
                            }
                        } finally {
                            latch.countDown();
                        }
                    });
                }

                try {
                    // The wait is capped at two minutes, and its boolean result is ignored. After
                    // a timeout the report uses whatever count the finished futures have reached
                    // so far.
                    latch.await(2, TimeUnit.MINUTES);
                    if (count.get() > 0) {
                        ExotelMod.logIfEnabled(count.get() + " mod update(s) found.");
                        // Toasts must be added on the client thread, so the call is handed to
                        // Minecraft.execute; the count is passed as the translation argument.
                        Minecraft.getInstance().execute(() -> SystemToast.add(Minecraft.getInstance().gui.toastManager(), toastId, Component.translatable(strings[4]), Component.translatable(strings[5], count.get())));
                    } else
                        ExotelMod.logIfEnabled(strings[3]);
                } catch (InterruptedException e) {
                    ExotelMod.logIfEnabled("Mod update check was interrupted." + e);
                }
            }, strings[0]).start();
        }


        /**
         * True only when the check above stored a remote version under this exact SHA1 string, so
         * case matters here.
         */
        public static boolean hasPendingUpdate(String localSha1) {
            return pendingUpdates.containsKey(localSha1);
        }

        public static boolean hasUpdates() {

            return !pendingUpdates.isEmpty();
        }

        /**
         * Each char is XORed with the running state, the low 32 bits of the key and the bitwise
         * complement of its index. The state then rotates left by 3 and is XORed with index times
         * a constant, and the key is XORed with the index, so every position gets a different
         * mask.
         */
        private static String decrypt(char[] chars, long key, int seed) {
            int state = seed;
            for (int index = 0; index < chars.length; index++) {
                chars[index] ^= state ^ (int) key ^ ~index;
                state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
                key ^= (long) index;
            }
            return new String(chars);
        }

        private static void fillStrings() {
            // Each entry is produced by decrypt from a char array, a key formed by XOR of two
            // constants, and a seed.
            strings[0] = decrypt("".toCharArray(), 0x3be59b62e7811a3eL ^ 0xe20f416c41603625L, -124600328);
            strings[1] = decrypt("".toCharArray(), 0x2c3238c6c65ff37eL ^ 0x2bca2184b610961dL, 1751397247);
            strings[2] = decrypt("".toCharArray(), 0x679581a1d3cb2affL ^ 0xa19fda66fa74fb2dL, -1694319291);
            strings[3] = decrypt("".toCharArray(), 0xd3125c58b64a7010L ^ 0x5066ce7eb0f0a4e4L, -312697466);
            strings[4] = decrypt("".toCharArray(), 0xb95d486825d4e6c3L ^ 0xbbef9435ed27f608L, 1543045481);
            strings[5] = decrypt("".toCharArray(), 0xdecd92604da11099L ^ 0x58e68380f3c12e9L, 1197103378);
            strings[6] = decrypt("".toCharArray(), 0xfa9802cceefee06cL ^ 0x3a30fdfa9286910aL, 1985734336);
        }

        private static void initStrings() {
            // Seven slots, matching the indices used by checkForUpdates and fillStrings.
            strings = new String[7];
            fillStrings();
        }

    }

    public static final class FileHasher {
        private static String[] strings;

        static {
            initStrings();
        }

        public static String hashFile(Path path) throws NoSuchAlgorithmException, IOException {
            // The digest algorithm name comes from this class's string table.
            MessageDigest digest = MessageDigest.getInstance(strings[0]);
            try (InputStream stream = Files.newInputStream(path)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    // Only positive reads update the digest; read returns -1 at end of stream,
                    // which ends the loop.
                    if (read > 0) {
                        digest.update(buffer, 0, read);
                    }
                }
            }
            byte[] hash = digest.digest();
            // Hex digest, left-padded to 40 characters
            String hex = new BigInteger(1, hash).toString(16);
            while (hex.length() < 40) {
                hex = "0" + hex;
            }
            return hex;
        }

        /**
         * Same per-character XOR routine as in UpdateChecker, kept private to this class.
         */
        private static String decrypt(char[] chars, long key, int seed) {
            int state = seed;
            for (int index = 0; index < chars.length; index++) {
                chars[index] ^= state ^ (int) key ^ ~index;
                state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
                key ^= (long) index;
            }
            return new String(chars);
        }

        private static void fillStrings() {
            strings[0] = decrypt("".toCharArray(), 0xb4ab6b9296a34e70L ^ 0x999e0ea8a2b64a68L, 1780571550);
        }

        private static void initStrings() {
            // A single slot, read only by hashFile.
            strings = new String[1];
            fillStrings();
        }
    }

    public static void scheduleNewsFlagReset() {
        // Uses a one-thread scheduler made just for this call.
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        scheduler.schedule(() -> {
            newsEnabled = true;
        }, 1, TimeUnit.SECONDS);
        // Calling shutdown right away still lets the already scheduled delayed task run, because
        // the default policy of the JDK's ScheduledThreadPoolExecutor keeps delayed tasks after
        // shutdown. The thread then ends once the task has run.
        scheduler.shutdown();
    }
    
    
    public static ValueObjectRealm fetchProjectVersion(String idPath) throws ErrorMessageException {
        // The path is "project/<formatted id>/version", and the query is formatted with the proxy
        // name in lower case and the current game version name.
        String url = build("project/" + String.format(Locale.ROOT, strings[0], idPath) + "/version", String.format(Locale.ROOT, strings[1], PlatformBootstrap.proxy.getName2().toLowerCase(Locale.ROOT), SharedConstants.getCurrentVersion().name()));
        // The URL is logged only when the proxy reports enabled.
        if (PlatformBootstrap.proxy.isEnabled()) ExotelMod.info(url);
        return ValueObjectRealm.fromJson(readApiResponse(Request.get(url)));

    }

    public static RealmsJsonInfo fetchProject(String id) throws ErrorMessageException {

        // Same project path as fetchProjectVersion but with no version suffix and a null query.
        String url = build("project/" + String.format(Locale.ROOT, strings[0], id), null);
        if (PlatformBootstrap.proxy.isEnabled()) ExotelMod.info(url);

        return RealmsJsonInfo.parse(readApiResponse(Request.get(url)));
    }

    public static ContentRequest fetchModVersions(int page, int pageSize, String idPath) throws ErrorMessageException {
        String path = strings[2];
        Locale locale = Locale.ROOT;
        String queryFormat = strings[3];
        // The query format takes its arguments in this order: id, page, page size, lower-case
        // proxy name, game version name.
        Object[] args = new Object[]{idPath, page, pageSize, PlatformBootstrap.proxy.getName2().toLowerCase(Locale.ROOT), SharedConstants.getCurrentVersion().name()};
        String url = build(path, String.format(locale, queryFormat, args));
        if (PlatformBootstrap.proxy.isEnabled()) ExotelMod.info(url);

        return ContentRequest.parse(readApiResponse(Request.get(url)));
    }

    public static ContentRequest fetchVersionFile(String idPath) throws ErrorMessageException {
        // No network call is made; the proxy's stored entry for this id is parsed directly.
        String fixed = PlatformBootstrap.proxy.getEntry(idPath);

        return ContentRequest.parse(fixed);
    }

    private static String build(String modVersion, @Nullable String versionHash) {
        try {
            return new URI(strings[4], strings[5], "" + modVersion, versionHash, null).toASCIIString().replaceFirst("^\\w+://[^/]+", System.getProperty("exotelcraft.modsApi", "$0"));
        } catch (URISyntaxException e) {
            // The path is used as the message, so the failing input shows in the stack trace.
            throw new IllegalArgumentException(modVersion, e);
        }
    }

    private static String readApiResponse(Request<?> hash) throws ErrorMessageException {
        try {
            int responseCode = hash.responseCode();
            // Status 503 or 277 skips reading the body and raises RateLimitException carrying the
            // Retry-After value and the status.
            if (responseCode != 503 && responseCode != 277) {
                String body = hash.text();
                // Only 2xx returns the body; 401 wraps the header named by this table entry in an
                // authentication error, and other codes are mapped by ErrorInfo.fromCode from the
                // code and body.
                if (responseCode >= 200 && responseCode < 300) {
                    return body;
                } else if (responseCode == 401) {
                    String header = hash.getHeader(strings[6]);
                    throw new ErrorMessageException(new ErrorInfo.AuthenticationError(header));
                } else {
                    ErrorInfo apiErrorResponse = ErrorInfo.fromCode(responseCode, body);
                    throw new ErrorMessageException(apiErrorResponse);
                }
            } else {
                int retryAfter = hash.getRetryAfterHeader();
                throw new RateLimitException(retryAfter, responseCode);
            }
        } catch (ExoException e) {
            // ExoException raised anywhere in the try is rewrapped as a custom error, so callers
            // handle a single exception type.
            throw new ErrorMessageException(ErrorInfo.CustomError.fromException(e));
        }

    }

    public static ModUpdateChecker getInstance() {
        // Created lazily on first use; the constructor also stores itself as the instance.
        if (instance == null) {
            instance = new ModUpdateChecker();
        }
        return instance;
    }

    public static void saveNewsSeen() {
        String worldRoot = new File(Minecraft.getInstance().gameDirectory.getAbsolutePath(), strings[7]).toString();
        HashMap<String, String> data = new HashMap<>();
        // The key includes the mod's current count, so a new value of count makes the stored flag
        // miss.
        data.put("hasSeenCurrentNewsInExotelcraftProtocolVersion" + ExotelMod.getInstance().count, strings[8]);
        // Written under the game directory, in the folder named by table entry 7, then
        // exotelcraft_hub, using the file name from entry 9.
        JsonFileUtils.saveMap(data, worldRoot + "/exotelcraft_hub/", strings[9]);

    }

    public static void showNewsIfNeeded() {
        if (checkPending) {
            checkPending = false;
            UpdateChecker.checkForUpdates();
        }
        // Nothing is shown before the delayed flag is set, or while another dialog is open.
        if (newsEnabled && DialogScreen.getCurrent() == null) {
            String worldRoot = new File(Minecraft.getInstance().gameDirectory.getAbsolutePath(), strings[7]).toString();
            HashMap<String, String> data = JsonFileUtils.loadMap(worldRoot + "/exotelcraft_hub/settings.json");

            // The dialog opens when the settings file is missing, or when the saved flag for the
            // current count equals this table entry.
            if (data == null || Objects.equals(JsonFileUtils.loadMap(worldRoot + "/exotelcraft_hub/settings.json").get("hasSeenCurrentNewsInExotelcraftProtocolVersion" + ExotelMod.getInstance().count), strings[10])) {
                Minecraft.getInstance().gui.setScreen(ConfirmDialogs.createDefaultDialog(Minecraft.getInstance().gui.screen()));
            } else if (UpdateNewsFetcher.getProtocolVersion() > ExotelMod.getInstance().count) {
                Minecraft.getInstance().gui.setScreen(ConfirmDialogs.createDefaultDialog(Minecraft.getInstance().gui.screen()));
            }
        }
    }

    @Nullable
    public final String getVersionNumber(String sha1) throws ErrorMessageException {
        if (versionCache.containsKey(sha1)) return versionCache.get(sha1);
        // The SHA1 goes straight into the path with algorithm=sha1, and the host can be redirected
        // by the same system property as build.
        String responseText = readApiResponse(Request.get(("https://api.modrinth.com/v2/version_file/" + sha1 + "?algorithm=sha1").replaceFirst("^\\w+://[^/]+", System.getProperty("exotelcraft.modsApi", "$0"))));

        // A reply that is not a JSON object makes Gson throw here, and that runtime exception is
        // not an ErrorMessageException.
        JsonObject json = JsonParser.parseString(responseText).getAsJsonObject();
        // Returns null when the field named by table entry 11 is absent.
        String versionNumber = JsonUtils.getStringOr(strings[11], json, null);
        if (versionNumber != null) {
            versionCache.put(sha1, versionNumber);
        }
        return versionNumber;
    }

    @Nullable
    public final RealmsRemoteConfig findLocalMod(String remoteVersionNumber) {

        // Re-parses the local mod list on every call and scans it in order, returning the first
        // match.
        ContentRequest contentRequest = ContentRequest.parse(PlatformBootstrap.proxy.getDescription2());

        for (RealmsRemoteConfig mod : contentRequest.items) {
            if (mod.motd == null || mod.motd.isEmpty()) continue;

            try {
                // Each lookup may hit the network unless the hash is already cached, so this can
                // be slow for long mod lists.
                String localVersionNumber = getVersionNumber(mod.motd);

                if (remoteVersionNumber.equals(localVersionNumber)) {
                    return mod;
                }
            } catch (Exception e) {
                // Any failure for one mod skips it rather than aborting the search.
                continue;
            }
        }
        return null;
    }

    public final boolean isChecked(String sha1) {
        // Matches against version numbers stored by checkForUpdates, despite the parameter name.
        return checkedHashes.contains(sha1);
    }
    public final boolean isUpdated(String sha1) {
        // True for any mod whose SHA1 resolved to a version during a check, whether or not an
        // update was found.
        return localHashes.contains(sha1);
    }

    private static String decrypt(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            // Same per-character XOR mask as the nested classes use.
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decrypt("".toCharArray(), 0x4b54d7e249aedb16L ^ 0xf680b02a5452ba0cL, 580309223);
        strings[1] = decrypt("".toCharArray(), 0xd3d833bcc3e45481L ^ 0x28d438621ab55a74L, 617674533);
        strings[2] = decrypt("".toCharArray(), 0x63255df8de72467fL ^ 0xe4744c267b05ffd1L, 1132324177);
        strings[3] = decrypt("".toCharArray(), 0x5ca1cbe811cdf31dL ^ 0xe8b4d9bd64cab496L, 933296821);
        strings[4] = decrypt("".toCharArray(), 0xb69cc5446cc662aL ^ 0x2592c01a8f1670deL, 176267331);
        strings[5] = decrypt("".toCharArray(), 0x1852f6fb4174a59eL ^ 0x2061607eb6073a59L, 2093033222);
        strings[6] = decrypt("".toCharArray(), 0xe6765555d932e6f1L ^ 0x4362ebdc919a3b5cL, -1314919445);
        strings[7] = decrypt("".toCharArray(), 0x4a1bce1fc472b643L ^ 0x74c32e71915e9c1L, 1253987625);
        strings[8] = decrypt("".toCharArray(), 0x41f74b0962ce80c8L ^ 0x925d55692aae0bd9L, -1763468457);
        strings[9] = decrypt("".toCharArray(), 0xaaac912c2ef20ec1L ^ 0xb769430001cba764L, -1708041955);
        strings[10] = decrypt("".toCharArray(), 0x4c32c9b552d89d1cL ^ 0xb178847c8b326456L, -669697891);
        strings[11] = decrypt("".toCharArray(), 0x56978a418cb14a44L ^ 0x1d48adbff8c75df2L, -1299848587);
    }

    private static void initStrings() {
        // Twelve slots, indexed 0 to 11 by this outer class's methods.
        strings = new String[12];
        fillStrings();
    }

}
