// Stand-in for Minecraft's WrittenBookContent: only the members this mod uses.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.server.network.Filterable;

public record WrittenBookContent(Filterable title, String author, int generation, List<Filterable> pages, boolean resolved) {
}
