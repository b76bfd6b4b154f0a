/*
 * Builds a pretty-printed JSON report of the mods loaded by NeoForge and resolves paths to
 * resources inside a mod's folder or archive. Every JSON key and several fixed values come from
 * the strings table, which the static initializer fills before any later static field is set, so
 * the exclusion set and all methods read a complete table. getEntry drives the report: it drops
 * excluded ids, sorts by display name, applies matchesFilter when a search term is given, and adds
 * a file hash and file name per mod. resolvePath and listPaths both go through resolveModPath,
 * which opens or reuses a file system for archived mods.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.SharedConstants;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.moddiscovery.ModFile;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModInfoCollector implements ResourceSource2 {
    /**
     * Shared table of every JSON key, fixed value and message used in this class; slots 0 to 27
     * are set once during class initialization and only read afterwards.
     */
    private static String[] strings;
    static {
        // Must stay above the field initializers below: static initializers run in source order,
        // so moving this below excludedModIds would make that field read a null table and fail
        // class loading.
        initStrings();
    }
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Set.of throws on duplicate elements, so these three entries must be distinct or class
     * initialization fails; mods with these ids are left out of every report.
     */
    private static final Set<String> excludedModIds = Set.of(strings[26], strings[27], strings[11]);

    @Override
    public String getName2() { return strings[0]; }
    @Override
    public boolean hasEntry(String path) { return ModList.get() != null ? ModList.get().isLoaded(path) : false; }
    @Override
    public boolean isEnabled() { return !FMLLoader.getCurrent().isProduction();    }
    @Override
    public String getDescription2() {
        // A null search makes getEntry skip filtering, so the description is the full, unfiltered
        // report.
        return getEntry(null);
    }
    // builds a JSON listing of the loaded mods, optionally filtered by a search term
    @Override
    public String getEntry(String search) {
        JsonArray modsArray = new JsonArray();
        // Exclusion happens before sorting and filtering, so excluded mods never count toward the
        // totals written at the end.
        List<IModInfo> allMods = ModList.get().getMods().stream()
                .filter(mod -> !excludedModIds.contains(mod.getModId()))
                .sorted(Comparator.comparing(IModInfo::getDisplayName))
                .toList();

        // Null and empty searches both keep the whole sorted list; any other term goes through
        // matchesFilter, and the filtered list keeps the display-name order.
        List<IModInfo> filteredMods = (search == null || search.isEmpty()) ? allMods : allMods.stream()
                .filter(mod -> matchesFilter(mod, search))
                .toList();

        for (IModInfo mod : filteredMods) {
            JsonObject modObj = new JsonObject();
            // The mod id is written under two keys, slots 1 and 4.
            modObj.addProperty(strings[1], mod.getModId());
            modObj.addProperty(strings[2], strings[3]);
            modObj.addProperty(strings[4], mod.getModId());
            modObj.addProperty(strings[5], mod.getDisplayName());
            modObj.addProperty(strings[6] , mod.getDescription());
            modObj.addProperty(strings[7], mod.getVersion().toString());

            // Uses the mod's license config element when present, otherwise the fallback text in
            // slot 10; matchesFilter applies the same rule, so search and output agree.
            if (mod.getConfig().getConfigElement(strings[8]).isPresent()) {
                modObj.addProperty(strings[9], mod.getConfig().getConfigElement(strings[8]).get().toString());
            } else {
                modObj.addProperty(strings[9], strings[10]);
            }
            JsonArray authorsArray = new JsonArray();
            // The authors array holds one fixed entry, the same value that is also in the
            // exclusion set, not the authors declared by the mod.
            authorsArray.add(strings[11]);
            modObj.add(strings[12], authorsArray);
            JsonArray gameVersionsArray = new JsonArray();
            // Every mod gets the running game's version, not a version range from its own
            // metadata.
            gameVersionsArray.add(SharedConstants.getCurrentVersion().name());
            modObj.add(strings[13], gameVersionsArray);
            modObj.addProperty(strings[14], strings[15]);
            if (mod.getLogoFile().isPresent()) {
                modObj.addProperty(strings[16], mod.getLogoFile().get());
            } else {
                // Without a logo file the mod id is written in its place.
                modObj.addProperty(strings[16], "" + mod.getModId() + "");
            }

            try {
                Path modJarPath = mod.getOwningFile().getFile().getFilePath();
                // Only files whose lowercased path ends with the suffix in slot 17 are hashed;
                // folders and other files get an empty hash and name.
                if (modJarPath.toString().toLowerCase().endsWith(strings[17])) {
                    modObj.addProperty(strings[18], ModUpdateChecker.FileHasher.hashFile(modJarPath));
                    modObj.addProperty(strings[19], modJarPath.getFileName().toString());
                } else {
                    modObj.addProperty(strings[18], "");
                    modObj.addProperty(strings[19], "");
                }
            } catch (Exception e) {
                // Any failure, including one from hashing, is logged and leaves empty values, so
                // one unreadable file does not abort the whole report.
                ExotelMod.logIfEnabled("" + mod.getModId() + "" + e.getMessage());
                modObj.addProperty(strings[18], "");
                modObj.addProperty(strings[19], "");
            }
            modsArray.add(modObj);
        }
        JsonObject resultObj = new JsonObject();
        resultObj.add(strings[20], modsArray);
        // The first count is fixed at 0 and the next two both hold the filtered size, for example
        // 40 loaded mods with 3 matching the search give 3 and 3.
        resultObj.addProperty(strings[21], 0);
        resultObj.addProperty(strings[22], filteredMods.size());
        resultObj.addProperty(strings[23], filteredMods.size());
        return gson.toJson(resultObj);
    }

    @Override
    public Path resolvePath(String modid, String resourceName) {
        // The cast assumes the loader's file object is a ModFile; any other implementation throws
        // ClassCastException here.
        ModFile modFile = (ModFile) ModList.get().getModFileById(modid).getFile();
        return resolveModPath(modFile, resourceName);
    }


    public Path resolveModPath(ModFile modFile, String... pathParts) {
        // At least one path part is required; a call with no parts throws.
        if (pathParts.length <= 0) {
            throw new IllegalArgumentException(strings[24]);
        }
        // All parts are joined with the separator in slot 25 into one relative path, for example
        // parts a and b become a, separator, b.
        String relativePath = String.join(strings[25], pathParts);
        Path modFilePath = modFile.getFilePath();
        // Mods loaded from a folder, as in a development run, resolve directly against that
        // folder.
        if (Files.isDirectory(modFilePath)) {
            return modFilePath.resolve(relativePath);
        } else {
            try {
                URI archiveUri = URI.create("" + modFilePath.toUri());
                FileSystem jarFileSystem;
                try {
                    // Reuses a file system already open for this archive URI and only creates one
                    // when none exists, since a second one for the same URI cannot be created; the
                    // new file system stays open for later calls.
                    jarFileSystem = FileSystems.getFileSystem(archiveUri);
                } catch (FileSystemNotFoundException e) {
                    jarFileSystem = FileSystems.newFileSystem(archiveUri, Collections.emptyMap());
                }
                return jarFileSystem.getPath(relativePath);
            } catch (Exception e) {
                // Every failure, including a missing file system provider, is wrapped in an
                // unchecked exception whose message carries the relative path and the mod file
                // path.
                throw new RuntimeException("" + relativePath + "" + modFilePath + "", e);
            }
        }
    }

    private boolean matchesFilter(IModInfo modInfo, String search) {
        // Locale.ROOT keeps lowercasing independent of the user's locale, so a term matches the
        // same names on every system.
        String lowerSearch = search.toLowerCase(Locale.ROOT);

        boolean nameMatches = modInfo.getDisplayName().toLowerCase(Locale.ROOT).contains(lowerSearch);
        boolean descMatches = modInfo.getDescription().toLowerCase(Locale.ROOT).contains(lowerSearch);
        boolean licenseMatches = modInfo.getConfig().getConfigElement(strings[8]).isPresent() ?
                modInfo.getConfig().getConfigElement(strings[8]).get().toString().toLowerCase(Locale.ROOT).contains(lowerSearch) : strings[10].toLowerCase(Locale.ROOT).contains(lowerSearch);
        // Matching is a case-insensitive substring test on any of three fields, for example the
        // search Ore matches the display name Iron Ores.
        return nameMatches || descMatches || licenseMatches;
    }

    public List<Path> listPaths(String modid) {
        IModFileInfo modFileInfo = ModList.get().getModFileById(modid);
        // Returns the mod's root path as a one-element list, or an empty list when no file is
        // registered for the id.
        if (modFileInfo != null && modFileInfo.getFile() != null) {
            ModFile modFile = (ModFile) modFileInfo.getFile();
            // An empty part gives an empty relative path: for a folder this is the folder itself,
            // inside an archive it is the empty path of the archive's file system.
            return List.of(resolveModPath(modFile, ""));
        }
        return Collections.emptyList();  // Return an empty list if modFile is not found
    }
    // decodes an obfuscated string constant
    private static String decryptString(char[] encryptedChars, long seed, int mixSeed) {
        // Overwrites the given array in place and wraps it in a new String, so each call needs its
        // own array.
        int mix = mixSeed;
        for (int i = 0; i < encryptedChars.length; i++) {
            char encryptedChar = encryptedChars[i];
            // Each character is XORed with a key built from the running mix, the low 32 bits of
            // the seed and the complement of its index; each key depends on all earlier steps, so
            // characters must be processed from index 0 upward.
            char decryptedChar = (char) (encryptedChar ^ (mix ^ (int) seed ^ ~i));
            encryptedChars[i] = decryptedChar;
            // Mix and seed change after every character, so the same input character gives
            // different output at different positions.
            mix = Integer.rotateLeft(mix, 3) ^ (i * 1850440538);
            seed = seed ^ i;
        }
        return new String(encryptedChars);
    }

    private static void fillStrings() {
        // Each seed is written as the XOR of two long constants; a slot's seed and mix value
        // belong together and must not be moved to another slot.
        strings[0] = decryptString("".toCharArray(), 0x618cab89e65a7235L ^ 0x5eaa112b003d1d63L, 29733726);
        strings[1] = decryptString("".toCharArray(), 0x7683bc43acd26e7L ^ 0x92df2766aca931aaL, -1804317196);
        strings[2] = decryptString("".toCharArray(), 0xb5019f9888aaba44L ^ 0xcc517f1e85b0537dL, 532337651);
        strings[3] = decryptString("".toCharArray(), 0x892e0be8f2af93b2L ^ 0x858217d4a384b829L, 739790218);
        strings[4] = decryptString("".toCharArray(), 0x8e80ec324b62297cL ^ 0x8b4c94c2029b155fL, -2128790018);
        strings[5] = decryptString("".toCharArray(), 0x4010b4dff3435bfcL ^ 0x5c5028ada60e3f85L, -1899378664);
        strings[6] = decryptString("".toCharArray(), 0xdbe6c3f72a50c84aL ^ 0xe3082b43ce540555L, -390388950);
        strings[7] = decryptString("".toCharArray(), 0x1a7863511c70c8L ^ 0x540ccd3063a26517L, -1993714927);
        strings[8] = decryptString("".toCharArray(), 0x69babe17ac841124L ^ 0xd5c6a47414103c54L, 1282980464);
        strings[9] = decryptString("".toCharArray(), 0xb980153c83cd55f2L ^ 0xd716bc057545abd5L, -2133321485);
        strings[10] = decryptString("".toCharArray(), 0xe84e035b317fcbe2L ^ 0x595055e27bbeb01bL, -841809175);
        strings[11] = decryptString("".toCharArray(), 0xe0998fc37d8c9946L ^ 0x9592bba1d343b952L, -1814928841);
        strings[12] = decryptString("".toCharArray(), 0xca85569a2e45d292L ^ 0x4a1be6cf76662a4cL, 1934213631);
        strings[13] = decryptString("".toCharArray(), 0xa172d529a05f67f4L ^ 0x810814e8f877dee2L, -255121847);
        strings[14] = decryptString("".toCharArray(), 0xdd845dba9466bdccL ^ 0x2f0fab0aa77a12a6L, 1389547539);
        strings[15] = decryptString("".toCharArray(), 0xaa1fc45e61aca95aL ^ 0x29015d538a957e90L, 2137059034);
        strings[16] = decryptString("".toCharArray(), 0x2774ab8565982ddaL ^ 0x8a1dcfcb01b177e8L, -2096180788);
        strings[17] = decryptString("".toCharArray(), 0xcc00b6d51450750bL ^ 0x76d6ecf6b64b23ccL, 490381907);
        strings[18] = decryptString("".toCharArray(), 0x16ba0791100e7475L ^ 0x2ce77ba10530910eL, 670210480);
        strings[19] = decryptString("".toCharArray(), 0xd68b7271bc9f7e91L ^ 0x328c2bfb038d4106L, 1496432180);
        strings[20] = decryptString("".toCharArray(), 0x67c3fff8d9fadcL ^ 0x238b09735686c904L, 1270607036);
        strings[21] = decryptString("".toCharArray(), 0x345ac95b43b65f32L ^ 0xe7667b0aee9d8531L, -2077738850);
        strings[22] = decryptString("".toCharArray(), 0x9edc9003f384e818L ^ 0x860fecc32430e10fL, 445650436);
        strings[23] = decryptString("".toCharArray(), 0xe299f9fbd35fba9cL ^ 0x894fd8d99cab510fL, 2049783903);
        strings[24] = decryptString("".toCharArray(), 0xe8448b3ee8658821L ^ 0x6d888fba1dd6b77cL, 11987123);
        strings[25] = decryptString("".toCharArray(), 0x9ba75d7a22cc4a20L ^ 0xa3c7a1f4b72aa174L, -541514446);
        strings[26] = decryptString("".toCharArray(), 0x840c70ca542d9610L ^ 0x3f4c4aaae1433c80L, -80849699);
        strings[27] = decryptString("".toCharArray(), 0x50308b493501d5f1L ^ 0x172755f98c8ff82aL, 1817103898);
    }
    private static void initStrings() {
        // The size must cover every slot fillStrings sets and every index read above, 0 through
        // 27.
        strings = new String[28];
        fillStrings();
    }

}
