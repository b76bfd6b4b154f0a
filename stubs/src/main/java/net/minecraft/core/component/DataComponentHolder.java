// Stand-in for Minecraft's DataComponentHolder: only the members this mod uses.
package net.minecraft.core.component;

public interface DataComponentHolder extends DataComponentGetter {
    DataComponentMap getComponents();

    @Override
    default <T> T get(DataComponentType<? extends T> type) { return getComponents().get(type); }

    default boolean has(DataComponentType<?> type) { return getComponents().has(type); }
}
