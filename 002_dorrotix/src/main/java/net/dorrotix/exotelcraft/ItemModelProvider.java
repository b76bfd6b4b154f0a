/*
 * Maps an identifier to the item model used to render it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.resources.Identifier;

public interface ItemModelProvider {
    ItemModel getItemModel(Identifier id);
}
