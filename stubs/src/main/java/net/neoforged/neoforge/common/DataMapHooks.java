// Stand-in for NeoForge's DataMapHooks: only the members this mod uses.
package net.neoforged.neoforge.common;

public class DataMapHooks {
}
