// Stand-in for Minecraft's ItemLore: only the members this mod uses.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.network.chat.Component;

public record ItemLore(List<Component> lines) {
}
