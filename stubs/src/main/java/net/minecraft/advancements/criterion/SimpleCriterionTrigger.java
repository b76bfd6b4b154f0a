// Stand-in for Minecraft's SimpleCriterionTrigger: only the members this mod uses.
package net.minecraft.advancements.criterion;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements net.minecraft.advancements.triggers.CriterionTrigger<T> {
    private final List<T> listeners = new ArrayList<>();

    public void addPlayerListener(T instance) { listeners.add(instance); }

    protected void trigger(ServerPlayer player, Predicate<T> test) {
        // The test results are dropped and player is ignored, unlike Minecraft, which awards
        // matching criteria to that player.
        for (T instance : List.copyOf(listeners)) test.test(instance);
    }

    public interface SimpleInstance {
        Optional<ContextAwarePredicate> player();
    }
}
