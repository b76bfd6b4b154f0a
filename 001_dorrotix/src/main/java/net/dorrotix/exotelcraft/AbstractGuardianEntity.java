package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's guardians (002's ToxicGuardian): a guardian that is either the plain kind or the mod's variant (its own sounds).
public abstract class AbstractGuardianEntity extends ToxicGuardian {
    /**
     * Set once in the constructor; isVariant returns it unchanged for the entity's whole life.
     */
    private final boolean variant;

    protected AbstractGuardianEntity(EntityType<? extends AbstractGuardianEntity> type, Level level, boolean variant) {
        super(type, level);
        this.variant = variant;
    }

    @Override
    public boolean isVariant() {
        return this.variant;
    }
}
