// Stand-in for Minecraft's Nameable: only the members this mod uses.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component getName();
}
