// Stand-in for NeoForge's IModInfo: only the members this mod uses.
package net.neoforged.neoforgespi.language;

import java.util.Optional;

/**
 * A concrete class that stores its values here, while NeoForge declares IModInfo as an interface
 * that its loader implements.
 */
public class IModInfo {
    private final IModFileInfo owningFile;
    private final String modId;
    private final String displayName;
    private final String description;
    private final String version;
    private final Optional<String> logoFile;
    private final IConfigurable config;

    public IModInfo(IModFileInfo owningFile, String modId, String displayName, String description, String version, Optional<String> logoFile, IConfigurable config) {
        this.owningFile = owningFile;
        this.modId = modId;
        this.displayName = displayName;
        this.description = description;
        this.version = version;
        this.logoFile = logoFile;
        this.config = config;
    }

    public IModFileInfo getOwningFile() {
        return owningFile;
    }

    public String getModId() {
        return modId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public Optional<String> getLogoFile() {
        return logoFile;
    }

    public IConfigurable getConfig() {
        return config;
    }
}
