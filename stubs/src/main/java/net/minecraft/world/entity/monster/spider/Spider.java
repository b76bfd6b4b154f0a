// Stand-in for Minecraft's Spider: only the members this mod uses.
package net.minecraft.world.entity.monster.spider;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Spider extends Monster {
    /**
     * Plain monster attributes, without Minecraft's spider health, speed.
     */
    public static AttributeSupplier.Builder createAttributes() { return Monster.createMonsterAttributes(); }

    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }

}
