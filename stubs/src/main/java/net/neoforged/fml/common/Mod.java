// Stand-in for NeoForge FML's Mod: only the members this mod uses.
package net.neoforged.fml.common;

public @interface Mod {
}
