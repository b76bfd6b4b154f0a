// Stand-in for Fabric's ModMetadata: only the members this mod uses.
package net.fabricmc.loader.api.metadata;

import java.util.Collection;
import java.util.Optional;
import net.fabricmc.loader.api.Version;

public class ModMetadata {
    private final String id;
    private final Version version;
    private final String name;
    private final String description;
    private final Collection<Person> authors;
    private final String iconPath;

    public ModMetadata(String id, Version version, String name, String description, Collection<Person> authors, String iconPath) {
        this.id = id;
        this.version = version;
        this.name = name;
        this.description = description;
        this.authors = authors;
        this.iconPath = iconPath;
    }

    public String getId() {
        return id;
    }

    public Version getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Collection<Person> getAuthors() {
        return authors;
    }

    /**
     * Size is ignored, returning the one stored path; Fabric picks the icon nearest the requested
     * size.
     */
    public Optional<String> getIconPath(int size) {
        return Optional.ofNullable(iconPath);
    }
}
