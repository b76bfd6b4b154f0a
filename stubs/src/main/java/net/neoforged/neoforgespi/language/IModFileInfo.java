// Stand-in for NeoForge's IModFileInfo: only the members this mod uses.
package net.neoforged.neoforgespi.language;

import net.neoforged.neoforgespi.locating.IModFile;

public interface IModFileInfo {
    IModFile getFile();

    String getLicense();
}
