// Stand-in for NeoForge's NeoForge: only the members this mod uses.
package net.neoforged.neoforge.common;

public class NeoForge {
}
