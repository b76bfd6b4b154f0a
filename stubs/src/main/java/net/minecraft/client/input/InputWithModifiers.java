// Stand-in for Minecraft's InputWithModifiers: only the members this mod uses.
package net.minecraft.client.input;

public interface InputWithModifiers {
    int modifiers();

    default boolean hasShiftDown() { return (this.modifiers() & 1) != 0; }
    default boolean hasControlDown() { return (this.modifiers() & 2) != 0; }
    default boolean hasControlDownWithQuirk() { return this.hasControlDown(); }
}
