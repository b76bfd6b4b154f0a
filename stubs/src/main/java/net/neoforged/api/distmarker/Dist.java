// Stand-in for NeoForge other's Dist: only the members this mod uses.
package net.neoforged.api.distmarker;

public class Dist {
}
