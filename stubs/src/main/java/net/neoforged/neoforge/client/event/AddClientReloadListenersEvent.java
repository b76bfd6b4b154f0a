// Stand-in for NeoForge's AddClientReloadListenersEvent: only the members this mod uses.
package net.neoforged.neoforge.client.event;

public class AddClientReloadListenersEvent {
}
