/*
 * Adds two builder methods to Item.Properties. Both go through its own component method and return
 * the Properties instance for chaining.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import net.dorrotix.exotelcraft.ExperienceValue;
import net.dorrotix.exotelcraft.ModDataComponents;
import net.dorrotix.exotelcraft.ItemPropertiesAccess;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = Item.Properties.class, priority = 1)
public abstract class ItemPropertiesMixin implements ItemPropertiesAccess {
    @Shadow public abstract <T> Item.Properties component(DataComponentType<T> dataComponentType, T object);

    @Override
    public <T> Item.Properties withoutComponent(DataComponentType<T> component) {
        // Hands null to component, so the outcome for this type rests on how component treats a
        // null value; the builder is cast back to return itself.
        component(component, null);
        return (Item.Properties)((Object)this);
    }

    @Override
    public Item.Properties experienceExchangeValue(float experience) {
        // Wraps the experience in an ExperienceValue under EXPERIENCE_VALUE; for example, 2.5f is
        // stored as new ExperienceValue(2.5f).
        return component(ModDataComponents.EXPERIENCE_VALUE, new ExperienceValue(experience));
    }
}
