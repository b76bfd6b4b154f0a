package net.dorrotix.exotelcraft.more;

import net.dorrotix.exotelcraft.voting.rules.Rule;
import net.minecraft.core.Registry;

public interface BuiltInRegistriesMore {
    /**
     * The default returns null, so callers must cope with a missing rule registry.
     */
    default Registry<Rule> getRuleRegistry(){
        return null;
    }
}
