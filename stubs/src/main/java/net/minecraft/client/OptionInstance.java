// Stand-in for Minecraft's OptionInstance: only the members this mod uses.
package net.minecraft.client;

import net.minecraft.client.gui.components.Tooltip;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initialValue) { this.value = initialValue; }

    public T get() { return this.value; }
    /**
     * Stores any value; Minecraft validates it and runs the option's change callback.
     */
    public void set(T value) { this.value = value; }

    @FunctionalInterface
    public interface TooltipSupplier<T> {
        Tooltip apply(T value);
    }
}
