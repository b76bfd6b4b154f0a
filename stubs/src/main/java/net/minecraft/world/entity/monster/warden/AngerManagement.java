// Stand-in for Minecraft's AngerManagement: only the members this mod uses.
package net.minecraft.world.entity.monster.warden;

import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class AngerManagement {

    public void tick(ServerLevel level, Predicate<Entity> suspectFilter) { }
    /**
     * Returns the offset and stores nothing; Minecraft returns the new anger total.
     */
    public int increaseAnger(Entity entity, int offset) { return offset; }
}
