// Stand-in for Minecraft's AbstractPiglin: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class AbstractPiglin extends Monster {
    public AbstractPiglin(EntityType<? extends AbstractPiglin> type, Level level) {
        super(type, level);
    }

    public PiglinArmPose getArmPose() { return PiglinArmPose.DEFAULT; }
    public boolean isAdult() { return !isBaby(); }
    /**
     * Fixed false; Minecraft's piglin converts outside the Nether unless immune.
     */
    public boolean isConverting() { return false; }
    protected boolean isHoldingMeleeWeapon() { return false; }
}
