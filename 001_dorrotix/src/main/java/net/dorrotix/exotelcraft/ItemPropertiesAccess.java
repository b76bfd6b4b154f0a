/*
 * Declares Item.Properties builder steps that drop a data component type or set an experience
 * exchange value.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;

public interface ItemPropertiesAccess {
   <T> Item.Properties withoutComponent(DataComponentType<T> c);

   Item.Properties experienceExchangeValue(float v);
}
