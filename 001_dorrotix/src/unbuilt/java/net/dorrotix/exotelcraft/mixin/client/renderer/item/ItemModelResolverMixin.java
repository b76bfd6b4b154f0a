/*
 * Exposes ItemModelResolver's protected getItemModel as the public ItemModelLookup.get, so other
 * code can cast a resolver to ItemModelLookup and fetch the model for an identifier.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.item;

import net.dorrotix.exotelcraft.ItemModelLookup;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ItemModelResolver.class)
public abstract class ItemModelResolverMixin implements ItemModelLookup {

    /**
     * Abstract shadow bound to the target's own method; get simply delegates to it.
     */
    @Shadow
    protected abstract ItemModel getItemModel(Identifier identifier);

    @Override
    public ItemModel get(Identifier identifier) {
        return getItemModel(identifier);
    }
}
