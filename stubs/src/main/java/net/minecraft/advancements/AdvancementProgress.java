// Stand-in for Minecraft's AdvancementProgress: only the members this mod uses.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

public class AdvancementProgress {
    /**
     * Never filled, so never done.
     */
    private final Map<String, CriterionProgress> criteria = new HashMap<>();

    public boolean isDone() { return !criteria.isEmpty() && criteria.values().stream().allMatch(CriterionProgress::isDone); }

    public CriterionProgress getCriterion(String name) { return criteria.get(name); }
}
