// Stand-in for Minecraft's Zombie: only the members this mod uses.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public static AttributeSupplier.Builder createAttributes() { return Monster.createMonsterAttributes(); }

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public Zombie(Level level) {
        this(EntityType.ZOMBIE, level);
    }

    public boolean isUnderWaterConverting() { return false; }
    /**
     * Does nothing here; Minecraft replaces this zombie with a new mob of the given type.
     */
    protected void convertToZombieType(ServerLevel level, EntityType<? extends Zombie> type) { }

    public static class ZombieGroupData implements net.minecraft.world.entity.SpawnGroupData {
        public final boolean isBaby;
        public final boolean canJoinJockey;

        public ZombieGroupData() {
            this(false, false);
        }

        public ZombieGroupData(boolean isBaby, boolean canJoinJockey) {
            this.isBaby = isBaby;
            this.canJoinJockey = canJoinJockey;
        }
    }
}
