// Stand-in for NeoForge SPI's IModInfo: only the members this mod uses.
package net.neoforged.neoforgespi.language;

public class IModInfo {
}
