/*
 * Fluent builder contract for a registry: feature and default-value calls return a builder for
 * chaining, and build() yields a Supplier of the finished Registry.
 */
package net.dorrotix.exotelcraft.core.registry.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;

public interface RegistryBuilder<T> {

    <X> RegistryBuilder<T> withFeature(RegistryFeatureType<X> feature, X buildingInstance);

    RegistryBuilder<T> withFeature(RegistryFeatureType<Void> feature);

    RegistryBuilder<T> withDefaultValue(String key, Supplier<T> supplier);

    Supplier<Registry<T>> build();
}
