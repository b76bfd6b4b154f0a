/*
 * Gives access to a world's custom sky, which may be empty, and to its lists of unlocked, active
 * and unlocked world effects.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;

public interface WorldEffectsAccess {
    Optional<CubeSkies.Sky> getSky();

    void setUnlockedEffects(List<Unlockable> effectList);

    void setActiveEffects(List<Unlockable> effectList);

    void setSky(Optional<CubeSkies.Sky> sky);

    void setUnlockedWorldEffects(List<Unlockable> effectList);
}
