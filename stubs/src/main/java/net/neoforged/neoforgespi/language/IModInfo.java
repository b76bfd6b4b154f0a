// Stand-in for NeoForge's IModInfo: only the members this mod uses.
package net.neoforged.neoforgespi.language;

import java.util.Optional;

public interface IModInfo {
    IModFileInfo getOwningFile();

    String getModId();

    String getDisplayName();

    String getDescription();

    Object getVersion();

    Optional<String> getLogoFile();

    IConfigurable getConfig();
}
