/*
 * Exposes the resolver's private modelGetter through ItemModelProvider, so other code can turn an
 * identifier into an ItemModel. getItemModel returns exactly what that function yields, with no
 * caching or null handling of its own.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.item;

import java.util.function.Function;

import net.dorrotix.exotelcraft.ItemModelProvider;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ItemModelResolver.class)
public class ItemModelResolverMixin
    implements ItemModelProvider
{

    @Shadow
    @Final
    private Function<Identifier, ItemModel> modelGetter;

    @Override
    public ItemModel getItemModel(final Identifier identifier) { return this.modelGetter.apply(identifier); }

}
