/*
 * Builds a pretty-printed JSON listing of the mods loaded from filesystem paths, and resolves
 * files inside loaded mods. Static initialization fills a shared string table through
 * decryptString before the Gson instance and the excluded-id set are created, because the set and
 * every JSON key are read from that table. getEntry takes mods from the Fabric loader, drops
 * excluded ids, sorts them by name, optionally narrows them through matchesSearch, and then writes
 * one object per mod plus totals. The remaining private methods and the nested Linkage class link
 * two string-building call sites on first use and cache either the linked result or the linkage
 * error in fixed slots.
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
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;
import net.fabricmc.loader.api.metadata.Person;
import net.minecraft.SharedConstants;

public class ModListProvider implements ResourceSource {

    @Override
    public String getName2() {
        // Reads entry 0 of the table, which is always filled because class initialization runs
        // initStrings before any instance method can run.
        return strings[0];
    }

    @Override
    public String getDescription2() {
        // Passing null makes getEntry skip the search filter, so the description is the full
        // listing.
        return getEntry(null);
    }
    /**
     * Mod ids left out of every listing. The set is built from table entries 1 to 4 in the static
     * block.
     */
    private static final Set<String> excludedModIds;
    /**
     * Shared Gson instance that only serializes the root object from getEntry.
     */
    private static final Gson prettyGson;
    /**
     * Table of 32 decoded strings used as names, separators, JSON keys and fixed values. Other
     * code depends on each index holding the same text.
     */
    private static String[] strings;

    static {
        // The array must exist before initStrings writes into it, and initStrings must finish
        // before excludedModIds reads entries 1 to 4.
        strings = new String[32];
        
        initStrings();
        prettyGson = new GsonBuilder().setPrettyPrinting().create();
        // Set.of rejects duplicate elements, so class initialization fails if any two of these
        // four entries decode to the same text.
        excludedModIds = Set.of(strings[2], strings[4], strings[3], strings[1]);
    }

    // Decodes an obfuscated string in place.
    private static String decryptString(char[] encrypted, long keySeed, int bootstrapSeed) {
        // The starting state mixes a fixed constant with bootstrapSeed, so the same input array
        // and seed pair always produce the same output.
        int seedState = (-1946926042 ^ 0x24ffe2c0) ^ bootstrapSeed;
        
        for (int i = 0; i < encrypted.length; i++) {
            // Each character's mask depends on its position, the array length and the running
            // seeds. A character therefore cannot be decoded apart from the characters before it.
            int mixed = (seedState ^ (int) keySeed) ^ ~i;
            int charIndexFactor = bootstrapSeed - i * encrypted.length;
            seedState = i + ((~(mixed ^ charIndexFactor) + 1) * bootstrapSeed & ~i);
            // The cast keeps only the low 16 bits of seedState. The caller's array is overwritten
            // in place.
            encrypted[i] = (char) (encrypted[i] ^ seedState);
            int shift = i & 0xFF;
            // Java masks int shift distances to five bits, and ~(shift - 1) equals -shift, so
            // these two lines rotate bootstrapSeed left by shift mod 32. For example, i = 1 moves
            // the top bit to bit 0, and i = 0 leaves the value unchanged.
            int rotated = bootstrapSeed >>> ~(shift - 1);
            bootstrapSeed = rotated + (bootstrapSeed << shift & ~rotated);
            // Only the low 8 bits of keySeed change, and only its low 32 bits ever reach the mix
            // through the int cast.
            keySeed ^= (long) shift;
        }
        return new String(encrypted);
    }

    // Fills the string table.
    private static void initStrings() {
        // Each call passes a char array, a key and a seed, with the key and seed written as the
        // XOR of two constants. Callers read results by index, so every entry must keep its
        // position.
        strings[0] = decryptString("".toCharArray(), 0x33eb710e7234e3e9L ^ 0x33eb710e723417acL, 1803177808 ^ 0x7789be85);
        strings[1] = decryptString("".toCharArray(), 0xe7a5174275f26c58L ^ 0xe7a5174275f2890aL, (int) (-1910032486L ^ -262080223L));
        strings[2] = decryptString("".toCharArray(), 0xdcea8de92bbbd5dL ^ 0xdcea8de92baf8adL, (int) (2090489927L ^ 2015247468L));
        strings[3] = decryptString("".toCharArray(), 0xf6cc156c9a60c6a5L ^ 0xf6cc156c9a60de62L, (int) (-1052123320L ^ -1340356227L));
        strings[4] = decryptString("".toCharArray(), 0x9e771b347fc6b88aL ^ 0x9e771b347fc6eac7L, -1732798647 ^ 0xf500506c);
        strings[5] = decryptString("".toCharArray(), 0x35ceb11e51db3ac7L ^ 0x35ceb11e51db9ac7L, (int) (-257018961L ^ -375529187L));
        strings[6] = decryptString("".toCharArray(), 0xda616144f82590a4L ^ 0xda616144f825bc86L, (int) (-601381311L ^ -977071925L));
        strings[7] = decryptString("".toCharArray(), 0xdf6ee5275e260df3L ^ 0xdf6ee5275e274f0eL, 1355248043 ^ 0x7bb962c3);
        strings[8] = decryptString("".toCharArray(), 0x830ec122fa63860eL ^ 0x830ec122fa63d57cL, -754577964 ^ 0xe6603b45);
        strings[9] = decryptString("".toCharArray(), 0x7e8d05348f05e7d4L ^ 0x7e8d05348f05e304L, (int) (891375383L ^ 931278684L));
        strings[10] = decryptString("".toCharArray(), 0x953f72b888d5b7f3L ^ 0x953f72b888d4817dL, (int) (279259515L ^ -47587202L));
        strings[11] = decryptString("".toCharArray(), 0xa0918c70b2aa0edbL ^ 0xa0918c70b2ab0124L, (int) (-1819486346L ^ -1831872498L));
        strings[12] = decryptString("".toCharArray(), 0x44be63824cd56858L ^ 0x44be63824cd5d0a7L, 22540688 ^ 0x1e42a7dc);
        strings[13] = decryptString("".toCharArray(), 0xae866c2e5737a862L ^ 0xae866c2e57372ccaL, 847759224 ^ 0x39b6e4a6);
        strings[14] = decryptString("".toCharArray(), 0xddc240a4f6a393acL ^ 0xddc240a4f6a34505L, 653446661 ^ 0x9bc8d209);
        strings[15] = decryptString("".toCharArray(), 0x5d85fc0880d0ab0bL ^ 0x5d85fc0880d05230L, 1828420013 ^ 0xad931f42);
        strings[16] = decryptString("".toCharArray(), 0x67d27ecefb707cb8L ^ 0x67d27ecefb71429dL, 477885187 ^ 0xe2e5749c);
        strings[17] = decryptString("".toCharArray(), 0x8bdeeff370afed2eL ^ 0x8bdeeff370af1238L, (int) (1838256801L ^ -1933798084L));
        strings[18] = decryptString("".toCharArray(), 0x571ff3cfda8e348bL ^ 0x571ff3cfda8fb05eL, (int) (-346672586L ^ -458949965L));
        strings[19] = decryptString("".toCharArray(), 0x51026a2eaeeb8e21L ^ 0x51026a2eaeeb1bf0L, -1627783710 ^ 0x49ac3881);
        strings[20] = decryptString("".toCharArray(), 0x6797d42aa09b1c93L ^ 0x6797d42aa09a540fL, -791043635 ^ 0xd38e67f4);
        strings[21] = decryptString("".toCharArray(), 0x480b4f90176ec100L ^ 0x480b4f90176e5fadL, (int) (-1017294691L ^ -614065039L));
        strings[22] = decryptString("".toCharArray(), 0xd8f0970cac3fc2ffL ^ 0xd8f0970cac3f09dfL, -1075688802 ^ 0x21af403e);
        strings[23] = decryptString("".toCharArray(), 0x744b235b7e70ecbfL ^ 0x744b235b7e71a7e3L, (int) (-1677582359L ^ 511817102L));
        strings[24] = decryptString("".toCharArray(), 0x2872d84f5b1878cL ^ 0x2872d84f5b17342L, (int) (1069196971L ^ 1964064116L));
        strings[25] = decryptString("".toCharArray(), 0x936a70e813f4dc49L ^ 0x936a70e813f59fc9L, (int) (1213440514L ^ -939079507L));
        strings[26] = decryptString("".toCharArray(), 0xe4ef19949abbe3e6L ^ 0xe4ef19949abb2684L, (int) (-1634306770L ^ -1431163440L));
        strings[27] = decryptString("".toCharArray(), 0x68b5a2f6a863ce9L ^ 0x68b5a2f6a877a6dL, 1744720220 ^ 0xceebe0b7);
        strings[28] = decryptString("".toCharArray(), 0x6489ee481824f0f0L ^ 0x6489ee481824d5dcL, (int) (-1779296403L ^ 1279499494L));
        strings[29] = decryptString("".toCharArray(), 0x613d585b5b794527L ^ 0x613d585b5b795275L, 116292531 ^ 0xde37e099);
        strings[30] = decryptString("".toCharArray(), 0xf5f597575740b04eL ^ 0xf5f597575740bf6eL, 1252391421 ^ 0x6d9949c9);
        strings[31] = decryptString("".toCharArray(), 0x6e2684a4d537dc94L ^ 0x6e2684a4d536f81aL, -1315226163 ^ 0x93cb51a0);
    }

    private boolean matchesSearch(ModContainer mod, String query) {
        // Lower-casing uses Locale.ROOT, so matching does not change with the default locale. For
        // example, the query "Ab" becomes "ab" and matches the name "Tabletop".
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        boolean nameMatch = mod.getMetadata().getName().toLowerCase(Locale.ROOT).contains(lowerQuery);
        boolean descMatch = mod.getMetadata().getDescription().toLowerCase(Locale.ROOT).contains(lowerQuery);

        // Author names are collected in the metadata's iteration order and joined with the same
        // separator that getEntry uses for display. Searching authors therefore matches the shown
        // text.
        Collection<String> authors = new ArrayList<>(List.of());
        for (Iterator<Person> authorsIter = mod.getMetadata().getAuthors().iterator(); authorsIter.hasNext(); ) {
            Person author = authorsIter.next();
            authors.add(author.getName());
        }
        String authorsMatch = String.join(strings[8], authors);
        // The joined authors decide the result only when neither the name nor the description
        // matched.
        return nameMatch || descMatch || authorsMatch.toLowerCase(Locale.ROOT).contains(lowerQuery);
    }

    @Override
    public boolean hasEntry(String path) {
        // The path is treated as a mod id. This returns true for any loaded mod, including mods
        // that getEntry leaves out because of their origin or an excluded id.
        return FabricLoader.getInstance().isModLoaded(path);
    }

    @Override
    public Path resolvePath(String path, String extract) {
        // Both Optional.get calls throw NoSuchElementException when the mod id is not loaded or
        // the path is not found in that mod.
        return FabricLoader.getInstance().getModContainer(path).get().findPath(extract).get();
    }

    @Override
    public boolean isEnabled() {
        // Enabled only when the Fabric loader reports a development environment.
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public String getEntry(String query) {
        JsonArray modsArray = new JsonArray();
        // Keeps only mods with a PATH origin, drops excluded ids, and sorts by display name in
        // natural String order. That order is case-sensitive, so "Zeta" sorts before "alpha".
        List<ModContainer> filteredMods = FabricLoader.getInstance().getAllMods().stream()
                .filter(modContainer -> modContainer.getOrigin().getKind() == ModOrigin.Kind.PATH)
                .filter(modContainer -> !excludedModIds.contains(modContainer.getMetadata().getId()))
                .sorted(Comparator.comparing(modContainer -> modContainer.getMetadata().getName()))
                .toList();

        // A null or empty query skips the search filter. The totals written at the end count
        // whichever list remains.
        if (query != null && !query.isEmpty()) {
            filteredMods = filteredMods.stream()
                    .filter(modContainer -> matchesSearch(modContainer, query))
                    .toList();
        }
        for (Iterator<ModContainer> modsIter = filteredMods.iterator(); modsIter.hasNext(); ) {
            ModContainer modContainer = modsIter.next();
            ModMetadata metadata = modContainer.getMetadata();
            JsonObject modInfo = new JsonObject();

            // The mod id is written under two different keys. The next property stores a fixed
            // value from the table.
            modInfo.addProperty(strings[27], metadata.getId());
            modInfo.addProperty(strings[23], strings[18]);
            modInfo.addProperty(strings[30], metadata.getId());
            modInfo.addProperty(strings[28], metadata.getName());
            modInfo.addProperty(strings[16], metadata.getDescription());
            modInfo.addProperty(strings[29], metadata.getVersion().getFriendlyString());

            Collection<String> authors = new ArrayList<>(List.of());
            for (Iterator<Person> authorsIter = metadata.getAuthors().iterator(); authorsIter.hasNext(); ) {
                Person author = authorsIter.next();
                authors.add(author.getName());
            }
            // Authors are joined with entry 8, the same separator matchesSearch uses.
            modInfo.addProperty(strings[17], String.join(strings[8], authors));
            
            JsonArray categories = new JsonArray();
            // The category array always holds exactly one fixed entry.
            categories.add(strings[12]);
            modInfo.add(strings[15], categories);
            
            JsonArray gameVersions = new JsonArray();
            // The game-version array holds only the version name of the running game.
            gameVersions.add(SharedConstants.getCurrentVersion().name());
            modInfo.add(strings[31], gameVersions);

            modInfo.addProperty(strings[25], strings[20]);
            // getIconPath(38) asks for an icon suited to size 38. When the mod declares no icon, a
            // string built from the mod id through stringSite is used instead.
            modInfo.addProperty(strings[21], metadata.getIconPath(38).orElse(stringSite(metadata.getId())));

            try {
                // Uses the first origin path whose lower-cased text ends with the fixed suffix in
                // entry 5, so the suffix check ignores letter case.
                Optional<Path> modFile = modContainer.getOrigin().getPaths().stream()
                        .filter(p -> {
                            String fileName = p.toString().toLowerCase();
                            return fileName.endsWith(strings[5]);
                        })
                        .findFirst();
                if (modFile.isPresent()) {
                    Path filePath = modFile.get();
                    
                    // The hash and file name are taken only from the matched file.
                    modInfo.addProperty(strings[19], ModUpdateService.ModUpdateUtils.computeFileHash(filePath));
                    modInfo.addProperty(strings[11], filePath.getFileName().toString());
                } else {
                    // When no file matches, the hash key and the file-name key both get the
                    // placeholder in entry 13, so every mod object keeps the same set of keys.
                    modInfo.addProperty(strings[19], strings[13]);
                    modInfo.addProperty(strings[11], strings[13]);
                }
            } catch (Exception e) {
                // Any exception during the path lookup or hashing is logged with the mod id and
                // the exception message, and placeholders are written instead. One failing mod
                // does not stop the rest of the listing.
                ExotelMod.error(pairSite(metadata.getId(), e.getMessage()));
                modInfo.addProperty(strings[19], strings[13]);
                modInfo.addProperty(strings[11], strings[13]);
            }

            modsArray.add(modInfo);
        }
        JsonObject root = new JsonObject();
        root.add(strings[26], modsArray);
        // The root holds the mods array, a constant zero, and the filtered count under two keys.
        // For example, three PATH mods with one matching the query give 1 in both count fields.
        root.addProperty(strings[14], 0);
        root.addProperty(strings[24], filteredMods.size());
        root.addProperty(strings[22], filteredMods.size());

        return prettyGson.toJson(root);
    }

    /**
     * A bootstrap with the shape that StringConcatFactory.makeConcatWithConstants expects. It
     * passes the recipe in params3 and table entries 10 and 9 as the constants.
     */
    private static CallSite bootstrapConcat(MethodHandles.Lookup params0, String params1, MethodType params2, String params3) {
        try {
            Object[] localObject = new Object[2];
            localObject[0] = strings[10];
            localObject[1] = strings[9];
            return StringConcatFactory.makeConcatWithConstants(params0, params1, params2, params3, localObject);
        } catch (Throwable localThrowable) {
            // Any Throwable is rethrown unchanged rather than wrapped.
            throw rethrow(localThrowable);
        }
    }

    /**
     * Same as bootstrapConcat, but passes table entries 7 and 6 as the constants.
     */
    private static CallSite bootstrapConcatWithStrings(MethodHandles.Lookup params0, String params1, MethodType params2, String params3) {
        try {
            Object[] localObject = new Object[2];
            localObject[0] = strings[7];
            localObject[1] = strings[6];
            return StringConcatFactory.makeConcatWithConstants(params0, params1, params2, params3, localObject);
        } catch (Throwable localThrowable) {
            throw rethrow(localThrowable);
        }
    }

    /**
     * The unchecked cast to T is erased, so a checked exception propagates without being declared.
     * The RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable falseThrownObject) throws T {
        throw (T) falseThrownObject;
    }

    private static String stringSite(java.lang.String p0) {
        // Slot 0 caches the linked call site. The first call links it, and if linking fails the
        // error is cached so every later call rethrows that same LinkageError.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(stringHandle(), MethodHandles.lookup(),
                    "", singleStringType(), ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the exact (String)String type, which Linkage.site checks against
            // singleStringType when linking.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static MethodHandle stringHandle() {
        // Slot 1 caches the bootstrap handle, which is looked up with the signature from
        // bootstrapType.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ModListProvider.class, "",
                        bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Reflective failures are converted by Linkage.failure into a matching
                // LinkageError so they can be cached like other linkage errors.
                linked = Linkage.keep(1, null, Linkage.failure(e));
            } catch (LinkageError e) {
                linked = Linkage.keep(1, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType bootstrapType() {
        // Builds the type (Lookup, String, MethodType, String)CallSite, which matches the
        // parameters of bootstrapConcat.
        Class<?>[] c = new Class<?>[4];
        c[0] = java.lang.invoke.MethodHandles.Lookup.class;
        c[1] = String.class;
        c[2] = java.lang.invoke.MethodType.class;
        c[3] = String.class;
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, c);
    }

    private static java.lang.invoke.MethodType singleStringType() {
        // Builds the type (String)String.
        Class<?>[] c = new Class<?>[1];
        c[0] = String.class;
        return java.lang.invoke.MethodType.methodType(String.class, c);
    }

    private static java.lang.String pairSite(java.lang.String p0, java.lang.String p1) {
        // Works like stringSite, but for a two-string call site kept in slot 2, with its bootstrap
        // handle kept in slot 3.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(pairHandle(), MethodHandles.lookup(),
                    "", pairStringType(), ""), null);
            } catch (LinkageError e) {
                linked = Linkage.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static java.lang.invoke.MethodHandle pairHandle() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(ModListProvider.class, "",
                        bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                linked = Linkage.keep(3, null, Linkage.failure(e));
            } catch (LinkageError e) {
                linked = Linkage.keep(3, null, e);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType pairStringType() {
        // Builds the type (String, String)String.
        Class<?>[] c = new Class<?>[2];
        c[0] = String.class;
        c[1] = String.class;
        return java.lang.invoke.MethodType.methodType(String.class, c);
    }

    /**
     * An immutable holder for either a linked value or the error raised while linking it. Slots 0
     * and 2 hold call sites, and slots 1 and 3 hold bootstrap handles.
     */
    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int index, Object value, LinkageError error) {
            // compareAndSet keeps only the first stored entry. A thread that loses the race
            // returns the winner's entry, so concurrent callers all agree on one result.
            cells.compareAndSet(index, null, new Linkage(value, error));
            return cells.get(index);
        }

        Object get() {
            // A cached error is rethrown on every access.
            if (error != null) throw error;
            return value;
        }

        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                // The arguments are (lookup, name, type, recipe). Index 2 is the expected
                // MethodType, which the linked target must equal exactly.
                Object value = bootstrap.invokeWithArguments(arguments);
                if (!(value instanceof java.lang.invoke.CallSite)) throw new ClassCastException();
                if (!((java.lang.invoke.CallSite) value).getTarget().type().equals(arguments[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return value;
            } catch (Error e) {
                // Errors pass through unchanged, and other throwables are wrapped in
                // BootstrapMethodError.
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires a bootstrap that takes at least two parameters with a Lookup first. Its
                // result is then passed through an identity handle for the class in arguments[2],
                // which converts it to that type.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0)
                        != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return java.lang.invoke.MethodHandles.identity((Class<?>) arguments[2]).invoke(
                    bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException e) {
            // A cause that is already a LinkageError is returned directly. Otherwise each
            // reflective exception maps to its matching error, and any other type maps to
            // IncompatibleClassChangeError.
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError out = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) out = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) out = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) out = new NoSuchFieldError(e.getMessage());
            // The new error's cause is the original cause when there is one, otherwise the
            // exception itself.
            out.initCause(e.getCause() == null ? e : e.getCause());
            return out;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // Rethrows t unchanged through an erased cast, in the same way as rethrow.
            throw (T) t;
        }
    }

}
