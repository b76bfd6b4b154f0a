/*
 * Compares the mixin config with the compiled classes. Every name the config lists under mixins or
 * client must load from the mixin package. That set must equal the classes in the package's output
 * folder whose bytes reference the Mixin annotation, leaving out the specific subpackage. A second
 * test takes the string constants in ExotelcraftMixinPlugin.getMixins with the class-file API, and
 * requires each to load and carry the Mixin annotation.
 */
package net.dorrotix.exotelcraft.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.classfile.ClassFile;
import java.lang.classfile.CodeElement;
import java.lang.classfile.MethodModel;
import java.lang.classfile.instruction.ConstantInstruction;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

class MixinConfigTest {
    private static final String PACKAGE = "net.dorrotix.exotelcraft.mixin";

    @Test
    void configNamesEveryBuiltMixinAndEachLoads() throws Exception {
        // Looked up through the test class loader, so this is the config on the run's class path.
        URL url = getClass().getClassLoader().getResource("exotelcraft.mixins.json");
        assertNotNull(url, "exotelcraft.mixins.json ships with the mod");
        JsonObject config;
        try (InputStream in = url.openStream()) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        assertEquals(PACKAGE, config.get("package").getAsString());

        TreeSet<String> listed = new TreeSet<>();
        // Both sides go into one sorted set: a name listed on both counts once, and order does not
        // affect the comparison.
        for (String side : new String[] {"mixins", "client"}) {
            JsonArray names = config.getAsJsonArray(side);
            names.forEach(name -> listed.add(name.getAsString()));
        }
        for (String name : listed) {
            // Loads without initialising, so a listed name with no class fails with
            // ClassNotFoundException and no static code runs.
            Class.forName(PACKAGE + "." + name, false, getClass().getClassLoader());
        }

        // The config's folder is taken as the class output root, and the mixin package folder is
        // found under it.
        Path classes = Path.of(url.toURI()).getParent();
        Path mixinDir = classes.resolve(PACKAGE.replace('.', '/'));
        TreeSet<String> built = new TreeSet<>();
        if (Files.isDirectory(mixinDir)) {
            try (Stream<Path> files = Files.walk(mixinDir)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    // ISO-8859-1 maps each byte to one char, so the annotation descriptor can be
                    // found by a plain substring search. Classes without it, such as helpers, are
                    // not counted.
                    boolean isMixin = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1)
                            .contains("Lorg/spongepowered/asm/mixin/Mixin;");
                    // The path relative to the package becomes the dotted name the config uses;
                    // for example, a/B.class becomes a.B.
                    String name = mixinDir.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    // Mixins in the specific subpackage are left out, so the config need not list
                    // them.
                    if (isMixin && !name.startsWith("specific.")) {
                        built.add(name);
                    }
                }
            }
        }
        // Both sets are sorted, so a failure shows missing or extra names in order.
        assertEquals(built, listed);
    }

    @Test
    void pluginNamesForBothLoadersAreBuiltMixins() throws Exception {
        // The loader switch (PlatformBridge.PLATFORM_TYPE) is set from hidden class names, so the
        // names getMixins adds in either branch are read from the plugin's own code.
        List<String> names = new ArrayList<>();
        // Every string constant in getMixins counts as a mixin name, from both branches, without
        // running the method.
        for (MethodModel method : ClassFile.of().parse(classBytes(ExotelcraftMixinPlugin.class.getName())).methods()) {
            if (method.methodName().equalsString("getMixins")) {
                for (CodeElement element : method.code().orElseThrow()) {
                    if (element instanceof ConstantInstruction constant && constant.constantValue() instanceof String name) {
                        names.add(name);
                    }
                }
            }
        }
        // An empty list would let the loop below pass without checking anything.
        assertFalse(names.isEmpty());
        for (String name : names) {
            Class.forName(PACKAGE + "." + name, false, getClass().getClassLoader());
            assertTrue(new String(classBytes(PACKAGE + "." + name), StandardCharsets.ISO_8859_1)
                    .contains("Lorg/spongepowered/asm/mixin/Mixin;"), name);
        }
    }

    /**
     * Reads a class's compiled bytes from the class path by its resource name, the dotted name
     * turned into a path.
     */
    private byte[] classBytes(String className) throws Exception {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
            return in.readAllBytes();
        }
    }
}
