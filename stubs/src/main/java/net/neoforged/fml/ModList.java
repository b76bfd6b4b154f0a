// Stand-in for NeoForge FML's ModList: only the members this mod uses.
package net.neoforged.fml;

public class ModList {
}
