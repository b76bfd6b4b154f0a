// Stand-in for Minecraft's MemoryStatus: only the members this mod uses.
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus {
    VALUE_PRESENT, VALUE_ABSENT, REGISTERED;
}
