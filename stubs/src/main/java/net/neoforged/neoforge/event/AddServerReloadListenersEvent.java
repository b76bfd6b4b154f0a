// Stand-in for NeoForge's AddServerReloadListenersEvent: only the members this mod uses.
package net.neoforged.neoforge.event;

public class AddServerReloadListenersEvent {
}
