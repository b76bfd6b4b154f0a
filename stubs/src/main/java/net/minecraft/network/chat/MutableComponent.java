// Stand-in for Minecraft's MutableComponent: only the members this mod uses.
package net.minecraft.network.chat;

public interface MutableComponent {
}
