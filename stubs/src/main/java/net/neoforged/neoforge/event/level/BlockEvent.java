// Stand-in for NeoForge's BlockEvent: only the members this mod uses.
package net.neoforged.neoforge.event.level;

public class BlockEvent {
    public static class BlockToolModificationEvent {
    }
}
