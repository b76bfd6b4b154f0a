package net.dorrotix.exotelcraft;

import java.nio.file.Path;
import java.util.List;

public interface ResourceSource2 {
    String getPackName();
    boolean hasResource(String packName);
    boolean isBuiltIn();
    String getDescription2();

    String mapResourceName(String org);

    Path resolvePath(String path, String name);
    List<Path> listPaths(String s);
}
