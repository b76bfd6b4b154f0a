/*
 * Answers loader queries for NeoForge through ModList and FMLLoader and builds a JSON list of
 * installed mods in the shape of a Modrinth search response. The JSON methods sort every loaded
 * mod by display name, optionally narrow the list with matchesSearch, and turn each mod into a hit
 * object, filling fixed placeholders where the loader holds no data. getModPath finds a mod's file
 * and hands it to findResource, which resolves a path inside either an unpacked directory or a jar
 * file system. The only shared state is one pretty-printing Gson instance.
 */
package net.dorrotix.exotelcraft.platform;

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

import net.dorrotix.exotelcraft.platform.services.IPlatformHelper;
import net.minecraft.SharedConstants;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.moddiscovery.ModFile;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;
import net.neoforged.neoforgespi.locating.IModFile;

public class ForgePlatformHelper implements IPlatformHelper {

    /**
     * One shared instance serves every call; pretty printing indents the returned JSON.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Override
    public String getPlatformName() {
        return "NeoForge";
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return !FMLLoader.getCurrent().isProduction();
    }
    @Override
    public boolean isClient() {
        return FMLLoader.getCurrent().getDist().equals(Dist.CLIENT);
    }

    @Override
    public void modMenuScreen() {}

    @Override
    public String getAllModsJsonWithModrinthFormat() {
        // Passing null makes the filter step skip, so every loaded mod is listed.
        return getAllModsJsonWithModrinthFormat(null);
    }

    @Override
    public String getAllModsJsonWithModrinthFormat(String searchWord) {
        JsonArray modsArray = new JsonArray();

        // Sorting comes before filtering, so filtered results keep display-name order; the
        // comparison is case-sensitive, so "Zeta" sorts before "alpha".
        List<IModInfo> mods = ModList.get().getMods().stream()
                .sorted(Comparator.comparing(IModInfo::getDisplayName))
                .toList();

        // A null or empty search word leaves the full sorted list.
        if (searchWord != null && !searchWord.isEmpty()) {
            mods = mods.stream()
                    .filter(mod -> matchesSearch(mod, searchWord))
                    .toList();
        }

        for (IModInfo mod : mods) {
            JsonObject modJson = new JsonObject();
            modJson.addProperty("project_id", mod.getModId());
            modJson.addProperty("project_type", "mod");
            modJson.addProperty("slug", mod.getModId());
            modJson.addProperty("title", mod.getDisplayName());
            modJson.addProperty("description", mod.getDescription());
            // The authors value is written as the toString of whatever the config holds; the
            // fallback text matches the one in matchesSearch, so searching "details" also finds
            // mods with no authors.
            if (mod.getConfig().getConfigElement("authors").isPresent()){
                modJson.addProperty("author", mod.getConfig().getConfigElement("authors").get().toString());
            } else {
                modJson.addProperty("author", "No details about the author");
            }
            JsonArray categoriesArray = new JsonArray();
            categoriesArray.add("neoforge");
            modJson.add("categories", categoriesArray);
            JsonArray versionsArray = new JsonArray();
            // Every mod gets the running game's version, not a version range of its own.
            versionsArray.add(SharedConstants.getCurrentVersion().name());
            modJson.add("versions", versionsArray);
            modJson.addProperty("downloads", "unknown");
            modJson.addProperty("follows", "unknown");
            if (mod.getLogoFile().isPresent()) {
                modJson.addProperty("icon_url", mod.getLogoFile().get());
            } else {
                // Without a declared logo, a conventional location is assumed, e.g.
                // "assets/examplemod/icon.png" for mod id examplemod; whether it exists is not
                // checked.
                modJson.addProperty("icon_url", "assets/" + mod.getModId() + "/icon.png");
            }
            modJson.addProperty("date_created", "");
            modJson.addProperty("date_modified", "");
            modJson.addProperty("latest_version", "");
            modJson.addProperty("license", mod.getOwningFile().getLicense());
            modJson.addProperty("client_side", "optional");
            modJson.addProperty("server_side", "optional");

            modsArray.add(modJson);
        }

        JsonObject result = new JsonObject();
        result.add("hits", modsArray);
        // The whole result is one page: three matching mods give offset 0, limit 3 and total_hits
        // 3.
        result.addProperty("offset", 0);
        result.addProperty("limit", mods.size());
        result.addProperty("total_hits", mods.size());

        return GSON.toJson(result);
    }

    @Override
    public Path getModPath(String modId, String iconPath) {

        IModFileInfo modFileInfo = ModList.get().getModFileById(modId);
        IModFile modFile = modFileInfo.getFile();

        // findResource takes the concrete ModFile type, so the looked-up file is cast to it.
        return findResource((ModFile) modFile, iconPath);
    }

    /**
     * Joins the segments with "/", so ("assets", "x", "icon.png") becomes "assets/x/icon.png"; at
     * least one segment is required.
     */
    public Path findResource(ModFile modFile, String... path) {
        if (path.length < 1) {
            throw new IllegalArgumentException("Missing path");
        }

        String resourcePath = String.join("/", path);

        Path modRoot = modFile.getFilePath();

        // An unpacked directory resolves straight on the default file system; the resulting path
        // is not checked for existence.
        if (Files.isDirectory(modRoot)) {
            return modRoot.resolve(resourcePath);
        } else {
            try {
                // Wrapping the file URI in a jar URI selects the zip file system provider.
                URI uri = new URI("jar", modRoot.toUri().toString(), null);

                // Reuse the jar file system if it is already open, otherwise open it
                FileSystem fs;
                try {
                    fs = FileSystems.getFileSystem(uri);
                } catch (FileSystemNotFoundException e) {
                    // newFileSystem throws if the file system is already open, so lookup comes
                    // first; the file system is left open because the returned Path reads through
                    // it.
                    fs = FileSystems.newFileSystem(uri, Collections.emptyMap());
                }

                return fs.getPath(resourcePath);
            } catch (Exception e) {
                // URI syntax and I/O failures alike surface as one unchecked exception naming the
                // resource and the mod file.
                throw new RuntimeException("Could not find resource '" + resourcePath + "' in mod file '" + modRoot + "'", e);
            }
        }
    }


    /**
     * Case-insensitive substring match over name, description and author text, e.g. "ore" matches
     * "More Ores"; Locale.ROOT keeps lowercasing independent of the default locale.
     */
    private boolean matchesSearch(IModInfo mod, String searchWord) {
        String lowerCaseSearchWord = searchWord.toLowerCase(java.util.Locale.ROOT);
        boolean matchesName = mod.getDisplayName().toLowerCase(java.util.Locale.ROOT).contains(lowerCaseSearchWord);
        boolean matchesDescription = mod.getDescription().toLowerCase(java.util.Locale.ROOT).contains(lowerCaseSearchWord);

        String authorString;
        if (mod.getConfig().getConfigElement("authors").isPresent()) {
            authorString = mod.getConfig().getConfigElement("authors").get().toString();
        } else {
            authorString = "No details about the author";
        }
        boolean matchesAuthor = authorString.toLowerCase(java.util.Locale.ROOT).contains(lowerCaseSearchWord);

        return matchesName || matchesDescription || matchesAuthor;
    }
}
