// Stand-in for Minecraft's MemoryAccessor: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.Optional;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/**
 * Unlike Minecraft's accessor, which is built with its brain, this stub reads empty and drops
 * writes while brain is null.
 */
public final class MemoryAccessor<Value> {
    private final MemoryModuleType<Value> memoryType;
    private final MemoryStatus status;
    Brain<?> brain;

    MemoryAccessor(MemoryModuleType<Value> memoryType, MemoryStatus status) {
        this.memoryType = memoryType;
        this.status = status;
    }

    MemoryModuleType<Value> type() { return this.memoryType; }
    MemoryStatus status() { return this.status; }
    Optional<Value> value() { return this.brain == null ? Optional.empty() : this.brain.getMemory(this.memoryType); }

    public void set(Value value) { if (this.brain != null) this.brain.setMemory(this.memoryType, value); }
    public void setOrErase(Optional<Value> value) { if (this.brain != null) this.brain.setMemory(this.memoryType, value); }
    public void setWithExpiry(Value value, long ticks) { if (this.brain != null) this.brain.setMemoryWithExpiry(this.memoryType, value, ticks); }
    public void erase() { if (this.brain != null) this.brain.eraseMemory(this.memoryType); }
}
