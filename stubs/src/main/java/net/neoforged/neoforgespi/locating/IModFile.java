// Stand-in for NeoForge SPI's IModFile: only the members this mod uses.
package net.neoforged.neoforgespi.locating;

public class IModFile {
}
