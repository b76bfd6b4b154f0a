package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.LootTableHolder;
import net.minecraft.world.entity.monster.Witch;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Witch.class)
public class WitchMixin implements LootTableHolder {
    @Override
    public boolean isItAwkwardToMilk(){
        return true;
    }
}
