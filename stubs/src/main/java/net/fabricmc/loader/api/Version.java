// Stand-in for Fabric's Version: only the members this mod uses.
package net.fabricmc.loader.api;

public class Version {
    private final String friendlyString;

    public Version(String friendlyString) {
        this.friendlyString = friendlyString;
    }

    public String getFriendlyString() {
        return friendlyString;
    }
}
