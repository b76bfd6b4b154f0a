/*
 * Service contract for registering an entity data serializer under a resource name.
 */
package net.dorrotix.exotelcraft.core.registry;

import javax.annotation.ParametersAreNonnullByDefault;

import net.dorrotix.exotelcraft.core.registry.util.$InternalRegUtils;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceLocation;

@ParametersAreNonnullByDefault
public interface EntityDataSerializerHelper {

    /**
     * The implementation is obtained from $InternalRegUtils.getOneAndOnlyService when the
     * interface is first initialised, so callers go through INSTANCE.register.
     */
    EntityDataSerializerHelper INSTANCE = $InternalRegUtils.getOneAndOnlyService(EntityDataSerializerHelper.class);

    <T> EntityDataSerializer<T> register(ResourceLocation name, EntityDataSerializer<T> serializer);
}
