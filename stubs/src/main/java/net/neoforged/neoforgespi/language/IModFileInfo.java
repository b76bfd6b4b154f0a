// Stand-in for NeoForge SPI's IModFileInfo: only the members this mod uses.
package net.neoforged.neoforgespi.language;

public class IModFileInfo {
}
