/*
 * Talks to a remote mod listing over HTTP to turn mod slugs into ids and to fetch mod details and
 * version metadata. It also decides at startup whether to open an update notice dialog. Requests
 * are built by buildUrl, or by modLookupPath for slug lookups, and sent with the imported Request
 * class. Every response passes through parseResponse, which turns any non-2xx code into
 * WrappedErrorException before JSON is parsed into result objects. The nested ModUpdateChecker
 * runs a background check over the platform's local mod list, filling the singleton's knownIds,
 * knownSlugs and idCache and its own pendingUpdates map, then raises a toast. Several string
 * helpers go through lazily linked call sites whose result or failure is cached per slot in
 * CallSiteLinkage.cells, and format strings and names come from per-class STRING_TABLE arrays
 * filled during class initialization.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.realmsclient.client.Request;
import com.mojang.realmsclient.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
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
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.dorrotix.exotelcraft.platform.Services;
import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the shared lookup caches in one instance reached through getInstance, while the startup
 * flags, string table and screen helpers are static.
 */
public class ModUpdateService {
    /**
     * Format strings, path fragments, a header name and file names used throughout the outer
     * class, filled once by initStringTable in the static initializer and read by fixed index, so
     * moving an entry changes the text at every use.
     */
    private static String[] STRING_TABLE;

    /**
     * The shared instance; the constructor overwrites it, so constructing a second object replaces
     * what getInstance returns.
     */
    static ModUpdateService instance;

    /**
     * Slugs of entries whose id was resolved by the background check, held in concurrent sets
     * because each entry is handled on its own async task.
     */
    public final Set<String> knownSlugs = ConcurrentHashMap.newKeySet();
    /**
     * Resolved ids, added by the same check task right before the slug goes into knownSlugs.
     */
    public final Set<String> knownIds = ConcurrentHashMap.newKeySet();
    /**
     * Slug to id results of resolveModId; only non-null ids are stored, so a slug that resolves to
     * nothing is fetched again on every call.
     */
    public final Map<String, String> idCache = new ConcurrentHashMap<>();


    /**
     * Cleared by the first showUpdateScreenIfNeeded call so ModUpdateChecker.startUpdateCheck runs
     * once, unless something sets this back to true.
     */
    public static boolean startupCheckPending = true;
    /**
     * Set to true by the task from scheduleDelayElapsed one second after that call; until then
     * showUpdateScreenIfNeeded never opens a dialog.
     */
    public static boolean delayElapsed = false;

    static {
        // The array must exist before initStringTable writes into it, and the static initializer
        // runs before any static method is used, so every later STRING_TABLE read sees a filled
        // table.
        STRING_TABLE = new String[19];
        initStringTable();
    }

    // Registers itself as the shared instance
    public ModUpdateService() {
        // getInstance only constructs when the field is null, so this assignment is what makes a
        // directly created object the shared one.
        instance = this;
    }

    // Get singleton instance
    public static ModUpdateService getInstance() {
        // Lazy creation without locking; two threads arriving together may each construct one, and
        // the later constructor assignment wins.
        if (instance == null) {
            instance = new ModUpdateService();
        }
        return instance;
    }

    // Check if slug exists in known mods
    public boolean isKnownSlug(String slug) {
        // True only after the background check has resolved this slug; before that finishes, every
        // slug reports false.
        return knownSlugs.contains(slug);
    }

    // Check if ID exists in known mods
    public boolean isKnownId(String id) {
        // Same rule as isKnownSlug, but over resolved ids.
        return knownIds.contains(id);
    }

    // Fetch mod versions
    public PagedResult fetchVersionList(int limit, int offset, String game) throws WrappedErrorException {
        // Table entry 17 takes five arguments in order: game, limit, offset, the platform name
        // lowercased, and the running game version name. Locale.ROOT keeps the lowercasing and
        // number formatting the same under any user locale.
        String query = String.format(Locale.ROOT, STRING_TABLE[17],
                game,
                limit,
                offset,
                Services.PLATFORM.getPlatformName().toLowerCase(Locale.ROOT),
                SharedConstants.getCurrentVersion().name());

        // buildUrl encodes the path into a full URL and applies the host override.
        String url = buildUrl(STRING_TABLE[18], query);

        // The URL is logged only in a development environment.
        if (Services.PLATFORM.isDevelopmentEnvironment()) {
            ExotelMod.info(url);
        }

        // parseResponse throws for non-2xx codes, so fromJson only ever sees a successful body.
        String response = parseResponse(Request.get(url));
        return PagedResult.fromJson(response);
    }
    /**
     * Builds an absolute URL from the scheme in entry 8, the host in entry 7, the path after
     * encodePath and an optional query; a null query leaves out the question mark, and there is
     * never a fragment. toASCIIString percent-encodes any non-ASCII characters.
     */
    private String buildUrl(String path, @Nullable String query) {
        try {
            // The regex matches the leading scheme, "://" and host. The replacement is the
            // exotelcraft.modsApi system property, or "$0" when it is unset, which puts back the
            // matched text and leaves the URL unchanged. When the property holds a scheme and
            // host, only that prefix is swapped and the path and query are kept. The value is read
            // as replacement syntax, so a "$" or backslash in it is interpreted by replaceFirst.
            return new URI(STRING_TABLE[8], STRING_TABLE[7], encodePath(path), query, null).toASCIIString().replaceFirst("^\\w+://[^/]+", System.getProperty("exotelcraft.modsApi", "$0"));
        } catch (URISyntaxException e) {
            // Turns the checked URISyntaxException into an unchecked one whose message is the
            // unencoded path.
            throw new IllegalArgumentException(path, e);
        }
    }
    /**
     * Reads the platform's own mod list instead of the network, so no request is made and
     * parseResponse is not involved; the search text goes straight to the platform call.
     */
    public PagedResult fetchCachedVersionList(int limit, int offset, String search) throws WrappedErrorException {
            String response = Services.PLATFORM.getAllModsJsonWithModrinthFormat(search);
            return PagedResult.fromJson(response);
    }

