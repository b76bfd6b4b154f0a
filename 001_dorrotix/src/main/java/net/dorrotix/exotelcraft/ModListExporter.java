/*
 * Reports mods loaded from filesystem paths as a pretty-printed JSON document, and resolves files
 * inside any loaded mod through the Fabric loader. getEntry gathers path-origin mods, drops a
 * fixed set of ids, sorts by display name and optionally narrows the list with matchesSearch. It
 * then writes one object per mod holding metadata, the running game version, an icon path, and the
 * jar's hash and file name. getDescription2 returns the same document unfiltered, and the source
 * reports itself enabled only in a development environment.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;
import net.fabricmc.loader.api.metadata.Person;
import net.minecraft.SharedConstants;

public class ModListExporter implements ResourceSource2 {

    /**
     * A single shared Gson instance; Gson instances are thread-safe, so concurrent exports can
     * reuse it.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    
    private static String[] stringTable;

    static {
        // Static initializers run in textual order, so this block fills the table before
        // excludedModIds below reads from it. Moving that field above this block would make it
        // index a null array.
        initStringTable();
    }

    private static void initStringTable() {
        stringTable = new String[27];
        populateStringTable();
    }

    private static void populateStringTable() {
        stringTable[0] = decryptString("".toCharArray(), 0xc9590a558a9f6eb3L ^ 0xa99c5dd37ec39260L, -1437370439);
        stringTable[1] = decryptString("".toCharArray(), 0x3e90a7c95967e558L ^ 0xf5322fee63bbe186L, -994994262);
        stringTable[2] = decryptString("".toCharArray(), 0xc312bf9c58407adcL ^ 0x3a19e0c0f86624f0L, -334177444);
        stringTable[3] = decryptString("".toCharArray(), 0x724105f0df1309e6L ^ 0xf2d6de8fa84584bbL, 670104474);
        stringTable[4] = decryptString("".toCharArray(), 0x91310d458a6db668L ^ 0x6da6499ea023b84aL, 662773216);
        stringTable[5] = decryptString("".toCharArray(), 0xbee17dd86cd41c43L ^ 0xd130f26f8f960c22L, 689776050);
        stringTable[6] = decryptString("".toCharArray(), 0xfd0740f1d6208fddL ^ 0x69bf250f52d48830L, -1186915349);
        stringTable[7] = decryptString("".toCharArray(), 0x46748da94f3e1bb4L ^ 0x8aa4357f3fc02616L, 870500521);
        stringTable[8] = decryptString("".toCharArray(), 0xb351170bf347fc59L ^ 0x8f2ab0cbfd85e8f6L, -503514095);
        stringTable[9] = decryptString("".toCharArray(), 0xe2e05d4b5e1edba3L ^ 0x24f004bd110daee3L, 1761725120);
        stringTable[10] = decryptString("".toCharArray(), 0x1ea1c30f76b4bb9eL ^ 0x3ade2b1203faee62L, -406781177);
        stringTable[11] = decryptString("".toCharArray(), 0x62700309b88fcf70L ^ 0xf96cf476e5097094L, 29560387);
        stringTable[12] = decryptString("".toCharArray(), 0x482141768a26d908L ^ 0xd9f7bc04f39bad93L, 1045339098);
        stringTable[13] = decryptString("".toCharArray(), 0x1866dc82f2b97ee7L ^ 0x38304417710bdbc3L, 660135476);
        stringTable[14] = decryptString("".toCharArray(), 0xe3248b73715d5d8cL ^ 0x7b025c7f25cf2a02L, -969480139);
        stringTable[15] = decryptString("".toCharArray(), 0x412b08252a58e0b1L ^ 0xe867e3f21a34649dL, 1078326901);
        stringTable[16] = decryptString("".toCharArray(), 0x71ee6b924ea4f140L ^ 0x578df8920952760fL, 1825480702);
        stringTable[17] = decryptString("".toCharArray(), 0xcc20ffca50c41727L ^ 0x94c7c8b605045beL, -1880248021);
        stringTable[18] = decryptString("".toCharArray(), 0x8d438f38301359d7L ^ 0xb4f7120013b0788bL, -2042835767);
        stringTable[19] = decryptString("".toCharArray(), 0xa1687caae1b69a49L ^ 0x6bc727dbf0107fe1L, -1965531342);
        stringTable[20] = decryptString("".toCharArray(), 0xc5ec0592e916fe66L ^ 0x2d482e5cce2b8193L, 1610896629);
        stringTable[21] = decryptString("".toCharArray(), 0x6cf7d9b8952e0149L ^ 0x9a85fbaad1e728c6L, 267143134);
        stringTable[22] = decryptString("".toCharArray(), 0x8e7b81254d555d72L ^ 0xa4a22dbeaacf6756L, -1410784393);
        stringTable[23] = decryptString("".toCharArray(), 0xa9f552531162caeeL ^ 0x6147bdc18c2621c4L, -2065183658);
        stringTable[24] = decryptString("".toCharArray(), 0xddb3a13756df70e5L ^ 0x31275925ab932f18L, -1587063658);
        stringTable[25] = decryptString("".toCharArray(), 0x1d3bb66346be3d41L ^ 0xec2ede79af682a9bL, -413678260);
        stringTable[26] = decryptString("".toCharArray(), 0xaad80b6e6ac778a6L ^ 0xf0f156254594ef81L, -719323863);
    }

    /**
     * Ids in this immutable set are left out of every export, even when the mod comes from a path
     * origin.
     */
    private static final Set<String> excludedModIds = Set.of(
            stringTable[(0x36ee09aa | 0x36ee09bd) - (0x36ee09aa & 0x36ee09bd)],
            stringTable[(0x762a1dfb & 0x89d5e21c) | (0x762a1de3 & 0x89d5e204)],
            stringTable[(0x7d787240 | 0x7d787259) & (0x82878da6 | 0x82878dbf)],
            stringTable[(int) (0x79a6a28576367aa9L ^ 0x76367ab3L)]
    );

    @Override
    public String getName2() {
        return stringTable[(int) (0x21a081a61006677fL ^ 0x1006677fL)];
    }

    @Override
    public boolean hasEntry(String resourcePath) {
        // Treats the argument as a mod id and is true for any loaded mod, whatever its origin,
        // including mods the export leaves out.
        return FabricLoader.getInstance().isModLoaded(resourcePath);
    }

    @Override
    public boolean isEnabled() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public String getDescription2() {
        // A null query skips the search filter, so this is the full export.
        return getEntry(null);
    }

    @Override
    public String getEntry(String query) {
        JsonArray packArray = new JsonArray();

        // Only mods whose origin kind is PATH are kept. The sort uses natural, case-sensitive
        // String order on display names, so "Zeta" comes before "alpha" because uppercase letters
        // have lower char values.
        List<ModContainer> mods = FabricLoader.getInstance().getAllMods().stream()
                .filter(mod -> mod.getOrigin().getKind() == ModOrigin.Kind.PATH)
                .filter(mod -> !excludedModIds.contains(mod.getMetadata().getId()))
                .sorted(Comparator.comparing(mod -> mod.getMetadata().getName()))
                .toList();

        // A null or empty query keeps every mod. The search runs after sorting, so the matches
        // stay in name order.
        if (query != null && !query.isEmpty()) {
            mods = mods.stream()
                    .filter(mod -> matchesSearch(mod, query))
                    .toList();
        }

        for (ModContainer mod : mods) {
            ModMetadata metadata = mod.getMetadata();

            JsonObject modJson = new JsonObject();

            // The mod id is written under two different keys, here and two lines below.
            modJson.addProperty(stringTable[(0x7ea62c2f & 0x8159d3d1) | (0x7ea62c2e & 0x8159d3d0)], metadata.getId());
            modJson.addProperty(stringTable[(0x7daf9956 | 0x7daf9954) & (0x825066ab | 0x825066a9)], stringTable[(int) (0x95d0ae621a555de4L ^ 0x1a555de7L)]);
            modJson.addProperty(stringTable[(0xaddb35cb & 0x5224ca30) | (0xaddb35cf & 0x5224ca34)], metadata.getId());
            modJson.addProperty(stringTable[(0xca97ed26 & 0x356812dc) | (0xca97ed23 & 0x356812d9)], metadata.getName());
            modJson.addProperty(stringTable[(0x3f0abb13 | 0x3f0abb15) - (0x3f0abb13 & 0x3f0abb15)], metadata.getDescription());
            modJson.addProperty(stringTable[(0x5caeb0b1 | 0x5caeb0b6) - (0x5caeb0b1 & 0x5caeb0b6)], metadata.getVersion().getFriendlyString());

            // Author names are joined in metadata order with a table separator; a mod with no
            // authors gets an empty string.
            Collection<String> authors = new ArrayList<>(List.of());
            for (Person a : metadata.getAuthors())
                authors.add(a.getName());
            modJson.addProperty(stringTable[(int) (0x25d55a140f02b85L ^ 0x40f02b8dL)], String.join(stringTable[(0x13e49e25 | 0x13e49e2c) - (0x13e49e25 & 0x13e49e2c)], authors));

            JsonArray tags = new JsonArray();
            tags.add(stringTable[(0xaf569d3 | 0xaf569d9) & (0xf50a9626 | 0xf50a962c)]);
            modJson.add(stringTable[(0x6dfc028d | 0x6dfc0286) - (0x6dfc028d & 0x6dfc0286)], tags);

            JsonArray versions = new JsonArray();
            // Each entry lists only the running game's version, not the versions the mod declares.
            versions.add(SharedConstants.getCurrentVersion().name());
            modJson.add(stringTable[(int) (0x4c055e3428951eb2L ^ 0x28951ebeL)], versions);

            modJson.addProperty(stringTable[(0x5057b914 | 0x5057b919) & (0xafa846e6 | 0xafa846eb)], stringTable[(0x8925ec6f | 0x8925ec61) & (0x76da139e | 0x76da1390)]);

            // Asks the metadata for the icon at a fixed size. A mod without an icon gets a string
            // built from its id instead.
            modJson.addProperty(stringTable[(0x2ebbb650 | 0x2ebbb65f) - (0x2ebbb650 & 0x2ebbb65f)], metadata.getIconPath((0x1fd4775c | 0x1fd4777a) - (0x1fd4775c & 0x1fd4777a)).orElse("" + metadata.getId() + ""));

            try {
                // Takes the first origin path whose lowercased text ends with the table suffix.
                // For a mod with several matching paths, only that first one is hashed.
                Optional<Path> jarFilePath = mod.getOrigin().getPaths().stream()
                        .filter(path -> path.toString().toLowerCase().endsWith(stringTable[(0x9de95d79 & 0x6216a290) | (0x9de95d6f & 0x6216a286)]))
                        .findFirst();

                if (jarFilePath.isPresent()) {
                    Path jarFile = jarFilePath.get();
                    modJson.addProperty(stringTable[(0x24868d82 & 0xdb79726d) | (0x24868d92 & 0xdb79727d)], ModUpdateChecker.FileHasher.hashFile(jarFile));
                    modJson.addProperty(stringTable[(0x1f8118d & 0xfe07ee63) | (0x1f8119c & 0xfe07ee72)], jarFile.getFileName().toString());
                } else {
                    // Without a matching path, the hash and file name are still written as empty
                    // strings, so every entry keeps the same set of keys.
                    modJson.addProperty(stringTable[(0x524db16f | 0x524db17f) & (0xadb24e80 | 0xadb24e90)], "");
                    modJson.addProperty(stringTable[(int) (0xb2513bc53eedc95cL ^ 0x3eedc94dL)], "");
                }
            } catch (Exception e) {
                // A failure while reading paths or hashing is logged with the mod id and message.
                // The entry is still written, with an empty hash and file name, so one bad mod
                // does not abort the export.
                ExotelMod.logIfEnabled("" + metadata.getId() + "" + e.getMessage());
                modJson.addProperty(stringTable[(int) (0x51c56834180a989aL ^ 0x180a988aL)], "");
                modJson.addProperty(stringTable[(0x57298a4b | 0x57298a5a) - (0x57298a4b & 0x57298a5a)], "");
            }

            packArray.add(modJson);
        }

        JsonObject root = new JsonObject();
        root.add(stringTable[(0xf89e065d & 0x761f9b0) | (0xf89e064f & 0x761f9a2)], packArray);
        // The root holds the mod array, a fixed integer, and the mod count under two keys. The
        // count is taken after the search filter: with ten path mods and a query matching three,
        // both count fields are 3.
        root.addProperty(stringTable[(0x40689ccb & 0xbf976327) | (0x40689cd8 & 0xbf976334)], (0x6bdf182b | 0x6bdf182b) - (0x6bdf182b & 0x6bdf182b));
        root.addProperty(stringTable[(0xf8db4d75 | 0xf8db4d61) - (0xf8db4d75 & 0xf8db4d61)], mods.size());
        root.addProperty(stringTable[(0x1639d0 | 0x1639c5) & (0xffe9c63a | 0xffe9c62f)], mods.size());

        return gson.toJson(root);
    }

    @Override
    public Path resolvePath(String resourcePath, String relativePath) {
        // Both Optional.get calls throw NoSuchElementException when no mod has this id or the
        // relative path does not exist inside it.
        return FabricLoader.getInstance().getModContainer(resourcePath).get().findPath(relativePath).get();
    }

    public List<Path> listPaths(String resourcePath) {
        // Gives an empty list, rather than failing, when no loaded mod has this id.
        return FabricLoader.getInstance().getModContainer(resourcePath)
                .map(ModContainer::getRootPaths)
                .orElse(Collections.emptyList());
    }

    /**
     * Case-insensitive substring match against the name, the description and the joined author
     * names. Locale.ROOT keeps the lowercasing independent of the default locale. For example, the
     * query "Lib" matches a mod named "FabricLib" because "fabriclib" contains "lib".
     */
    private boolean matchesSearch(ModContainer container, String query) {
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        String name = container.getMetadata().getName().toLowerCase(Locale.ROOT);
        String description = container.getMetadata().getDescription().toLowerCase(Locale.ROOT);

        Collection<String> authors = new ArrayList<>(List.of());
        for (Person a : container.getMetadata().getAuthors())
            authors.add(a.getName());
        String author = String.join(stringTable[(0x596efc55 & 0xa69103a3) | (0x596efc5c & 0xa69103aa)], authors).toLowerCase(Locale.ROOT);

        return name.contains(lowerQuery) || description.contains(lowerQuery) || author.contains(lowerQuery);
    }

    // Decodes an obfuscated string table entry in place.
    private static String decryptString(char[] encrypted, long seed, int magic) {
        long s = seed;
        int h = magic;

        for (int i = 0; i < encrypted.length; i++) {
            // Each char is XORed with a key mixing h, the low 32 bits of s and the inverted index.
            // h and s then change with every position, so equal chars at different positions get
            // different keys.
            encrypted[i] ^= h ^ (int) s ^ ~i;

            h = Integer.rotateLeft(h, 3) ^ i * 1850440538;
            s ^= (long) i;
        }

        return new String(encrypted);
    }
}
