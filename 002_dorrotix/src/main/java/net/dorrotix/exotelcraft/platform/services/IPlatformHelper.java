/*
 * Declares the loader-neutral operations the mod calls for platform name, loaded-mod checks,
 * environment and side queries, mod listing JSON and resource paths.
 */
package net.dorrotix.exotelcraft.platform.services;

import java.nio.file.Path;

public interface IPlatformHelper {

    String getPlatformName();

    boolean isModLoaded(String modId);

    boolean isDevelopmentEnvironment();

    boolean isClient();

    default void modMenuScreen(){
    };

    String getAllModsJsonWithModrinthFormat();

    String getAllModsJsonWithModrinthFormat(String searchWord);

    Path getModPath(String modId, String iconPath);

}
