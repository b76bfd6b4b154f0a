/*
 * Slime subclass that keeps all inherited slime behaviour and adds only a static attribute
 * builder.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.level.Level;

// The mod's slime.
public class SlimeEntity extends Slime {
    public SlimeEntity(EntityType<? extends SlimeEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Hands back the generic monster attribute set unchanged, with no slime-specific values added.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes();
    }
}
