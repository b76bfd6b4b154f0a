// Stand-in for Fabric API's Event: only the members this mod uses.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    /**
     * Listeners are never invoked.
     */
    public void register(T listener) {
        this.listeners.add(listener);
    }
}
