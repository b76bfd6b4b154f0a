// Stand-in for Minecraft's BlockableEventLoop: only the members this mod uses.
package net.minecraft.util.thread;

public class BlockableEventLoop<T> {
}
