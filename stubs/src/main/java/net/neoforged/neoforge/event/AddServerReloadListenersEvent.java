// Stand-in for NeoForge's AddServerReloadListenersEvent: only the members this mod uses.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class AddServerReloadListenersEvent extends Event {
}
