// Stand-in for Minecraft's RunOne: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;

public class RunOne<E extends LivingEntity> extends Behavior<E> {
    private final List<Pair<? extends BehaviorControl<? super E>, Integer>> entries;

    /**
     * Entries are kept but never run, unlike Minecraft's weighted pick.
     */
    public RunOne(List<Pair<? extends BehaviorControl<? super E>, Integer>> entries) {
        super(ImmutableMap.of());
        this.entries = entries;
    }
}
