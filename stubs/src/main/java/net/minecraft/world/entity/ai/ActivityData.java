// Stand-in for Minecraft's ActivityData: only the members this mod uses.
package net.minecraft.world.entity.ai;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import com.google.common.collect.ImmutableList;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.schedule.Activity;

public record ActivityData<E extends LivingEntity>(Activity activity, int priority, ImmutableList<? extends BehaviorControl<? super E>> behaviors) {
    public static <E extends LivingEntity> ActivityData<E> create(Activity activity, int priority, ImmutableList<? extends BehaviorControl<? super E>> behaviors) {
        return new ActivityData<>(activity, priority, behaviors);
    }
    /**
     * memoryToErase is ignored here; Minecraft erases that memory when the activity stops.
     */
    public static <E extends LivingEntity> ActivityData<E> create(Activity activity, int priority, ImmutableList<? extends BehaviorControl<? super E>> behaviors, MemoryModuleType<?> memoryToErase) {
        return new ActivityData<>(activity, priority, behaviors);
    }
}
