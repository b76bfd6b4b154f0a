// Stand-in for Minecraft's PatchedDataComponentMap: only the members this mod uses.
package net.minecraft.core.component;

import java.util.IdentityHashMap;

public class PatchedDataComponentMap extends DataComponentMap {
    /**
     * Copies the prototype's values flat; Minecraft keeps the prototype and stores changes as a
     * separate patch.
     */
    public PatchedDataComponentMap(DataComponentMap prototype) { super(new IdentityHashMap<>(prototype.values)); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) { return (T) (value == null ? values.remove(type) : values.put(type, value)); }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) { return (T) values.remove(type); }

    public PatchedDataComponentMap copy() { return new PatchedDataComponentMap(this); }
}
