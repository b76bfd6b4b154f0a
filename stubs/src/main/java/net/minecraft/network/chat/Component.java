// Stand-in for Minecraft's Component: only the members this mod uses.
package net.minecraft.network.chat;

public interface Component {
}
