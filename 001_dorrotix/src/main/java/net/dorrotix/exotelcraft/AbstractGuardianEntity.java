package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.level.Level;

// The mod's guardians: a guardian that is either the plain kind or the mod's variant (its own sounds).
public abstract class AbstractGuardianEntity extends Guardian {
    private final boolean variant;

    protected AbstractGuardianEntity(EntityType<? extends AbstractGuardianEntity> type, Level level, boolean variant) {
        super(type, level);
        this.variant = variant;
    }

    public boolean isVariant() {
        return this.variant;
    }

    public static AttributeSupplier.Builder createGuardianAttributes() {
        return Guardian.createAttributes();
    }
}
