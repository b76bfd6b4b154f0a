// Stand-in for Minecraft's RegistrationInfo: only the members this mod uses.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

public record RegistrationInfo(java.util.Optional<Object> knownPackInfo, Lifecycle lifecycle) {
    public static final RegistrationInfo BUILT_IN = new RegistrationInfo(java.util.Optional.empty(), Lifecycle.stable());
}
