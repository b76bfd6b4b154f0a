package net.dorrotix.exotelcraft.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeSet;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

class MixinConfigTest {
    private static final String PACKAGE = "net.dorrotix.exotelcraft.mixin";

    @Test
    void configNamesEveryBuiltMixinAndEachLoads() throws Exception {
        URL url = getClass().getClassLoader().getResource("exotelcraft.mixins.json");
        assertNotNull(url, "exotelcraft.mixins.json ships with the mod");
        JsonObject config;
        try (InputStream in = url.openStream()) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        assertEquals(PACKAGE, config.get("package").getAsString());

        TreeSet<String> listed = new TreeSet<>();
        for (String side : new String[] {"mixins", "client"}) {
            JsonArray names = config.getAsJsonArray(side);
            names.forEach(name -> listed.add(name.getAsString()));
        }
        for (String name : listed) {
            Class.forName(PACKAGE + "." + name, false, getClass().getClassLoader());
        }

        Path classes = Path.of(url.toURI()).getParent();
        Path mixinDir = classes.resolve(PACKAGE.replace('.', '/'));
        TreeSet<String> built = new TreeSet<>();
        if (Files.isDirectory(mixinDir)) {
            try (Stream<Path> files = Files.walk(mixinDir)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    boolean isMixin = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1)
                            .contains("Lorg/spongepowered/asm/mixin/Mixin;");
                    String name = mixinDir.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    if (isMixin && !name.startsWith("specific.")) {
                        built.add(name);
                    }
                }
            }
        }
        assertEquals(built, listed);
    }
}
