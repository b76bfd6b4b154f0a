// Stand-in for Minecraft's MemoryModuleType: only the members this mod uses.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<T> {
}
