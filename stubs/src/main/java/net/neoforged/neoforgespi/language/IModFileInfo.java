// Stand-in for NeoForge's IModFileInfo: only the members this mod uses.
package net.neoforged.neoforgespi.language;

import net.neoforged.neoforgespi.locating.IModFile;

public class IModFileInfo {
    private final IModFile file;
    private final String license;

    public IModFileInfo(IModFile file, String license) {
        this.file = file;
        this.license = license;
    }

    public IModFile getFile() {
        return file;
    }

    public String getLicense() {
        return license;
    }
}
