/*
 * Block interaction contract for block entities that expose a SimpleContainer and name a title for
 * a carried block entity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;

public interface ContainerBlockEntityInterface extends BlockInteractionAction {

	SimpleContainer getInventory();

	Component getTitleFor(CarriedBlockEntity carriedBlockEntity);

}
