package net.dorrotix.exotelcraft.more;

import net.dorrotix.exotelcraft.RuleSource;
import net.minecraft.core.Registry;

/**
 * Declares access to a registry of RuleSource entries; the default yields null, so callers must
 * handle its absence.
 */
public interface BuiltInRegistriesMore {
    default Registry<RuleSource> getRuleRegistry(){
        return null;
    }
}
