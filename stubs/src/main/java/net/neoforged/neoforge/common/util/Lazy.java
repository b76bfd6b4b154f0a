// Stand-in for NeoForge's Lazy: only the members this mod uses.
package net.neoforged.neoforge.common.util;

public class Lazy {
}
