/*
 * Adds two chaining setters to block properties that return the same instance.
 * createPropertiesLight sets explosion resistance to three times its argument, so 2 gives 6.
 * createProperties sets destroy time and raises resistance to at least five times it, so destroy
 * time 3 with resistance 10 gives 15. Calling createPropertiesLight afterwards can undo that
 * floor.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.state;

import net.dorrotix.exotelcraft.PropertiesFactory;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BlockBehaviour.Properties.class)
public class BlockBehaviour_PropertiesMixin implements PropertiesFactory {
    @Shadow float destroyTime;
    @Shadow float explosionResistance;
    @Override
    public BlockBehaviour.Properties createPropertiesLight(float explosionResistance) {
        this.explosionResistance = explosionResistance * 3;
        return ((BlockBehaviour.Properties) (Object) this);
    }

    @Override
    public BlockBehaviour.Properties createProperties(float destroyTime) {
        this.destroyTime = destroyTime;
        if (this.explosionResistance < destroyTime * 5) this.explosionResistance = destroyTime * 5;
        return ((BlockBehaviour.Properties) (Object) this);
    }
}
