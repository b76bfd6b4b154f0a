/*
 * Returns early for a null entity, then checks whether it is in water or a bubble column.
 */
package net.dorrotix.exotelcraft.procedures;

import net.minecraft.world.entity.Entity;

public class IceBombIce {
	public static void execute(Entity entity) {
		if (entity == null) {
			return;
		}
		while (entity.isInWaterOrBubble()) {
			break;
		}
	}
}
