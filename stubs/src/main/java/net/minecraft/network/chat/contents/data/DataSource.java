// Stand-in for Minecraft's DataSource: only the members this mod uses.
package net.minecraft.network.chat.contents.data;

public interface DataSource {
}
