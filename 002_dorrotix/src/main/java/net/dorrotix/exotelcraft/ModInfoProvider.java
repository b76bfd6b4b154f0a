/*
 * Reports the loaded mods as a pretty-printed JSON document and resolves paths inside mod files,
 * acting as a ResourceSource that is enabled only outside production. getEntry lists each mod
 * whose id is not in an exclusion set, sorted by display name and optionally narrowed by a
 * case-insensitive text filter. Each listed mod gets its id, name, description, version, current
 * game version and logo, plus a file hash and file name when its path ends with a fixed suffix.
 * All keys and fixed values come from a static string table filled once during class
 * initialization, before the Gson instance and the exclusion set are built. Some string joins run
 * through call sites that are built lazily from StringConcatFactory and cached in the nested
 * CallSiteLinkage slots, together with any linkage failure.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.SharedConstants;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.moddiscovery.ModFile;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModInfoProvider implements ResourceSource
{
    /**
     * Table of 37 strings filled by initStrings in the static initializer; every key, fixed value,
     * separator and scheme used below is looked up by index, so the indices must stay in step with
     * initStrings.
     */
    private static String[] strings = new String[37];
    /**
     * Shared pretty-printing Gson instance used to serialize the result of getEntry.
     */
    private static final Gson gson;
    /**
     * Mod ids that getEntry drops before sorting; built from table entries, so it must be created
     * after initStrings.
     */
    private static final Set<String> excludedModIds;
    
    /**
     * Builds a path to an entry inside a mod file: an exploded directory is resolved directly,
     * while any other file is opened through a zip-style file system keyed by a URI over the
     * file's own URI.
     */
    public Path resolveInModFile(ModFile file, String... paths) {
        // At least one path segment is required; an empty varargs array is rejected before any
        // file-system work.
        if (paths.length < 1) {
            throw new IllegalArgumentException(ModInfoProvider.strings[31]);
        }
        // Segments are joined with a fixed separator from the table, so a call with parts "a" and
        // "b" yields one relative string that is resolved as a single path.
        final String join = String.join(ModInfoProvider.strings[33], (CharSequence[])paths);
        final Path path = file.getFilePath();
        // Directory mod files, such as those seen when running from a workspace, need no file
        // system and resolve against the folder itself.
        if (Files.isDirectory(path, new LinkOption[0])) {
            return path.resolve(join);
        }
        // Every failure below, including URI syntax errors and file-system creation errors, is
        // rethrown as a RuntimeException whose message joins the requested path and the mod file
        // path.
        try {
            final URI uri = new URI(ModInfoProvider.strings[32], path.toUri().toString(), null);
            FileSystem fileSystem;
            // An already open file system for the same URI is reused; creating a second one for
            // the same URI would fail, so a new one is only opened when the lookup reports none.
            try {
                fileSystem = FileSystems.getFileSystem(uri);
            }
            catch (FileSystemNotFoundException ex) {
                fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap());
            }
            return fileSystem.getPath(join, new String[0]);
        }
        catch (Exception ex2) {
            throw new RuntimeException(concatPair(join, String.valueOf(path)), ex2);
        }
    }
    
    /**
     * Case-insensitive text match of a filter against a mod's display name, its description, and
     * one config element, or a fixed fallback string when that element is absent.
     */
    private boolean matchesFilter(final IModInfo modInfo, final String s) {
        final String lowerCase = s.toLowerCase(Locale.ROOT);
        // The non-short-circuit | evaluates all three lowercase comparisons every time;
        // Locale.ROOT keeps lowercasing independent of the machine locale, so a filter of "ABC"
        // matches "abc" everywhere.
        return modInfo.getDisplayName().toLowerCase(Locale.ROOT).contains(lowerCase) | modInfo.getDescription().toLowerCase(Locale.ROOT).contains(lowerCase) | (modInfo.getConfig().getConfigElement(new String[] { ModInfoProvider.strings[4] }).isPresent() ? modInfo.getConfig().getConfigElement(new String[] { ModInfoProvider.strings[0x4 & 0x1F] }).get().toString() : ModInfoProvider.strings[12]).toLowerCase(Locale.ROOT).contains(lowerCase);
    }
    
    // Decodes an entry of the string table in place, using the given long and int keys.
    private static String decodeString(final char[] array, long n, int n2) {
        // The running key starts from a constant mixed with the int key and is updated from the
        // previous key, the long key and the position, so each character's mask depends on every
        // earlier step.
        int key = 0x6115A0CA ^ n2;
        for (int i = 0; i < array.length; i++) {
            final int mixed = key ^ (int)n ^ ~i;
            key = i | (-(mixed ^ (n2 - i * array.length)) * n2);
            array[i] = (char)(array[i] ^ key);
            // After each character, the int key is rotated left by the index (masked to 0..255)
            // and the same amount is XORed into the long key, so masks never repeat position by
            // position.
            final int shift = i & 0xFF;
            n2 = Integer.rotateLeft(n2, shift);
            n ^= shift;
        }
        return new String(array);
    }
    
    @Override
    public boolean isEnabled() {
        return !FMLLoader.getCurrent().isProduction();
    }
    
    @Override
    public Path resolvePath(final String modFileId, final String s) {
        return resolveInModFile((ModFile)ModList.get().getModFileById(modFileId).getFile(), s);
    }
    
    @Override
    public boolean hasEntry(final String modId) {
        return (ModList.get() != null) ? ModList.get().isLoaded(modId) : ((546 + 55 - 379 + 343 ^ 17 + 23 + 100 + 143) & (0x72AC860C ^ 0x72AC860C)) != 0x0;
    }
    
    /**
     * Bootstrap for a string-concatenation call site whose recipe uses three constants taken from
     * the table, in the order 36, 35, 34.
     */
    private static CallSite concatBootstrapA(final MethodHandles.Lookup lookup, final String s, final MethodType methodType, final String s2) {
        try {
            final Object[] array2 = new Object[3];
            array2[0] = ModInfoProvider.strings[36];
            array2[1] = ModInfoProvider.strings[35];
            array2[2] = ModInfoProvider.strings[34];
            return StringConcatFactory.makeConcatWithConstants(lookup, s, methodType, s2, array2);
        }
        catch (Throwable t) {
            // rethrow never returns; writing throw in front of it only tells the compiler that
            // this path ends, while the original throwable propagates unchanged, even when it is
            // checked.
            throw rethrow(t);
        }
    }
    
    @Override
    public String getEntry(final String pattern) {
        final JsonArray jsonArray = new JsonArray();
        // Exclusion and sorting happen before the pattern filter, so the pattern only narrows an
        // already ordered list and the order is kept by the second stream.
        List<IModInfo> list = ModList.get().getMods().stream().filter(modInfo -> !ModInfoProvider.excludedModIds.contains(modInfo.getModId())).sorted(Comparator.comparing(IModInfo::getDisplayName)).toList();
        // A null or empty pattern means no filtering, which is how getDescription2 gets the full
        // list.
        if (pattern != null && !pattern.isEmpty()) {
            list = list.stream().filter(modInfo -> this.matchesFilter(modInfo, pattern)).toList();
        }
        for (final IModInfo modInfo2 : list) {
            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(ModInfoProvider.strings[20], modInfo2.getModId());
            jsonObject.addProperty(ModInfoProvider.strings[5], ModInfoProvider.strings[16]);
            // The mod id is written under two separate keys.
            jsonObject.addProperty(ModInfoProvider.strings[22], modInfo2.getModId());
            jsonObject.addProperty(ModInfoProvider.strings[1], modInfo2.getDisplayName());
            jsonObject.addProperty(ModInfoProvider.strings[7], modInfo2.getDescription());
            jsonObject.addProperty(ModInfoProvider.strings[10], modInfo2.getVersion().toString());
            // The config element is looked up twice, once to test presence and once to read it;
            // when absent, the same fallback string used by matchesFilter is written instead.
            if (modInfo2.getConfig().getConfigElement(new String[] { ModInfoProvider.strings[4] }).isPresent()) {
                jsonObject.addProperty(ModInfoProvider.strings[13], modInfo2.getConfig().getConfigElement(new String[] { ModInfoProvider.strings[4] }).get().toString());
            }
            else {
                jsonObject.addProperty(ModInfoProvider.strings[13], ModInfoProvider.strings[12]);
            }
            // Single-element array holding a fixed table entry; the same entry is also one of the
            // excluded ids.
            final JsonArray jsonArray2 = new JsonArray();
            jsonArray2.add(ModInfoProvider.strings[8]);
            jsonObject.add(ModInfoProvider.strings[21], jsonArray2);
            final JsonArray jsonArray3 = new JsonArray();
            // Single-element array holding the name of the game version that is currently running,
            // taken from the game's shared constants.
            jsonArray3.add(SharedConstants.getCurrentVersion().name());
            jsonObject.add(ModInfoProvider.strings[6], jsonArray3);
            jsonObject.addProperty(ModInfoProvider.strings[2], ModInfoProvider.strings[18]);
            // Uses the declared logo file when present; otherwise a value is derived from the mod
            // id through the single-argument concatenation call site.
            if (modInfo2.getLogoFile().isPresent()) {
                jsonObject.addProperty(ModInfoProvider.strings[9], (String)modInfo2.getLogoFile().get());
            }
            else {
                jsonObject.addProperty(ModInfoProvider.strings[9], concatSingle(modInfo2.getModId()));
            }
            try {
                final Path filePath = modInfo2.getOwningFile().getFile().getFilePath();
                // Only paths whose lowercased text ends with the table suffix get a real hash and
                // file name; lowercasing here uses the default locale, unlike matchesFilter.
                if (filePath.toString().toLowerCase().endsWith(ModInfoProvider.strings[3])) {
                    jsonObject.addProperty(ModInfoProvider.strings[14], ModUpdateService.ModUpdateUtils.computeFileHash(filePath));
                    jsonObject.addProperty(ModInfoProvider.strings[11], filePath.getFileName().toString());
                }
                else {
                    // The index expression XORs a value with itself, giving 0, so both branches
                    // write the same table entry for hash and file name.
                    jsonObject.addProperty(ModInfoProvider.strings[14], ModInfoProvider.strings[0xDAE61E0B ^ 0xDAE61E0B]);
                    jsonObject.addProperty(ModInfoProvider.strings[11], ModInfoProvider.strings[0]);
                }
            }
            catch (Exception ex) {
                ExotelMod.error(concatPairAlt(modInfo2.getModId(), ex.getMessage()));
                jsonObject.addProperty(ModInfoProvider.strings[14], ModInfoProvider.strings[0]);
                jsonObject.addProperty(ModInfoProvider.strings[11], ModInfoProvider.strings[0]);
            }
            jsonArray.add(jsonObject);
        }
        final JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add(ModInfoProvider.strings[19], jsonArray);
        // The outer object carries the array, a fixed 0, and the list size written under two keys;
        // for 12 mods that pass the filters this is 0, 12 and 12.
        jsonObject2.addProperty(ModInfoProvider.strings[23], (Number)0);
        jsonObject2.addProperty(ModInfoProvider.strings[15], (Number)list.size());
        jsonObject2.addProperty(ModInfoProvider.strings[17], (Number)list.size());
        return ModInfoProvider.gson.toJson(jsonObject2);
    }
    
    /**
     * Bootstrap for a concatenation recipe that uses two table constants, entries 28 then 27; the
     * index expressions "".length() and " ".length() are 0 and 1.
     */
    private static CallSite concatBootstrapB(final MethodHandles.Lookup lookup, final String s, final MethodType methodType, final String s2) {
        try {
            final Object[] array2 = new Object[2];
            array2["".length()] = ModInfoProvider.strings[28];
            array2[" ".length()] = ModInfoProvider.strings[27];
            return StringConcatFactory.makeConcatWithConstants(lookup, s, methodType, s2, array2);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public String getDescription2() {
        return this.getEntry(null);
    }
    
    /**
     * Fills every slot of the string table once; it must run before anything else in the static
     * initializer reads the table.
     */
    private static void initStrings() {
        ModInfoProvider.strings[0] = decodeString("".toCharArray(), 0xe9fbaaa8f03a0aefL ^ 0xe9fbaaa8f03b622cL, -1901492749 ^ 0x5db3bae4);
        ModInfoProvider.strings[1] = decodeString("".toCharArray(), 0x5a89a2765a6c91fL ^ 0x5a89a2765a6f8deL, 17212614 ^ 41684499);
        ModInfoProvider.strings[2] = decodeString("".toCharArray(), 0xb6ccf690712fe5a9L ^ 0xb6ccf690712e678aL, -97045641 ^ -1330305692);
        ModInfoProvider.strings[3] = decodeString("".toCharArray(), 0x10f621c82dc3a701L ^ 0x10f621c82dc3a887L, 796751288 ^ -1876456576);
        ModInfoProvider.strings[4] = decodeString("".toCharArray(), 0x987184bf9eece954L ^ 0x987184bf9eec5ca9L, -681852694 ^ -634848946);
        ModInfoProvider.strings[5] = decodeString("".toCharArray(), 0xcbc0d05ccbf6edeeL ^ 0xcbc0d05ccbf64ea0L, 723183908 ^ 1117996235);
        ModInfoProvider.strings[6] = decodeString("".toCharArray(), 0xa3c721ce1115a504L ^ 0xa3c721ce1115b4c4L, 509766618 ^ 0x34dfd646);
        ModInfoProvider.strings[7] = decodeString("".toCharArray(), 0xa7d41ce227931b6fL ^ 0xa7d41ce2279388c8L, -829391478 ^ 0x3e2599eb);
        ModInfoProvider.strings[8] = decodeString("".toCharArray(), 0x11cadb568c1dae63L ^ 0x11cadb568c1d2eb1L, -715416119 ^ -491340832);
        ModInfoProvider.strings[9] = decodeString("".toCharArray(), 0xeb39b2ac08d2fb14L ^ 0xeb39b2ac08d3857bL, 1840603984 ^ 1813259267);
        ModInfoProvider.strings[10] = decodeString("".toCharArray(), 0xd0a3ba1e5ad1f35cL ^ 0xd0a3ba1e5ad0804fL, -1966805156 ^ 0x2563f462);
        ModInfoProvider.strings[11] = decodeString("".toCharArray(), 0x5a1b20bf013fdd4bL ^ 0x5a1b20bf013fb64aL, 753916366 ^ 851966378);
        ModInfoProvider.strings[12] = decodeString("".toCharArray(), 0x1f07df8e0bc939dbL ^ 0x1f07df8e0bc92812L, 698752062 ^ 815130600);
        ModInfoProvider.strings[13] = decodeString("".toCharArray(), 0xdd4c0464e5102979L ^ 0xdd4c0464e510420fL, 316127214 ^ 316628869);
        ModInfoProvider.strings[14] = decodeString("".toCharArray(), 0xaade4bd8579b0b83L ^ 0xaade4bd8579b7e16L, -1549886486 ^ 0x19e69874);
        ModInfoProvider.strings[15] = decodeString("".toCharArray(), 0xfa074dbfbe0cd297L ^ 0xfa074dbfbe0cb87bL, 373362091 ^ 0x496ac161);
        ModInfoProvider.strings[16] = decodeString("".toCharArray(), 0xdfe7270801baf74aL ^ 0xdfe7270801bad383L, -181827730 ^ 0x7d34c4c);
        ModInfoProvider.strings[17] = decodeString("".toCharArray(), 0x82e32f61f9f96897L ^ 0x82e32f61f9f95da6L, -502078744 ^ 0xdf903ad5);
        ModInfoProvider.strings[18] = decodeString("".toCharArray(), 0xc0f8b21832932197L ^ 0xc0f8b2183293cee4L, 2137723296 ^ 0xd0b0f894);
        ModInfoProvider.strings[19] = decodeString("".toCharArray(), 0xf770aaaa17f31c7aL ^ 0xf770aaaa17f2077eL, 958273686 ^ -1021522622);
        ModInfoProvider.strings[20] = decodeString("".toCharArray(), 0x4b644af751b3f1c6L ^ 0x4b644af751b367dbL, 1928421418 ^ -1680484282);
        ModInfoProvider.strings[21] = decodeString("".toCharArray(), 0x5a99d2bacdcc87f2L ^ 0x5a99d2bacdcc057eL, 1450328465 ^ 0xabbd5526);
        ModInfoProvider.strings[22] = decodeString("".toCharArray(), 0x84969d3dcc47fd87L ^ 0x84969d3dcc479114L, -158877930 ^ 2029350310);
        ModInfoProvider.strings[23] = decodeString("".toCharArray(), 0xbc0aa2dd101dd874L ^ 0xbc0aa2dd101d8c61L, -659315210 ^ 0xdd399208);
        ModInfoProvider.strings[24] = decodeString("".toCharArray(), 0xb8bc75f46bc5c2cdL ^ 0xb8bc75f46bc4a676L, -1570139418 ^ -1873934299);
        ModInfoProvider.strings[25] = decodeString("".toCharArray(), 0x16d4a25cfcd057c1L ^ 0x16d4a25cfcd004dcL, -481842886 ^ -765000494);
        ModInfoProvider.strings[26] = decodeString("".toCharArray(), 0x60251dff3994da44L ^ 0x60251dff399474b4L, 1885996186 ^ -1747232182);
        ModInfoProvider.strings[27] = decodeString("".toCharArray(), 0x476caf10789aefa9L ^ 0x476caf10789ace77L, -2020135045 ^ 0x872046d8);
        ModInfoProvider.strings[28] = decodeString("".toCharArray(), 0x611e550759b37eaeL ^ 0x611e550759b3148aL, 1156011881 ^ 0xbbbe8048);
        ModInfoProvider.strings[29] = decodeString("".toCharArray(), 0x8588be62406d67f8L ^ 0x8588be62406c328fL, -240510983 ^ 1648819124);
        ModInfoProvider.strings[30] = decodeString("".toCharArray(), 0x50acd44c28d3069eL ^ 0x50acd44c28d22491L, -509286485 ^ 0xd4166076);
        ModInfoProvider.strings[31] = decodeString("".toCharArray(), 0x2aa716d1b52da777L ^ 0x2aa716d1b52cc355L, -457570774 ^ 0x3c7fd59e);
        ModInfoProvider.strings[32] = decodeString("".toCharArray(), 0xcff3b1883e4a77fdL ^ 0xcff3b1883e4a0438L, 1792205741 ^ 0x76a09103);
        ModInfoProvider.strings[33] = decodeString("".toCharArray(), 0x2c7a62d52efbb146L ^ 0x2c7a62d52efb2e8bL, -701975689 ^ 1023536437);
        ModInfoProvider.strings[34] = decodeString("".toCharArray(), 0xcd0caaf26a15c4eeL ^ 0xcd0caaf26a156c28L, -1782895059 ^ -434548254);
        ModInfoProvider.strings[35] = decodeString("".toCharArray(), 0x212839aea9012c7L ^ 0x212839aea9073ceL, -1489185967 ^ 1999007548);
        ModInfoProvider.strings[36] = decodeString("".toCharArray(), 0xb27ca5e146103ee9L ^ 0xb27ca5e146109966L, -86440546 ^ 0x14b94ffe);
    }
    
    static {
        // Order matters: the table is filled first because excludedModIds below reads entries 30,
        // 29 and 8.
        initStrings();
        gson = new GsonBuilder().setPrettyPrinting().create();
        // Set.of rejects duplicate and null elements, so these three entries must be distinct and
        // non-null or class initialization fails.
        excludedModIds = Set.of(ModInfoProvider.strings[30], ModInfoProvider.strings[29], ModInfoProvider.strings[8]);
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
    
    /**
     * Bootstrap for a concatenation recipe with two table constants, entries 26 then 25, in that
     * order.
     */
    private static CallSite concatBootstrapC(final MethodHandles.Lookup lookup, final String s, final MethodType methodType, final String s2) {
        try {
            final Object[] array2 = new Object[2];
            array2["".length()] = ModInfoProvider.strings[26];
            array2[" ".length()] = ModInfoProvider.strings[25];
            return StringConcatFactory.makeConcatWithConstants(lookup, s, methodType, s2, array2);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public String getName2() {
        return ModInfoProvider.strings[24];
    }
    
    /**
     * Joins two strings through a call site that is linked on first use and cached in slot 0;
     * later calls reuse the cached site, or the cached error.
     */
    private static String concatPair(final String p0, final String p1) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get("".length());
        if (callSiteLinkage == null) {
            try {
                // The bootstrap handle from slot 1 is invoked with a lookup, a name, the
                // (String,String)String type and a recipe; site checks that the returned target
                // has exactly that type.
                callSiteLinkage = CallSiteLinkage.keep("".length(), CallSiteLinkage.site(concatPairHandle(), MethodHandles.lookup(), "", pairStringType(), ""), null);
            }
            catch (LinkageError error) {
                callSiteLinkage = CallSiteLinkage.keep("".length(), null, error);
            }
        }
        try {
            // invokeExact needs the call to match the target type exactly, so the String cast and
            // both String arguments must stay as they are or the call throws
            // WrongMethodTypeException.
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(p0, p1);
        }
        catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }
    
    /**
     * Finds the static bootstrap method with the bootstrap signature from concatBootstrapType and
     * caches the handle, or the failure, in slot 1.
     */
    private static MethodHandle concatPairHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(" ".length());
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(" ".length(), MethodHandles.lookup().findStatic(ModInfoProvider.class, "", concatBootstrapType()), null);
            }
            catch (LinkageError linkageError) {
                callSiteLinkage = CallSiteLinkage.keep(" ".length(), null, linkageError);
            }
            catch (ReflectiveOperationException ex2) {
                callSiteLinkage = CallSiteLinkage.keep(" ".length(), null, CallSiteLinkage.failure(ex2));
            }
        }
        return (MethodHandle)callSiteLinkage.get();
    }
    
    /**
     * Standard bootstrap signature: lookup, name, call-site type and recipe string, returning a
     * CallSite.
     */
    private static MethodType concatBootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class);
    }
    
    private static MethodType pairStringType() {
        return MethodType.methodType(String.class, String.class, String.class);
    }
    
    /**
     * Single-argument version of concatPair; the call site is cached in slot 2 and its bootstrap
     * handle in slot 3.
     */
    private static String concatSingle(final String p0) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get("  ".length());
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep("  ".length(), CallSiteLinkage.site(concatSingleHandle(), MethodHandles.lookup(), "", singleStringType(), ""), null);
            }
            catch (LinkageError error) {
                callSiteLinkage = CallSiteLinkage.keep("  ".length(), null, error);
            }
        }
        try {
            // The target must have type (String)String exactly, matching singleStringType, because
            // invokeExact does no conversion.
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(p0);
        }
        catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }
    
    /**
     * Caches the bootstrap handle for concatSingle in slot 3, following the same failure handling
     * as concatPairHandle.
     */
    private static MethodHandle concatSingleHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get("   ".length());
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep("   ".length(), MethodHandles.lookup().findStatic(ModInfoProvider.class, "", concatBootstrapType()), null);
            }
            catch (LinkageError linkageError) {
                callSiteLinkage = CallSiteLinkage.keep("   ".length(), null, linkageError);
            }
            catch (ReflectiveOperationException ex2) {
                callSiteLinkage = CallSiteLinkage.keep("   ".length(), null, CallSiteLinkage.failure(ex2));
            }
        }
        return (MethodHandle)callSiteLinkage.get();
    }
    
    private static MethodType singleStringType() {
        return MethodType.methodType(String.class, String.class);
    }
    
    /**
     * Second two-argument join, used for the error log in getEntry; the index expressions in this
     * method all XOR to 4, so the call site lives in slot 4.
     */
    private static String concatPairAlt(final String p0, final String p1) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(0xAA ^ 0xAE);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(0xAF ^ 0xAB, CallSiteLinkage.site(concatPairAltHandle(), MethodHandles.lookup(), "", pairStringType(), ""), null);
            }
            catch (LinkageError error) {
                callSiteLinkage = CallSiteLinkage.keep(0xB2 ^ 0xB6, null, error);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(p0, p1);
        }
        catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }
    
    /**
     * Caches the bootstrap handle for concatPairAlt in slot 5, the last slot of the six-element
     * array.
     */
    private static MethodHandle concatPairAltHandle() {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(5);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(5, MethodHandles.lookup().findStatic(ModInfoProvider.class, "", concatBootstrapType()), null);
            }
            catch (LinkageError linkageError) {
                callSiteLinkage = CallSiteLinkage.keep(5, null, linkageError);
            }
            catch (ReflectiveOperationException ex2) {
                callSiteLinkage = CallSiteLinkage.keep(5, null, CallSiteLinkage.failure(ex2));
            }
        }
        return (MethodHandle)callSiteLinkage.get();
    }
    
    // Lazily linked call sites and method handles, cached per slot together with any linkage failure.
    private static final class CallSiteLinkage
    {
        /**
         * Six slots: 0, 2 and 4 hold call sites for concatPair, concatSingle and concatPairAlt,
         * and 1, 3 and 5 hold their bootstrap handles.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells;
        /**
         * Either a CallSite or a MethodHandle, depending on the slot; it is meaningful only when
         * error is null.
         */
        final Object value;
        final LinkageError error;
        
        CallSiteLinkage(final Object value, final LinkageError error) {
            this.value = value;
            this.error = error;
        }
        
        /**
         * compareAndSet only stores into an empty slot, so when two threads link at once the first
         * result wins and both return whatever the slot holds afterwards.
         */
        static CallSiteLinkage keep(final int n, final Object o, final LinkageError error) {
            CallSiteLinkage.cells.compareAndSet(n, null, new CallSiteLinkage(o, error));
            return CallSiteLinkage.cells.get(n);
        }
        
        /**
         * A cached failure is rethrown on every access, so a slot that failed once keeps failing.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        
        /**
         * Runs a bootstrap handle with the given arguments and checks the result: it must be a
         * CallSite whose target type equals array[2], the requested call-site type.
         */
        static Object site(final MethodHandle methodHandle, final Object... array) {
            try {
                final Object invokeWithArguments = methodHandle.invokeWithArguments(array);
                if (!(invokeWithArguments instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite)invokeWithArguments).getTarget().type().equals(array[2])) {
                    throw new WrongMethodTypeException();
                }
                return invokeWithArguments;
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Runs a constant-style bootstrap, which needs at least two parameters with a Lookup
         * first, then passes the result through an identity handle for the class in array[2] (0xA4
         * ^ 0xA6), which casts it to that type.
         */
        static Object constant(final MethodHandle methodHandle, final Object... array) {
            try {
                if (methodHandle.type().parameterCount() < "  ".length() || methodHandle.type().parameterType("".length()) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class)array[0xA4 ^ 0xA6]).invoke(methodHandle.invokeWithArguments(array));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        
        /**
         * Maps a reflective exception to the LinkageError the JVM would raise: an existing
         * LinkageError cause is returned as is, otherwise an IncompatibleClassChangeError is built
         * unless a more specific access, method or field error applies.
         */
        static LinkageError failure(final ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError)ex.getCause();
            }
            LinkageError initCause = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                initCause = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                initCause = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                initCause = new NoSuchFieldError(ex.getMessage());
            }
            // The new error's cause is the original cause when there is one, otherwise the
            // reflective exception itself, so no stack information is lost.
            initCause.initCause((ex.getCause() == null) ? ex : ex.getCause());
            return initCause;
        }
        
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(final Throwable t) throws T {
            throw (T)t;
        }
        
        static {
            cells = new AtomicReferenceArray<CallSiteLinkage>(6);
        }
    }
}
