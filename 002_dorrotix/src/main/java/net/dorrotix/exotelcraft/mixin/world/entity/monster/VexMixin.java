package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.monster.Vex;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Vex.class)
public class VexMixin implements TransformableEntity {
    @Override
    public boolean canTransformFly(){
        return true;
    }
}