    /**
     * Find a mod entry by ID in the mod list
     * @param modId The mod ID to find
     * @return The matching entry if found, null otherwise
     */
    @Nullable
    public RealmsServerInfo findModEntry(String modId) {
        // The whole local list is fetched and parsed on every call; nothing from it is cached
        // here.
        String json = Services.PLATFORM.getAllModsJsonWithModrinthFormat();
        PagedResult versions = PagedResult.fromJson(json);

        // Linear scan in list order. Each entry with a non-empty type may cost one network lookup
        // unless idCache already holds its slug, so a first call can send one request per entry.
        for (RealmsServerInfo entry : versions.items) {
            // The type field contains the mod slug, need to resolve to actual mod ID
            if (entry.type != null && !entry.type.isEmpty()) {
                try {
                    // Resolve the actual mod ID using the API
                    String resolvedId = resolveModId(entry.type);
                    // Comparing from modId's side means a null resolved id just fails the match. A
                    // null modId throws NullPointerException here, which the catch below swallows
                    // for every entry, so the method then returns null.
                    if (modId.equals(resolvedId)) {
                        return entry;
                    }
                } catch (Exception e) {
                    // Ignore resolution errors and continue to next entry
                }
            }
        }
        // Reached when no entry resolved to modId, including an empty list or a run where every
        // lookup failed.
        return null;
    }
    // Fetch mod details
    public RealmsJsonInfo fetchModDetails(String id) throws WrappedErrorException {
        // Entry 3 is formatted with the id into a path fragment that detailsPath then extends;
        // fetchModVersion starts from the same fragment.
        String path = String.format(Locale.ROOT, STRING_TABLE[3], id);
        // No query string, so the URL carries only the encoded path.
        String url = buildUrl(detailsPath(path), null);

        if (Services.PLATFORM.isDevelopmentEnvironment()) {
            ExotelMod.info(url);
        }

        // A failed request surfaces as WrappedErrorException from parseResponse;
        // RealmsJsonInfo.parse receives only 2xx bodies.
        String response = parseResponse(Request.get(url));
        return RealmsJsonInfo.parse(response);
    }

    // Resolve mod ID from slug
    @Nullable
    public String resolveModId(String slug) throws WrappedErrorException {
        // A cache hit avoids the request. Since put is only called with non-null ids, a cached
        // value is never null.
        if (idCache.containsKey(slug)) {
            return idCache.get(slug);
        }

        // Unlike the other fetches this skips buildUrl, so the slug gets no URI encoding; the
        // string from modLookupPath only gets the same exotelcraft.modsApi host swap.
        String url = modLookupPath(slug).replaceFirst("^\\w+://[^/]+", System.getProperty("exotelcraft.modsApi", "$0"));
        String response = parseResponse(Request.get(url));

        // getAsJsonObject throws IllegalStateException when the body is valid JSON but not an
        // object, such as an array, and that exception is not caught here.
        JsonObject json = JsonParser.parseString(response).getAsJsonObject();
        // The id field name is entry 16; a missing field gives null instead of an exception.
        String id = JsonUtils.getStringOr(STRING_TABLE[16], json, null);

        // Nulls are not cached, so a slug with no id is fetched again next time.
        if (id != null) {
            idCache.put(slug, id);
        }

        return id;
    }

    // Fetch mod version info
    public ValueObjectRealm fetchModVersion(String id) throws WrappedErrorException {
        // Same id fragment as fetchModDetails, extended by versionPath instead of detailsPath.
        String path = String.format(Locale.ROOT, STRING_TABLE[3], id);
        String versionPath = versionPath(path);
        // Entry 2 takes two arguments: the platform name lowercased under Locale.ROOT and the game
        // version name.
        String query = String.format(Locale.ROOT, STRING_TABLE[2],
                Services.PLATFORM.getPlatformName().toLowerCase(Locale.ROOT),
                SharedConstants.getCurrentVersion().name());
        String url = buildUrl(versionPath, query);

        if (Services.PLATFORM.isDevelopmentEnvironment()) {
            ExotelMod.info(url);
        }

        // ValueObjectRealm.fromJson is reached only with a 2xx body.
        String response = parseResponse(Request.get(url));
        return ValueObjectRealm.fromJson(response);
    }

    // Parse response and handle errors
    private String parseResponse(Request<?> request) throws WrappedErrorException {
        // Only ExoException is caught and wrapped below; any other exception from the Request
        // calls leaves this method as it is.
        try {
            int code = request.responseCode();

            // Codes 503 and 277 are handled before the body is read, using the value
            // getRetryAfterHeader returns.
            if (code == 503 || code == 277) {
                int limit = request.getRetryAfterHeader();
                // The thrown error carries both the retry value and the code.
                throw new BoundedIndexError(limit, code);
            }

            // The body is read before the status test so the error branch can hand it to
            // ErrorInfo.fromCode.
            String response = request.text();

            // Success is exactly 200 through 299. For example, 204 returns its body text, while
            // 301 or 404 raises.
            if (code < 200 || code >= 300) {
                if (code == 401) {
                    // For 401 the body is not used; only the header named by entry 10 goes into
                    // the authentication error.
                    String header = request.getHeader(STRING_TABLE[10]);
                    throw new WrappedErrorException(new ErrorInfo.AuthenticationError(header));
                } else {
                    // Every other non-2xx code becomes an ErrorInfo built from the code and the
                    // body.
                    ErrorInfo errorInfo = ErrorInfo.fromCode(code, response);
                    throw new WrappedErrorException(errorInfo);
                }
            }

            // Returned only for a 2xx code.
            return response;

        } catch (ExoException e) {
            // Wraps ExoException so this failure also leaves as WrappedErrorException, holding a
            // CustomError.
            throw new WrappedErrorException(ErrorInfo.CustomError.fromException(e));
        }
    }

    // Starts the update check once, then opens the update notice screen after the startup delay
    public static void showUpdateScreenIfNeeded() {
        // The flag is cleared before the check starts, so later calls skip this block even while
        // the first check is still running on its thread.
        if (startupCheckPending) {
            startupCheckPending = false;
            // Starts its own thread and returns at once.
            ModUpdateChecker.startUpdateCheck();
        }
        // Nothing further happens until the scheduleDelayElapsed task has run, and nothing happens
        // while DialogScreen reports a current dialog.
        if (delayElapsed && DialogScreen.getCurrent() == null) {
            // The saved file sits in the game directory under the name in entry 5; saveCheckToggle
            // builds the same path, so both use one file.
            File file = new File(Minecraft.getInstance().gameDirectory.getAbsolutePath(), STRING_TABLE[5]);
            String path = file.toString();
            // checkFilePath derives the path used to test for saved data; a null map goes to the
            // else branch, which opens the dialog.
            if (JsonFileUtils.loadMap(checkFilePath(path)) != null) {
                // The map used for the lookup is loaded again, from the path readFilePath derives,
                // separately from the test above.
                HashMap<String, String> stored = JsonFileUtils.loadMap(readFilePath(path));
                // The key comes from versionKey applied to the mod's count, so one value is kept
                // per count.
                Object value = stored.get(versionKey(ExotelMod.getInstance().count));
                // Objects.equals tolerates a missing key: a null value fails the comparison and
                // the next test runs.
                if (Objects.equals(value, STRING_TABLE[4])) {
                    // Opens the default confirm dialog, passing the current screen as its parent.
                    Minecraft.getInstance().setScreen(ConfirmDialogs.createDefaultDialog(Minecraft.getInstance().screen));
                } else if (UpdateNewsFetcher.getProtocolVersion().intValue() > ExotelMod.getInstance().count.intValue()) {
                    // Otherwise the dialog also opens when getProtocolVersion exceeds the current
                    // count. For example, 5 against a count of 4 opens it, while 4 against 4 does
                    // not.
                    Minecraft.getInstance().setScreen(ConfirmDialogs.createDefaultDialog(Minecraft.getInstance().screen));
                }
            } else {
                // With no saved data at all, the dialog opens.
                Minecraft.getInstance().setScreen(ConfirmDialogs.createDefaultDialog(Minecraft.getInstance().screen));
            }
        }
    }

