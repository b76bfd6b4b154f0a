/*
 * Adds two builder methods to item properties through ItemPropertiesAccess. One writes null into
 * the component builder for a given type. The other stores an experience exchange value as a
 * FloatComponent. Both return the same properties object so calls can be chained.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import net.dorrotix.exotelcraft.ItemPropertiesAccess;
import net.dorrotix.exotelcraft.DataComponents2;
import net.dorrotix.exotelcraft.FloatComponent;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = Item.Properties.class,priority = 1)
public abstract class ItemPropertiesMixin implements ItemPropertiesAccess {

    @Shadow public abstract <T> Item.Properties component(DataComponentType<T> dataComponentType, T object);

    @Shadow @Final private DataComponentMap.Builder components;

    @Override
    public <T> Item.Properties withoutComponent(DataComponentType<T> dataComponentType) {
        // Passes null to the builder's set for this type, replacing whatever value was set for it
        // earlier.
        this.components.set(dataComponentType, null);
        return (Item.Properties)(Object)this;
    }

    @Override
    public Item.Properties experienceExchangeValue(float f) {
        // Goes through the shadowed component method, so the float is stored like any other
        // component.
        return this.component(DataComponents2.floatComponent, new FloatComponent(f));
    }
}
