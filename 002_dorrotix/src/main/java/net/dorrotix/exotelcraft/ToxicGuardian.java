package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.level.Level;

// The toxifin, the mod's guardian in its toxic variant (its own sounds), and the base of the mod's guardians,
// which 001 calls AbstractGuardianEntity.
public class ToxicGuardian extends Guardian {
    public ToxicGuardian(EntityType<? extends ToxicGuardian> type, Level level) {
        super(type, level);
    }

    /**
     * Always true for this class, so every instance counts as the variant.
     */
    public boolean isVariant() {
        return true;
    }

    /**
     * These are the plain vanilla guardian attributes, with no stat changes for the variant.
     */
    public static AttributeSupplier.Builder createGuardianAttributes() {
        return Guardian.createAttributes();
    }
}
