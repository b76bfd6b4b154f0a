/*
 * Declares a lookup that a chest renderer uses to pick a class_4730 from a block entity and a
 * chest type.
 */
package net.dorrotix.exotelcraft.client.fabric.renderer;

import net.minecraft.class_2586;
import net.minecraft.class_2618;
import net.minecraft.class_2745;
import net.minecraft.class_4730;

public interface MaterialChest<T extends class_2586 & class_2618> {

    class_4730 getMaterial(T blockEntity, class_2745 chestType);
}
