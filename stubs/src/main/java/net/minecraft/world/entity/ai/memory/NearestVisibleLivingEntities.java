// Stand-in for Minecraft's NearestVisibleLivingEntities: only the members this mod uses.
package net.minecraft.world.entity.ai.memory;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;

/**
 * Skips Minecraft's line-of-sight test in findClosest, findAll and contains, so every listed
 * entity counts as visible.
 */
public class NearestVisibleLivingEntities {
    private final List<LivingEntity> nearbyEntities;

    public NearestVisibleLivingEntities(List<LivingEntity> nearbyEntities) {
        this.nearbyEntities = nearbyEntities;
    }

    public static NearestVisibleLivingEntities empty() { return new NearestVisibleLivingEntities(List.of()); }
    public Optional<LivingEntity> findClosest(Predicate<LivingEntity> predicate) { return this.nearbyEntities.stream().filter(predicate).findFirst(); }
    public Iterable<LivingEntity> findAll(Predicate<LivingEntity> predicate) { return this.nearbyEntities.stream().filter(predicate).toList(); }
    public boolean contains(LivingEntity entity) { return this.nearbyEntities.contains(entity); }
}
