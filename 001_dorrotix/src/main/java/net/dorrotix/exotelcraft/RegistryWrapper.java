/*
 * Turns typed keys into matching typed slot and consumer views.
 */
package net.dorrotix.exotelcraft;

public interface RegistryWrapper {
   <V> ValueSlot<V> asRegistryEntry(DataKey<V> key);

   <V> ValueConsumer<V> asHolderReference(ValueConsumerKey<V> value);
}
