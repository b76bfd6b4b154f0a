// Stand-in for Minecraft's GoalSelector: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();

    /**
     * The priority is ignored here, unlike Minecraft, which orders and runs goals by it.
     */
    public void addGoal(int priority, Goal goal) { this.goals.add(goal); }
    public void removeGoal(Goal goal) { this.goals.remove(goal); }
    public void removeAllGoals(Predicate<Goal> filter) { this.goals.removeIf(filter); }
}
