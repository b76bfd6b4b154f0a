/*
 * Supplies a RuleSource registry; the default implementation returns null.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;

public interface RegistryProvider {
    default Registry<RuleSource> getRegistry(){
        return null;
    }
}
