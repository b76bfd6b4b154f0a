/*
 * Works out which data packs and feature flags a world loads. configureDataPacks reloads the
 * repository and either picks the single pack at decodedStrings[0] or merges the stored enabled
 * ids with packs that add themselves automatically, keeping only packs whose requested flags are
 * allowed. applySelection then pushes that choice into the repository, adds feature packs for
 * enabled flags no selected pack requests yet, and records the result. The repository's selected
 * set is shared state: applySelection writes it, enableFeaturePacks reads and replaces it, and
 * buildDataPackConfig reads it last.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.DataPackConfig;
import net.minecraft.world.level.WorldDataConfiguration;

import org.slf4j.Logger;

public class DataPackSelector {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static WorldDataConfiguration configureDataPacks(PackRepository packRepository, WorldDataConfiguration dataConfiguration, boolean fixerUpper, boolean cracked) {
        DataPackConfig datapackconfig = dataConfiguration.dataPacks();
        // With fixerUpper true, the starting features are empty but any flag passes the pack check
        // below; for example, a pack requesting any flag is accepted, yet the final flags hold
        // only what the selected packs request.
        FeatureFlagSet featureflagset = fixerUpper ? FeatureFlagSet.of() : dataConfiguration.enabledFeatures();
        FeatureFlagSet featureflagset1 = fixerUpper ? FeatureFlags.REGISTRY.allFlags() : dataConfiguration.enabledFeatures();
        // Reloading first means the availability checks below see the repository's current packs.
        packRepository.reload();
        if (cracked) {
            // This branch ignores the stored config and passes false, so no unselected ids are
            // exported as disabled.
            return applySelection(packRepository, List.of(decodedStrings[0]), featureflagset, false);
        } else {
            // Insertion order keeps the stored enabled order, and duplicates collapse.
            Set<String> set = Sets.newLinkedHashSet();

            for(String s : datapackconfig.getEnabled()) {
                if (packRepository.isAvailable(s)) {
                    set.add(s);
                } else {
                    // Enabled ids that are no longer available are logged and skipped, not kept.
                    LOGGER.warn(decodedStrings[1], s);
                }
            }

            for(Pack pack : packRepository.getAvailablePacks()) {
                String s1 = pack.getId();
                // Ids listed as disabled are neither added automatically nor removed here.
                if (!datapackconfig.getDisabled().contains(s1)) {
                    FeatureFlagSet featureflagset2 = pack.getRequestedFeatures();
                    // Membership is read before any add, so a pack added just above is not put
                    // through the removal check again.
                    boolean flag = set.contains(s1);
                    if (!flag && pack.getPackSource().shouldAddAutomatically()) {
                        if (featureflagset2.isSubsetOf(featureflagset1)) {
                            LOGGER.info(decodedStrings[2], s1);
                            set.add(s1);
                        } else {
                            LOGGER.info(decodedStrings[3], s1, FeatureFlags.printMissingFlags(featureflagset1, featureflagset2));
                        }
                    }

                    // A previously enabled pack that asks for flags outside the allowed set is
                    // dropped.
                    if (flag && !featureflagset2.isSubsetOf(featureflagset1)) {
                        LOGGER.warn(decodedStrings[4], s1, FeatureFlags.printMissingFlags(featureflagset1, featureflagset2));
                        set.remove(s1);
                    }
                }
            }

            // If every pack was filtered out, the single id at decodedStrings[0] is used so the
            // selection is not empty.
            if (set.isEmpty()) {
                LOGGER.info(decodedStrings[5]);
                set.add(decodedStrings[0]);
            }

            return applySelection(packRepository, set, featureflagset, true);
        }
    }

    private static WorldDataConfiguration applySelection(PackRepository packRepository, Collection<String> enabledPacks, FeatureFlagSet enabledFeatures, boolean validateRegistryElements) {
        // The selection must be set first, since enableFeaturePacks reads both the selected ids
        // and the flags they request.
        packRepository.setSelected(enabledPacks);
        enableFeaturePacks(packRepository, enabledFeatures);
        DataPackConfig datapackconfig = buildDataPackConfig(packRepository, validateRegistryElements);
        // The stored flags are the union of what the selected packs request and the enabled
        // features passed in.
        FeatureFlagSet featureflagset = packRepository.getRequestedFeatureFlags().join(enabledFeatures);
        return new WorldDataConfiguration(datapackconfig, featureflagset);
    }

    private static void enableFeaturePacks(PackRepository packRepository, FeatureFlagSet enabledFeatures) {
        // These are flags that are enabled but not yet requested by any selected pack; if there
        // are none, the selection stays as it is.
        FeatureFlagSet featureflagset = enabledFeatures.subtract(packRepository.getRequestedFeatureFlags());
        if (!featureflagset.isEmpty()) {
            Set<String> set = new ObjectArraySet<>(packRepository.getSelectedIds());

            for(Pack pack : packRepository.getAvailablePacks()) {
                // The scan stops once every missing flag has been covered.
                if (featureflagset.isEmpty()) {
                    break;
                }

                if (pack.getPackSource() == PackSource.FEATURE) {
                    String s = pack.getId();
                    FeatureFlagSet featureflagset1 = pack.getRequestedFeatures();
                    // A feature pack qualifies only if it covers a missing flag and asks for
                    // nothing beyond the enabled features; with {a} missing and {a,b} enabled, a
                    // pack asking {a,b} qualifies but one asking {a,c} does not.
                    if (!featureflagset1.isEmpty() && featureflagset1.intersects(featureflagset) && featureflagset1.isSubsetOf(enabledFeatures)) {
                        if (!set.add(s)) {
                            // Adding an id already in the set returns false, and this branch
                            // treats that as an illegal state.
                            throw new IllegalStateException("" + s + "");
                        }

                        LOGGER.info(decodedStrings[6], s);
                        // Covered flags are removed so later packs are chosen only for flags still
                        // missing.
                        featureflagset = featureflagset.subtract(featureflagset1);
                    }
                }
            }

            packRepository.setSelected(set);
        }
    }

    public static DataPackConfig buildDataPackConfig(PackRepository packRepository, boolean exportHidden) {
        Collection<String> collection = packRepository.getSelectedIds();
        ImmutableList<String> immutablelist = ImmutableList.copyOf(collection);
        // With exportHidden true, every available id not selected is recorded as disabled;
        // otherwise the disabled list is empty.
        List<String> list = exportHidden ? packRepository.getAvailableIds().stream().filter((id) -> {
            return !collection.contains(id);
        }).toList() : List.of();
        return new DataPackConfig(immutablelist, list);
    }

    // Decodes an encoded string table entry in place
    private static String decodeString(char[] encoded, long seed, int seedBits) {
        // Each char is XORed with a rolling int, the low 32 bits of seed and the complement of its
        // index; the rolling int is then rotated left by 3 and mixed with the index. The input
        // array is overwritten.
        int i = seedBits;
        for (int j = 0; j < encoded.length; j++) {
            encoded[j] ^= i ^ (int) seed ^ ~j;
            i = Integer.rotateLeft(i, 3) ^ (j * 1850440538);
            seed ^= (long) j;
        }
        return new String(encoded);
    }

    private static void fillStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0x6acaedc42a7a2f90L ^ 0xcd080baa9f818953L, 391388633);
        decodedStrings[1] = decodeString("".toCharArray(), 0xabbc625b32607c95L ^ 0x1a9a82ea6b8dccf2L, 330664330);
        decodedStrings[2] = decodeString("".toCharArray(), 0x930c41aac524081cL ^ 0x76c04c809da88d68L, 1934520604);
        decodedStrings[3] = decodeString("".toCharArray(), 0xbc7a4d60df3a02ddL ^ 0xb7588409e4b62d5L, 133919399);
        decodedStrings[4] = decodeString("".toCharArray(), 0x4139d4b6d2a64621L ^ 0x24f77915c9ea867eL, 211067493);
        decodedStrings[5] = decodeString("".toCharArray(), 0x47e6cd96dde3cf46L ^ 0xca1273839c164ee1L, 1787495914);
        decodedStrings[6] = decodeString("".toCharArray(), 0x681f941ca894cb4bL ^ 0xdc22e75062f00301L, -348597708);
    }

    private static final String[] decodedStrings;
    static {
        // The array must exist before fillStrings writes into it; both run once when the class
        // loads, before any method can read an entry.
        decodedStrings = new String[7];
        fillStrings();
    }
}
