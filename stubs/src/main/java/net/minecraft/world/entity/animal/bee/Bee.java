// Stand-in for Minecraft's Bee: only the members this mod uses.
package net.minecraft.world.entity.animal.bee;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Bee extends Animal {
    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    public static class BeeBecomeAngryTargetGoal extends NearestAttackableTargetGoal<Player> {
        public BeeBecomeAngryTargetGoal(Bee bee) {
            // Targets any player here; Minecraft limits this goal to players the bee is angry at.
            super(bee, Player.class, true);
        }
    }
}
