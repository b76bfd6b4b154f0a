// Stand-in for Minecraft's StorageDataSource: only the members this mod uses.
package net.minecraft.network.chat.contents.data;

import net.minecraft.resources.Identifier;

public record StorageDataSource(Identifier id) implements DataSource {
}
