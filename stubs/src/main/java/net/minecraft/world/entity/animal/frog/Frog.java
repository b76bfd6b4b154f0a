// Stand-in for Minecraft's Frog: only the members this mod uses.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import java.util.Optional;
import net.minecraft.world.entity.Entity;

public class Frog extends Animal {
    public Frog(EntityType<? extends Frog> type, Level level) {
        super(type, level);
    }

    public Optional<Entity> getTongueTarget() { return Optional.empty(); }
}
