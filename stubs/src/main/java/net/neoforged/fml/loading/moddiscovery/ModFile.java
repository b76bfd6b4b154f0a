// Stand-in for NeoForge FML's ModFile: only the members this mod uses.
package net.neoforged.fml.loading.moddiscovery;

public class ModFile {
}
