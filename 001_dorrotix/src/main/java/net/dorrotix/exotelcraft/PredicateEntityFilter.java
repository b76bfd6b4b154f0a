/*
 * Accepts an entity when the inherited selector is null or approves it in the given level, and
 * ignores the source entity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;

public class PredicateEntityFilter extends TargetingConditions2 {
    public PredicateEntityFilter() {
        super(false);
    }

    @Override
    public <T extends Entity & TargetableEntity> boolean test2(ServerLevel level, @Nullable Entity source, Entity entity) {
        return (selector==null||selector.test(entity, level));
    }
}
