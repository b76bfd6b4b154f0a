// Stand-in for Minecraft's Explosion: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import org.jspecify.annotations.Nullable;

public interface Explosion {
    /**
     * Always null here, unlike Minecraft.
     */
    static DamageSource getDefaultDamageSource(Level level, @Nullable Entity source) { return null; }
}
