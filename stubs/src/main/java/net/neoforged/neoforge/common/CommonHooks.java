// Stand-in for NeoForge's CommonHooks: only the members this mod uses.
package net.neoforged.neoforge.common;

public class CommonHooks {
}
