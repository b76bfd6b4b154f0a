package net.dorrotix.exotelcraft.platform;

import java.util.ServiceLoader;

import net.dorrotix.exotelcraft.platform.services.IPlatformHelper;

/**
 * Entry point to the loader-specific helpers: the helper a loader registers as a service, else
 * the NeoForge one.
 */
public class Services {

    /**
     * findFirst takes the first registered provider; orElseGet builds the fallback only when none
     * is registered.
     */
    public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class).findFirst().orElseGet(ForgePlatformHelper::new);
}
