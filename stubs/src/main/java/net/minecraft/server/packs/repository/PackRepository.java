// Stand-in for Minecraft's PackRepository: only the members this mod uses.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.world.flag.FeatureFlagSet;

public class PackRepository {
    private final Set<RepositorySource> sources;
    private Map<String, Pack> available = new LinkedHashMap<>();
    private List<Pack> selected = new ArrayList<>();

    public PackRepository(RepositorySource... sources) {
        this.sources = Set.of(sources);
    }

    public void reload() {
        List<String> selectedIds = new ArrayList<>(getSelectedIds());
        Map<String, Pack> packs = new LinkedHashMap<>();
        for (RepositorySource source : sources) source.loadPacks(pack -> packs.put(pack.getId(), pack));
        this.available = packs;
        setSelected(selectedIds);
    }

    /**
     * Keeps each given id that names an available pack, in the given order, and drops the rest;
     * unlike Minecraft, required packs are not added back.
     */
    public void setSelected(Collection<String> ids) {
        List<Pack> packs = new ArrayList<>();
        for (String id : ids) {
            Pack pack = available.get(id);
            if (pack != null) packs.add(pack);
        }
        this.selected = packs;
    }

    public boolean isAvailable(String id) {
        return available.containsKey(id);
    }

    public Collection<String> getAvailableIds() {
        return available.keySet();
    }

    public Collection<Pack> getAvailablePacks() {
        return available.values();
    }

    public Collection<String> getSelectedIds() {
        return selected.stream().map(Pack::getId).toList();
    }

    public Collection<Pack> getSelectedPacks() {
        return selected;
    }

    public FeatureFlagSet getRequestedFeatureFlags() {
        FeatureFlagSet flags = FeatureFlagSet.of();
        for (Pack pack : selected) flags = flags.join(pack.getRequestedFeatures());
        return flags;
    }
}
