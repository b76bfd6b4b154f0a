/*
 * Checks that a ShootingItem and a ThrowableEntityItem, each built with an overridden description
 * key, name a fresh stack holding no entity data by that key, so such a stack falls back to the
 * item's own name.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ShootingItemTest {
    @Test
    void aStackWithoutEntityDataIsNamedAfterItsItem() {
        Item shooter = new ShootingItem(new Item.Properties().overrideDescription("item.test.shooter"));
        assertEquals("item.test.shooter", shooter.getName(new ItemStack(shooter)).getString());

        Item thrower = new ThrowableEntityItem(new Item.Properties().overrideDescription("item.test.thrower"));
        assertEquals("item.test.thrower", thrower.getName(new ItemStack(thrower)).getString());
    }
}
