// Stand-in for Minecraft's AgeableMob: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerLevel;

public class AgeableMob extends PathfinderMob {
    public AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    private int age;

    public int getAge() { return this.age; }
    public void setAge(int age) { this.age = age; }
    @Override
    public boolean isBaby() { return this.age < 0; }
    @Override
    public void setBaby(boolean baby) { setAge(baby ? -24000 : 0); }
    protected void ageBoundaryReached() { }
    public boolean canBreed() { return false; }
    /**
     * Returns null here; in Minecraft this method is abstract.
     */
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return null; }
}