    // Stores the user's choice for the current build
    public static void saveCheckToggle(boolean choice) {
        // Same file that showUpdateScreenIfNeeded reads.
        File file = new File(Minecraft.getInstance().gameDirectory.getAbsolutePath(), STRING_TABLE[5]);
        String path = file.toString();
        // The map passed to saveMap holds only the entry for the current count; nothing from the
        // existing file is read first.
        HashMap<String, String> values = new HashMap<>();
        // The value is "true" or "false" from String.valueOf. The key comes from storedVersionKey,
        // a separate helper from the versionKey used on the read side.
        values.put(storedVersionKey(ExotelMod.getInstance().count), String.valueOf(choice));
        // The target path is derived by writeFilePath, again separately from the read helpers.
        String target = writeFilePath(path);
        // Entry 12 is passed as saveMap's third argument.
        JsonFileUtils.saveMap(values, target, STRING_TABLE[12]);
    }

    // Marks the startup delay as elapsed after one second
    public static void scheduleDelayElapsed() {
        // A new one-thread scheduler is created per call, so each call schedules its own flag
        // write.
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        // The task only ever sets the flag to true; nothing here resets it.
        Runnable task = () -> delayElapsed = true;
        // A one-shot delay of one second.
        scheduler.schedule(task, 1L, TimeUnit.SECONDS);
        // shutdown right after scheduling still lets the delayed task run, because a
        // ScheduledThreadPoolExecutor by default keeps delayed tasks queued before shutdown; the
        // pool thread ends once the task is done.
        scheduler.shutdown();
    }

    /**
     * Fills all 19 slots in index order. Each call passes a char array, a long seed and an int key
     * to decryptChars, and the seed and key are each given as the XOR of two constants.
     */
    private static void initStringTable() {
        STRING_TABLE[0] = decryptChars("".toCharArray(), 0x4b25134332d52a73L ^ 0x4b25134332d44a98L, 1622889961 ^ -2028361682);
        STRING_TABLE[1] = decryptChars("".toCharArray(), 0xc289185b00230d91L ^ 0xc289185b002213d0L, 1845508768 ^ 1185560771);
        STRING_TABLE[2] = decryptChars("".toCharArray(), 0x1ba12f2c5f7c2294L ^ 0x1ba12f2c5f7c1dd4L, 561870697 ^ 0x7eb3ff6e);
        STRING_TABLE[3] = decryptChars("".toCharArray(), 0x17711fa059354a2L ^ 0x17711fa059300aaL, -106235466 ^ 749246605);
        STRING_TABLE[4] = decryptChars("".toCharArray(), 0xf9444a9940fa273dL ^ 0xf9444a9940fa0b58L, 1295760613 ^ -848428003);
        STRING_TABLE[5] = decryptChars("".toCharArray(), 0xa1f99a231ad12757L ^ 0xa1f99a231ad1ebf6L, -1032221495 ^ 1285976623);
        STRING_TABLE[6] = decryptChars("".toCharArray(), 0xef003294936911b8L ^ 0xef0032949369e08dL, -185993573 ^ 1662970606);
        STRING_TABLE[7] = decryptChars("".toCharArray(), 0x55de69435f5bd564L ^ 0x55de69435f5b8af5L, 1994367460 ^ 0x27694b9d);
        STRING_TABLE[8] = decryptChars("".toCharArray(), 0xdac05ab11a0d7233L ^ 0xdac05ab11a0c4c4bL, 791283896 ^ -2044093456);
        STRING_TABLE[9] = decryptChars("".toCharArray(), 0x908d8a7aef5cca1cL ^ 0x908d8a7aef5dd236L, -1605642690 ^ -249177034);
        STRING_TABLE[10] = decryptChars("".toCharArray(), 0x493c008f1cbe57f7L ^ 0x493c008f1cbed28eL, 1455371447 ^ 0x8967dea);
        STRING_TABLE[11] = decryptChars("".toCharArray(), 0x3290f50acce7084L ^ 0x3290f50acceb985L, 491210847 ^ 271251683);
        STRING_TABLE[12] = decryptChars("".toCharArray(), 0xd7b99a2732d3d1faL ^ 0xd7b99a2732d2caebL, 284306918 ^ 0xc5b9d647);
        STRING_TABLE[13] = decryptChars("".toCharArray(), 0x108c4c2326f71b8aL ^ 0x108c4c2326f7f047L, 692771712 ^ 332723144);
        STRING_TABLE[14] = decryptChars("".toCharArray(), 0xc750d3ae0671ad61L ^ 0xc750d3ae067142b8L, -1321261917 ^ -312247375);
        STRING_TABLE[15] = decryptChars("".toCharArray(), 0x19614ee5b8a8e991L ^ 0x19614ee5b8a98c95L, 1156301112 ^ -256513870);
        STRING_TABLE[16] = decryptChars("".toCharArray(), 0x432424bac849fe88L ^ 0x432424bac84923ceL, 1882890744 ^ 305207508);
        STRING_TABLE[17] = decryptChars("".toCharArray(), 0x462a4b957e508f25L ^ 0x462a4b957e50c005L, 227249486 ^ 0xe3d70bb1);
        STRING_TABLE[18] = decryptChars("".toCharArray(), 0xfd5103708b5bf8c2L ^ 0xfd5103708b5b3b72L, -216557829 ^ -1678687503);
    }

    /**
     * Transforms the array in place and wraps it in a new String. Each output char depends on the
     * seed, the key and every earlier position, so entries cannot be edited one character at a
     * time.
     */
    private static String decryptChars(char[] chars, long seed, int key) {
        // The starting state mixes the key with a fixed constant; the nested classes run the same
        // loop with other starting constants.
        int state = 0xF92F3414 ^ key;
        for (int index = 0; index < chars.length; index++) {
            // Combines the current state, the low 32 bits of seed kept by the cast, and the
            // complement of the index.
            int mixed = state ^ (int) seed ^ ~index;
            // index * chars.length grows with both the position and the array length, so the same
            // text yields a different stream at a different length.
            int shift = key - index * chars.length;
            // The next state is derived from the mix, and its low 16 bits are XORed into the
            // character on the next line.
            state = index + (~((mixed ^ shift) - 1) * key & ~index);
            // The char cast keeps only the low 16 bits of the XOR.
            chars[index] = (char) (chars[index] ^ state);
            // Java int shifts use only the low five bits of the count, so position 33 rotates by
            // 1.
            int rotation = index & 0xFF;
            // For a rotation r from 1 to 31, key >>> -r shifts right by 32 - r, bringing the top r
            // bits of key to the bottom.
            int high = key >>> -rotation;
            // Adding those bits to key << r, whose low r bits are zero, rotates left by r. For r =
            // 0, high equals key, key & ~key is 0, and key stays the same. Example: 0x80000001
            // rotated by 1 becomes 0x00000003.
            key = high + (key << rotation & ~high);
            // Only the low eight bits of seed change per step, and they feed the next mix through
            // the int cast.
            seed ^= rotation;
        }
        // new String copies the chars, so the result does not share the array.
        return new String(chars);
    }

