package net.dorrotix.exotelcraft.core.registry.registries;

/**
 * A feature a registry can be built with (RegistryBuilder.withFeature); X is the building
 * instance the feature takes, Void where it takes none.
 */
public interface RegistryFeatureType<X> {
}
