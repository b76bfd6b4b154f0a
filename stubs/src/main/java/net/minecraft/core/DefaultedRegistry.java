// Stand-in for Minecraft's DefaultedRegistry: only the members this mod uses.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface DefaultedRegistry<T> extends Registry<T> {
    Identifier getDefaultKey();
}