    // String concatenation bootstraps, looked up reflectively by the call sites below
    private static CallSite concatBootstrap1(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
        // StringConcatFactory fills each constant marker in the recipe with the next element of
        // constants, here the single string from entry 15.
        try {
            Object[] constants = new Object[1];
            // Read at link time, so the table must already be filled, which the static initializer
            // ensures.
            constants[0] = STRING_TABLE[15];
            // Returns a CallSite whose target takes the dynamic arguments described by type and
            // returns the joined String.
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
        } catch (Throwable e) {
            // rethrowUnchecked never returns normally; the throw keyword only satisfies Java's
            // rule that the method must end in a return or throw.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Binds entry 15, the same constant as concatBootstrap1.
     */
    private static CallSite concatBootstrap2(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = STRING_TABLE[15];
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static CallSite concatBootstrap3(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
        try {
            // Two constants, entries 1 then 6, fill the recipe's constant markers in that order.
            Object[] constants = new Object[2];
            constants[0] = STRING_TABLE[1];
            constants[1] = STRING_TABLE[6];
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static CallSite concatBootstrap4(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
        try {
            // Binds entry 9.
            Object[] constants = new Object[1];
            constants[0] = STRING_TABLE[9];
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static CallSite concatBootstrap5(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
        try {
            // Binds entry 1.
            Object[] constants = new Object[1];
            constants[0] = STRING_TABLE[1];
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static CallSite concatBootstrap6(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
        try {
            // Binds entry 9, like concatBootstrap4.
            Object[] constants = new Object[1];
            constants[0] = STRING_TABLE[9];
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static CallSite concatBootstrap7(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
        try {
            // Binds entry 11.
            Object[] constants = new Object[1];
            constants[0] = STRING_TABLE[11];
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static CallSite concatBootstrap8(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
        try {
            // Entries 14 then 13, in that order.
            Object[] constants = new Object[2];
            constants[0] = STRING_TABLE[14];
            constants[1] = STRING_TABLE[13];
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static CallSite concatBootstrap9(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
        try {
            // Binds entry 0.
            Object[] constants = new Object[1];
            constants[0] = STRING_TABLE[0];
            return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Generic rethrow: at each call T is inferred as RuntimeException, so a checked Throwable can
     * leave a method that does not declare it. The cast is erased, and the original object is
     * thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The RuntimeException return type lets callers write throw rethrowUnchecked(e), though no
        // value is ever returned.
        throw (T) throwable;
    }

    /**
     * Runs the path through the call site in slot 0, linked on first use; buildUrl relies on it
     * for every path.
     */
    private static String encodePath(String value) {
        // Each helper uses an even slot for its call site and the next odd slot for the bootstrap
        // handle that made it; slots 0 and 1 belong here.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(0);
        // Null means not linked yet. Several threads may link at once, and cache keeps whichever
        // result landed first.
        if (linked == null) {
            try {
                // createCallSite invokes the handle from encodePathHandle with a lookup, a name,
                // the (String)String type and a recipe, and checks that the site's type matches.
                linked = CallSiteLinkage.cache(0,
                        CallSiteLinkage.createCallSite(encodePathHandle(), MethodHandles.lookup(), "", stringConcatType(),
                        ""), null);
            } catch (LinkageError e) {
                // A link failure is stored too, so every later call rethrows the same error
                // instead of retrying.
                linked = CallSiteLinkage.cache(0, null, e);
            }
        }
        try {
            // get rethrows a stored error. invokeExact needs exactly the (String)String shape,
            // which the String cast and the single String argument supply; anything else raises
            // WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            // Lets any throwable out unchanged, checked ones included.
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Resolves this class's static bootstrap method with bootstrapType's signature and caches it
     * in slot 1.
     */
    private static MethodHandle encodePathHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(1);
        if (linked == null) {
            try {
                // findStatic can fail with NoSuchMethodException or IllegalAccessException.
                linked = CallSiteLinkage.cache(1, MethodHandles.lookup().findStatic(ModUpdateService.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Converted to the matching LinkageError so it can be stored and rethrown like any
                // other link failure.
                linked = CallSiteLinkage.cache(1, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(1, null, e);
            }
        }
        // A stored error thrown here is caught by encodePath's LinkageError handler and cached in
        // slot 0 as well.
        return (MethodHandle) linked.get();
    }

    /**
     * Signature shared by concatBootstrap1 through 9: Lookup, String, MethodType and String in,
     * CallSite out.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Call site type for the helpers that take and return one String.
     */
    private static MethodType stringConcatType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Same linking pattern as encodePath, using slots 2 and 3; showUpdateScreenIfNeeded tests for
     * saved data at the resulting path.
     */
    private static String checkFilePath(String value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(2,
                        CallSiteLinkage.createCallSite(checkFilePathHandle(), MethodHandles.lookup(), "", stringConcatType(),
                        ""), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Bootstrap handle for checkFilePath, cached in slot 3.
     */
    private static MethodHandle checkFilePathHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(3, MethodHandles.lookup().findStatic(ModUpdateService.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.cache(3, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(3, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slots 4 and 5; gives the path that showUpdateScreenIfNeeded loads its stored map from.
     */
    private static String readFilePath(String value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(4,
                        CallSiteLinkage.createCallSite(readFilePathHandle(), MethodHandles.lookup(), "", stringConcatType(),
                        ""), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Bootstrap handle for readFilePath, cached in slot 5.
     */
    private static MethodHandle readFilePathHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(5, MethodHandles.lookup().findStatic(ModUpdateService.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.cache(5, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(5, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slots 6 and 7. It takes the boxed count, so the site type is (Integer)String from
     * integerConcatType.
     */
    private static String versionKey(Integer value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(6,
                        CallSiteLinkage.createCallSite(versionKeyHandle(), MethodHandles.lookup(), "", integerConcatType(),
                        ""), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(6, null, e);
            }
        }
        try {
            // A primitive int here would not match the exact (Integer)String type; the Integer
            // parameter keeps the shapes identical.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Bootstrap handle for versionKey, cached in slot 7.
     */
    private static MethodHandle versionKeyHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(7, MethodHandles.lookup().findStatic(ModUpdateService.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.cache(7, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(7, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Integer)String type shared by versionKey and storedVersionKey.
     */
    private static MethodType integerConcatType() {
        Class<?>[] parameters = {Integer.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Slots 8 and 9; builds the key saveCheckToggle writes under.
     */
    private static String storedVersionKey(Integer value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(8,
                        CallSiteLinkage.createCallSite(storedVersionKeyHandle(), MethodHandles.lookup(), "", integerConcatType(),
                        ""), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(8, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Bootstrap handle for storedVersionKey, cached in slot 9.
     */
    private static MethodHandle storedVersionKeyHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(9, MethodHandles.lookup().findStatic(ModUpdateService.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.cache(9, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(9, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slots 10 and 11; builds the path saveCheckToggle writes to.
     */
    private static String writeFilePath(String value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(10,
                        CallSiteLinkage.createCallSite(writeFilePathHandle(), MethodHandles.lookup(), "", stringConcatType(),
                        ""), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(10, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Bootstrap handle for writeFilePath, cached in slot 11.
     */
    private static MethodHandle writeFilePathHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(11, MethodHandles.lookup().findStatic(ModUpdateService.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.cache(11, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(11, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slots 12 and 13; extends the id fragment for fetchModDetails.
     */
    private static String detailsPath(String value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(12,
                        CallSiteLinkage.createCallSite(detailsPathHandle(), MethodHandles.lookup(), "", stringConcatType(),
                        ""), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(12, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Bootstrap handle for detailsPath, cached in slot 13.
     */
    private static MethodHandle detailsPathHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(13, MethodHandles.lookup().findStatic(ModUpdateService.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.cache(13, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(13, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slots 14 and 15; resolveModId uses the result directly as a full URL.
     */
    private static String modLookupPath(String value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(14,
                        CallSiteLinkage.createCallSite(modLookupPathHandle(), MethodHandles.lookup(), "", stringConcatType(),
                        ""), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(14, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Bootstrap handle for modLookupPath, cached in slot 15.
     */
    private static MethodHandle modLookupPathHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(15, MethodHandles.lookup().findStatic(ModUpdateService.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.cache(15, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(15, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slots 16 and 17; extends the id fragment for fetchModVersion.
     */
    private static String versionPath(String value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(16,
                        CallSiteLinkage.createCallSite(versionPathHandle(), MethodHandles.lookup(), "", stringConcatType(),
                        ""), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(16, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallSiteLinkage.passThrough(t);
        }
    }

    /**
     * Bootstrap handle for versionPath, cached in slot 17.
     */
    private static MethodHandle versionPathHandle() {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.cache(17, MethodHandles.lookup().findStatic(ModUpdateService.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = CallSiteLinkage.cache(17, null, CallSiteLinkage.toLinkageError(e));
            } catch (LinkageError e) {
                linked = CallSiteLinkage.cache(17, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

// Check for mod updates in background with console logging
    public static class ModUpdateChecker {
        // Map to store pending updates: mod slug -> ValueObjectRealm
        private static final Map<String, ValueObjectRealm> pendingUpdates = new ConcurrentHashMap<>();
        /**
         * One toast id shared by the update toasts from startUpdateCheck. The keys of
         * pendingUpdates above are entry type strings, not resolved ids.
         */
        public static final SystemToast.SystemToastId UPDATE_TOAST_ID = new SystemToast.SystemToastId();
        /**
         * This class's own 15-entry table, filled by its static initializer and separate from the
         * outer STRING_TABLE, so an index here names a different string.
         */
        private static String[] STRING_TABLE;

        /**
         * Same loop as the outer decryptChars with a different starting constant, so values made
         * for one table do not work with the other.
         */
        private static String decryptChars(char[] chars, long seed, int key) {
            int state = 0x99E73A38 ^ key;
            for (int index = 0; index < chars.length; index++) {
                int mixed = state ^ (int) seed ^ ~index;
                int shift = key - index * chars.length;
                state = index + (~((mixed ^ shift) - 1) * key & ~index);
                chars[index] = (char) (chars[index] ^ state);
                int rotation = index & 0xFF;
                int high = key >>> -rotation;
                key = high + (key << rotation & ~high);
                seed ^= rotation;
            }
            return new String(chars);
        }

        // Static initializer to initialize the string table
        static {
            // Sized before initStringTable writes its 15 slots.
            STRING_TABLE = new String[15];
            initStringTable();
        }

        /**
         * Fills slots 0 through 14 in order.
         */
        private static void initStringTable() {
            STRING_TABLE[0] = decryptChars("".toCharArray(), 0xa2c02f62fb7d6727L ^ 0xa2c02f62fb7c3564L, -1402157421 ^ 1970608180);
            STRING_TABLE[1] = decryptChars("".toCharArray(), 0x1d6107c1cf11c428L ^ 0x1d6107c1cf10c2a7L, 457086986 ^ 0x77555007);
            STRING_TABLE[2] = decryptChars("".toCharArray(), 0xdd74a8206d6b73f7L ^ 0xdd74a8206d6bbae9L, 829341437 ^ 64768);
            STRING_TABLE[3] = decryptChars("".toCharArray(), 0xd0a29f66140fe200L ^ 0xd0a29f66140e9969L, 281190593 ^ 1817881767);
            STRING_TABLE[4] = decryptChars("".toCharArray(), 0x16412eef9b4ddfadL ^ 0x16412eef9b4d5090L, -786700613 ^ -144192419);
            STRING_TABLE[5] = decryptChars("".toCharArray(), 0x659a2016b005e4e4L ^ 0x659a2016b005d509L, 1203030841 ^ 736006433);
            STRING_TABLE[6] = decryptChars("".toCharArray(), 0xcd66a433a841eeb3L ^ 0xcd66a433a840e501L, -969063268 ^ -1226239040);
            STRING_TABLE[7] = decryptChars("".toCharArray(), 0x2466a1493837d833L ^ 0x2466a1493837b38dL, -1678899844 ^ 1561216880);
            STRING_TABLE[8] = decryptChars("".toCharArray(), 0x9b2c8ea27f55bd30L ^ 0x9b2c8ea27f55d9eeL, 968897586 ^ 0x549b66e8);
            STRING_TABLE[9] = decryptChars("".toCharArray(), 0x9de87cc063d62787L ^ 0x9de87cc063d76051L, -1034386295 ^ -1582618953);
            STRING_TABLE[10] = decryptChars("".toCharArray(), 0x5bf2b11e7f709b8aL ^ 0x5bf2b11e7f70413fL, 1460269197 ^ -1957778218);
            STRING_TABLE[11] = decryptChars("".toCharArray(), 0x28d260fe30862c69L ^ 0x28d260fe308710d7L, 272151911 ^ -1782021594);
            STRING_TABLE[12] = decryptChars("".toCharArray(), 0xfefd96cd6cede08dL ^ 0xfefd96cd6cecfe7dL, 992563085 ^ 710444087);
            STRING_TABLE[13] = decryptChars("".toCharArray(), 0xf8a86ddc93b25832L ^ 0xf8a86ddc93b35e76L, 1994124211 ^ -1862309195);
            STRING_TABLE[14] = decryptChars("".toCharArray(), 0x8bf3653f65c27940L ^ 0x8bf3653f65c2d483L, 264881347 ^ 957400313);
        }

// Метод для проверки, есть ли обновление для определенного мода
        public static ValueObjectRealm getPendingUpdate(String modId) {
            // Keys are the entry type strings stored by startUpdateCheck, so a resolved id finds
            // nothing unless the two are equal; an absent key returns null.
            return pendingUpdates.get(modId);
        }

        // Метод для проверки, есть ли вообще обновления
        public static boolean hasPendingUpdates() {
            // True once any check task has recorded an update, and may still be false while the
            // check is running.
            return !pendingUpdates.isEmpty();
        }

        public static boolean hasUpdateFor(String modId) {
            // Uses the same key rule as getPendingUpdate.
            return pendingUpdates.containsKey(modId);
        }

        public static void startUpdateCheck() {
            // Runs on a new thread named by entry 0, so the caller returns at once.
            new Thread(() -> {
                ExotelMod.logIfEnabled(STRING_TABLE[7]);

                // Using the method from ModConfigStore to fetch mod list JSON
                String versionsJson = Services.PLATFORM.getAllModsJsonWithModrinthFormat();
                PagedResult versions = PagedResult.fromJson(versionsJson);

                // Counted from many async tasks at once, hence the atomic counter; the toast
                // lambda also reads it later.
                AtomicInteger updateCount = new AtomicInteger(0);

                // With an empty list, entry 8 is logged and the thread ends without a toast.
                if (versions.items.isEmpty()) {
                    ExotelMod.logIfEnabled(STRING_TABLE[8]);
                    return;
                }

                // One count per entry; each task counts down in its finally block, including early
                // returns, so the latch reaches zero even when entries are skipped or fail.
                CountDownLatch latch = new CountDownLatch(versions.items.size());

                for (RealmsServerInfo entry : versions.items) {
                    // runAsync without an executor uses the default async pool, so entries are
                    // handled in parallel and in no fixed order.
                    CompletableFuture.runAsync(() -> {
                        try {
                            // Entries without a type are skipped, and the return still passes
                            // through finally.
                            if (entry.type == null || entry.type.isEmpty()) {
                                return;
                            }

                            // A network lookup unless idCache already holds the slug; the shared
                            // cache also serves later findModEntry calls.
                            String resolvedId = getInstance().resolveModId(entry.type);
                            if (resolvedId == null) {
                                return;
                            }

                            // Recorded before the version fetch, so an entry counts as known even
                            // if that fetch fails.
                            getInstance().knownIds.add(resolvedId);
                            getInstance().knownSlugs.add(entry.type);

                            // One request per resolved entry.
                            ValueObjectRealm meta = getInstance().fetchModVersion(resolvedId);

                            if (meta != null && meta.hashes != null) {
                                // The entry's type is compared, ignoring case, with
                                // meta.hashes.sha1, and any difference counts as an update. For
                                // example, "ABC" and "abc" match here and record nothing.
                                if (!entry.type.equalsIgnoreCase(meta.hashes.sha1)) {
                                    ExotelMod.logIfEnabled(updateMessage(entry.region, entry.type, meta.hashes.sha1));
                                    // A later result for the same type overwrites the earlier one,
                                    // yet updateCount still counts every difference found.
                                    pendingUpdates.put(entry.type, meta);
                                    updateCount.incrementAndGet();
                                }
                            }

                        } catch (WrappedErrorException e) {
                            // Errors whose message contains entry 1 are not logged; others log the
                            // entry's region and name with the message. Other exception types are
                            // not caught here and end up in the returned future, which nothing
                            // reads.
                            if (!e.getMessage().contains(STRING_TABLE[1])) {
                                ExotelMod.logIfEnabled(errorMessage(entry.region, entry.name, e.getMessage()));
                            }
                        } finally {
                            // Must run on every path; a missed countdown would make await wait the
                            // full two minutes.
                            latch.countDown();
                        }
                    });
                }

                try {
                    // The boolean result is not checked, so after two minutes the thread continues
                    // with the count reached so far while tasks may still be running.
                    latch.await(2, TimeUnit.MINUTES);
                    // A toast is raised only when at least one update was found.
                    if (updateCount.get() > 0) {
                        ExotelMod.logIfEnabled(updateCountMessage(updateCount.get()));
                        // Hands the toast to the game thread through execute instead of adding it
                        // from this background thread.
                        Minecraft.getInstance().execute(() -> {
                            // The title comes from translation key entry 14 and the body from
                            // entry 13 with the count as argument. updateCount is read again when
                            // this runs, so a late task can make it larger than the logged number.
                            SystemToast.add(
                                    Minecraft.getInstance().getToastManager(),
                                    UPDATE_TOAST_ID,
                                    Component.translatable(STRING_TABLE[14]),
                                    Component.translatable(STRING_TABLE[13], updateCount.get())
                            );
                        });
                    } else {
                        // Logged when nothing differs, including when every lookup failed.
                        ExotelMod.logIfEnabled(STRING_TABLE[6]);
                    }

                } catch (InterruptedException e) {
                    // An interrupted wait logs the exception text and ends the thread.
                    ExotelMod.logIfEnabled(interruptedMessage(String.valueOf(e)));
                }
            }, STRING_TABLE[0]).start();
        }
        /**
         * Same rethrow as the outer class's helper, used by this class's bootstrap methods.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
            throw (T) throwable;
        }

        private static CallSite concatBootstrap10(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
            try {
                // Binds entry 12.
                Object[] constants = new Object[1];
                constants[0] = STRING_TABLE[12];
                return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
            } catch (Throwable e) {
                throw rethrowUnchecked(e);
            }
        }

        private static CallSite concatBootstrap11(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
            try {
                // Three constants, entries 11, 9 and 10, in that order.
                Object[] constants = new Object[3];
                constants[0] = STRING_TABLE[11];
                constants[1] = STRING_TABLE[9];
                constants[2] = STRING_TABLE[10];
                return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
            } catch (Throwable e) {
                throw rethrowUnchecked(e);
            }
        }

        private static CallSite concatBootstrap12(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
            try {
                // Entries 2, 4 and 3, in that order.
                Object[] constants = new Object[3];
                constants[0] = STRING_TABLE[2];
                constants[1] = STRING_TABLE[4];
                constants[2] = STRING_TABLE[3];
                return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
            } catch (Throwable e) {
                throw rethrowUnchecked(e);
            }
        }

        private static CallSite concatBootstrap13(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
            try {
                // Binds entry 5.
                Object[] constants = new Object[1];
                constants[0] = STRING_TABLE[5];
                return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
            } catch (Throwable e) {
                throw rethrowUnchecked(e);
            }
        }

        /**
         * Bootstrap signature for this class's concatBootstrap10 through 13.
         */
        private static MethodType bootstrapType() {
            Class<?>[] a = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
            return MethodType.methodType(CallSite.class, a);
        }

        /**
         * Slots 18 and 19; builds the log line for a found update from region, type and remote
         * hash.
         */
        private static String updateMessage(String first, String second, String third) {
            CallSiteLinkage l = CallSiteLinkage.cells.get(18);
            if (l == null) {
                try {
                    l = CallSiteLinkage.cache(18, CallSiteLinkage.createCallSite(updateMessageHandle(), MethodHandles.lookup(), "", updateMessageType(), ""), null);
                } catch (LinkageError e) {
                    l = CallSiteLinkage.cache(18, null, e);
                }
            }

            try {
                // invokeExact needs exactly three String arguments and a String result.
                return (String) ((CallSite) l.get()).getTarget().invokeExact(first, second, third);
            } catch (Throwable t) {
                throw CallSiteLinkage.passThrough(t);
            }
        }


        /**
         * Bootstrap handle looked up in ModUpdateChecker and cached in slot 19.
         */
        private static MethodHandle updateMessageHandle() {
            CallSiteLinkage l = CallSiteLinkage.cells.get(19);
            if (l == null) {
                try {
                    l = CallSiteLinkage.cache(19, MethodHandles.lookup().findStatic(ModUpdateChecker.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException e) {
                    l = CallSiteLinkage.cache(19, null, CallSiteLinkage.toLinkageError(e));
                } catch (LinkageError e) {
                    l = CallSiteLinkage.cache(19, null, e);
                }
            }
            return (MethodHandle) l.get();
        }

        /**
         * (String, String, String)String, which errorMessage also uses.
         */
        private static MethodType updateMessageType() {
            Class<?>[] a = new Class<?>[]{String.class, String.class, String.class};
            return MethodType.methodType(String.class, a);
        }

        /**
         * Slots 20 and 21; builds the error log line from region, name and message.
         */
        private static String errorMessage(String first, String second, String third) {
            CallSiteLinkage l = CallSiteLinkage.cells.get(20);
            if (l == null) {
                try {
                    l = CallSiteLinkage.cache(20, CallSiteLinkage.createCallSite(errorMessageHandle(), MethodHandles.lookup(), "", updateMessageType(), ""), null);
                } catch (LinkageError e) {
                    l = CallSiteLinkage.cache(20, null, e);
                }
            }

            try {
                return (String) ((CallSite) l.get()).getTarget().invokeExact(first, second, third);
            } catch (Throwable t) {
                throw CallSiteLinkage.passThrough(t);
            }
        }


        /**
         * Bootstrap handle for errorMessage, cached in slot 21.
         */
        private static MethodHandle errorMessageHandle() {
            CallSiteLinkage l = CallSiteLinkage.cells.get(21);
            if (l == null) {
                try {
                    l = CallSiteLinkage.cache(21, MethodHandles.lookup().findStatic(ModUpdateChecker.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException e) {
                    l = CallSiteLinkage.cache(21, null, CallSiteLinkage.toLinkageError(e));
                } catch (LinkageError e) {
                    l = CallSiteLinkage.cache(21, null, e);
                }
            }
            return (MethodHandle) l.get();
        }

        /**
         * Slots 22 and 23; takes a primitive int to match updateCountMessageType exactly.
         */
        private static String updateCountMessage(int value) {
            CallSiteLinkage l = CallSiteLinkage.cells.get(22);
            if (l == null) {
                try {
                    l = CallSiteLinkage.cache(22, CallSiteLinkage.createCallSite(updateCountMessageHandle(), MethodHandles.lookup(), "", updateCountMessageType(), ""), null);
                } catch (LinkageError e) {
                    l = CallSiteLinkage.cache(22, null, e);
                }
            }

            try {
                return (String) ((CallSite) l.get()).getTarget().invokeExact(value);
            } catch (Throwable t) {
                throw CallSiteLinkage.passThrough(t);
            }
        }


        /**
         * Bootstrap handle for updateCountMessage, cached in slot 23.
         */
        private static MethodHandle updateCountMessageHandle() {
            CallSiteLinkage l = CallSiteLinkage.cells.get(23);
            if (l == null) {
                try {
                    l = CallSiteLinkage.cache(23, MethodHandles.lookup().findStatic(ModUpdateChecker.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException e) {
                    l = CallSiteLinkage.cache(23, null, CallSiteLinkage.toLinkageError(e));
                } catch (LinkageError e) {
                    l = CallSiteLinkage.cache(23, null, e);
                }
            }
            return (MethodHandle) l.get();
        }

        /**
         * (int)String; an Integer argument would fail invokeExact.
         */
        private static MethodType updateCountMessageType() {
            Class<?>[] a = new Class<?>[]{int.class};
            return MethodType.methodType(String.class, a);
        }

        /**
         * Slots 24 and 25; wraps the text of the interruption.
         */
        private static String interruptedMessage(String value) {
            CallSiteLinkage cl = CallSiteLinkage.cells.get(24);
            if (cl == null) {
                try {
                    cl = CallSiteLinkage.cache(24, CallSiteLinkage.createCallSite(interruptedMessageHandle(), MethodHandles.lookup(), "", interruptedMessageType(), ""), null);
                } catch (LinkageError e) {
                    cl = CallSiteLinkage.cache(24, null, e);
                }
            }

            try {
                return (String) ((CallSite) cl.get()).getTarget().invokeExact(value);
            } catch (Throwable t) {
                throw CallSiteLinkage.passThrough(t);
            }
        }

        /**
         * Bootstrap handle for interruptedMessage, cached in slot 25.
         */
        private static MethodHandle interruptedMessageHandle() {
            CallSiteLinkage l = CallSiteLinkage.cells.get(25);
            if (l == null) {
                try {
                    l = CallSiteLinkage.cache(25, MethodHandles.lookup().findStatic(ModUpdateChecker.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException e) {
                    l = CallSiteLinkage.cache(25, null, CallSiteLinkage.toLinkageError(e));
                } catch (LinkageError e) {
                    l = CallSiteLinkage.cache(25, null, e);
                }
            }
            return (MethodHandle) l.get();
        }

        /**
         * (String)String for interruptedMessage.
         */
        private static MethodType interruptedMessageType() {
            Class<?>[] a = new Class<?>[]{String.class};
            return MethodType.methodType(String.class, a);
        }
    }

    // Static utility class for mod update operations
    public static class ModUpdateUtils {
        /**
         * Two entries: the digest algorithm name and the constant that concatBootstrap14 binds for
         * padHex.
         */
        private static String[] STRING_TABLE;

        /**
         * Same loop again with its own starting constant.
         */
        private static String decryptChars(char[] chars, long seed, int key) {
            int state = 0x2575F1C5 ^ key;
            for (int index = 0; index < chars.length; index++) {
                int mixed = state ^ (int) seed ^ ~index;
                int shift = key - index * chars.length;
                state = index + (~((mixed ^ shift) - 1) * key & ~index);
                chars[index] = (char) (chars[index] ^ state);
                int rotation = index & 0xFF;
                int high = key >>> -rotation;
                key = high + (key << rotation & ~high);
                seed ^= rotation;
            }
            return new String(chars);
        }

        static {
            // Assigned to the field before initStringTable writes through it.
            String[] strTable = new String[2];
            STRING_TABLE = strTable;
            initStringTable();
        }
        /**
         * Fills both slots.
         */
        private static void initStringTable() {
            STRING_TABLE[0] = decryptChars(("".toCharArray()), 0xdef9b2ea3ea728fbL ^ 0xdef9b2ea3ea748fbL, (-2090616356 ^ 592742340));
            STRING_TABLE[1] = decryptChars(("".toCharArray()), 0x42a53adcb6f10efbL ^ 0x42a53adcb6f05d27L, (1194402248 ^ 441015275));
        }

        /**
         * Rethrow helper for concatBootstrap14.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
            throw (T) throwable;
        }

        private static CallSite concatBootstrap14(MethodHandles.Lookup caller, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[1];
                // Binds entry 1, the text padHex joins with its argument.
                constants[0] = STRING_TABLE[1];
                return StringConcatFactory.makeConcatWithConstants(caller, name, type, recipe, constants);
            } catch (Throwable e) {
                throw rethrowUnchecked(e);
            }
        }

        /**
         * Bootstrap handle in slot 27, paired with padHex's call site in slot 26.
         */
        private static MethodHandle concatHandle14() {
            CallSiteLinkage l = CallSiteLinkage.cells.get(27);
            if (l == null) {
                try {
                    l = CallSiteLinkage.cache(27, MethodHandles.lookup().findStatic(ModUpdateUtils.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException e) {
                    l = CallSiteLinkage.cache(27, null, CallSiteLinkage.toLinkageError(e));
                } catch (LinkageError e) {
                    l = CallSiteLinkage.cache(27, null, e);
                }
            }
            return (MethodHandle) l.get();
        }

        /**
         * Same bootstrap signature as the other classes.
         */
        private static MethodType bootstrapType() {
            Class<?>[] a = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
            return MethodType.methodType(CallSite.class, a);
        }

        /**
         * (String)String for padHex.
         */
        private static MethodType padHexType() {
            Class<?>[] a = new Class<?>[]{String.class};
            return MethodType.methodType(String.class, a);
        }

        /**
         * Streams the file through the digest named by entry 0 and returns lowercase hex, extended
         * with padHex until it is at least 40 characters. An unknown algorithm raises
         * NoSuchAlgorithmException and a read failure raises IOException.
         */
        public static String computeFileHash(Path filePath) throws IOException, NoSuchAlgorithmException {
            MessageDigest digest = MessageDigest.getInstance(STRING_TABLE[0]);
            // An empty options array opens the file for reading, and try-with-resources closes it
            // before digest runs, even if a read throws.
            try (InputStream fis = Files.newInputStream(filePath, new OpenOption[0])) {
                // 8 KiB chunks keep memory use fixed whatever the file size.
                byte[] buffer = new byte[8192];
                int bytesRead;
                // read returns -1 only at end of stream, so an empty file never updates the digest
                // and yields the hash of no data.
                while ((bytesRead = fis.read(buffer)) != -1) {
                    if (bytesRead > 0) digest.update(buffer, 0, bytesRead);
                }
            }
            // digest finishes the hash and resets the MessageDigest.
            byte[] hashBytes = digest.digest();

            // Signum 1 reads the bytes as a positive number, so no minus sign appears, but leading
            // zero nibbles vanish. A 20-byte digest starting with byte 0x0a gives 39 characters
            // instead of 40.
            String hexHash = new BigInteger(1, hashBytes).toString(16);
            // 40 is the hex length of a 20-byte digest; each pass joins the string with entry 1
            // through padHex until that length is reached.
            while (hexHash.length() < 40) {
                hexHash = padHex(hexHash);
            }


            return hexHash;
        }

        /**
         * The call site in slot 26 with type (String)String.
         */
        private static String padHex(String value) {
            CallSiteLinkage l = CallSiteLinkage.cells.get(26);
            if (l == null) {
                try {
                    l = CallSiteLinkage.cache(26, CallSiteLinkage.createCallSite(concatHandle14(), MethodHandles.lookup(), "", padHexType(), ""), null);
                } catch (LinkageError e) {
                    l = CallSiteLinkage.cache(26, null, e);
                }
            }

            try {
                return (String) ((CallSite) l.get()).getTarget().invokeExact(value);
            } catch (Throwable t) {
                throw CallSiteLinkage.passThrough(t);
            }
        }

    }
    // Caches linked call sites and method handles, or the linkage error they failed with
    private static final class CallSiteLinkage {
        /**
         * 28 slots, one for each index used in this file from 0 to 27, so a new helper needs an
         * unused index and a larger array.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(28);

        /**
         * The linked CallSite or MethodHandle, or null when error is set.
         */
        final Object value;
        /**
         * Non-null when linking failed, in which case get throws it.
         */
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty slot, so the first result wins, and any later or
         * racing attempt gets that stored object back instead of its own.
         */
        static CallSiteLinkage cache(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));

            // Re-read after the compare-and-set so a thread that lost the race returns the
            // winner's entry.
            return cells.get(cell);
        }

        Object get() {
            // The same error object is thrown on every call.
            if (error != null) throw error;

            return value;
        }

        /**
         * Turns reflective lookup failures into LinkageErrors so they can be cached and thrown
         * like the other link failures.
         */
        static LinkageError toLinkageError(ReflectiveOperationException e) {
            // A LinkageError cause is returned as is.
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();

            // The default for any other ReflectiveOperationException; each matching check below
            // replaces it.
            LinkageError e0 = new IncompatibleClassChangeError(e.getMessage());

            if (e instanceof IllegalAccessException) e0 = new IllegalAccessError(e.getMessage());

            if (e instanceof NoSuchMethodException) e0 = new NoSuchMethodError(e.getMessage());

            if (e instanceof NoSuchFieldException) e0 = new NoSuchFieldError(e.getMessage());

            // The cause points at the original cause when there is one, otherwise at the exception
            // itself.
            e0.initCause(e.getCause() == null ? e : e.getCause());

            return e0;
        }

        /**
         * Invokes a bootstrap handle with args laid out as lookup, name, type and recipe; args[2]
         * is the MethodType the returned site's target must match.
         */
        static Object createCallSite(MethodHandle handle, Object... args) {
            try {
                Object object = handle.invokeWithArguments(args);

                // A result that is not a CallSite fails here, and the catch below wraps it in
                // BootstrapMethodError.
                if (!(object instanceof CallSite)) throw new ClassCastException();

                // For example, a target of (Object)String fails against a requested
                // (String)String.
                if (!((CallSite) object).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();

                return object;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Links a constant: the handle must take at least two parameters with Lookup first, and
         * args[2] is the requested Class. The result goes through an identity handle of that
         * class, so a mismatched type fails and is wrapped as BootstrapMethodError.
         */
        static Object createConstant(MethodHandle handle, Object... args) {
            try {
                if (handle.type().parameterCount() < 2 || handle.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                Class<?> target = (Class<?>) args[2];
                Object result = handle.invokeWithArguments(args);
                // For a primitive class the identity handle unboxes the result, so an Integer is
                // accepted for int.class.
                return MethodHandles.identity(target).invoke(result);
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Rethrow used by every call-site helper to let throwables out unchanged.
         */
        static <T extends Throwable> RuntimeException passThrough(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
