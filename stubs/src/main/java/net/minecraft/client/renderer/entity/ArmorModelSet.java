// Stand-in for Minecraft's ArmorModelSet: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.ImmutableMap;
import java.util.function.Function;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public record ArmorModelSet<T>(T head, T chest, T legs, T feet) {
    public <U> ArmorModelSet<U> map(Function<? super T, ? extends U> mapper) {
        return new ArmorModelSet<>(mapper.apply(this.head), mapper.apply(this.chest), mapper.apply(this.legs), mapper.apply(this.feet));
    }

    public void putFrom(ArmorModelSet<LayerDefinition> layers, ImmutableMap.Builder<T, LayerDefinition> builder) {
        builder.put(this.head, layers.head());
        builder.put(this.chest, layers.chest());
        builder.put(this.legs, layers.legs());
        builder.put(this.feet, layers.feet());
    }

    public static <M> ArmorModelSet<M> bake(ArmorModelSet<ModelLayerLocation> locations, EntityModelSet modelSet, Function<ModelPart, ? extends M> factory) {
        return locations.map(location -> factory.apply(modelSet.bakeLayer(location)));
    }
}
