package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import org.slf4j.Logger;

public final class JsonFileUtils {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Zapisuje HashMap do pliku JSON w określonej ścieżce.
     *
     * @param map HashMapa do zapisania.
     * @param path Ścieżka do folderu, w którym ma być zapisany plik.
     * @param fileName Nazwa pliku (bez rozszerzenia .json).
     */
    public static void saveMap(HashMap<String, String> map, String path, String fileName) {
        // Użyj Gson do konwersji mapy na format JSON.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(map);

        // Upewnij się, że folder istnieje, a jeśli nie, to go utwórz
        try {
            Files.createDirectories(Path.of(path));
        } catch (IOException e) {
            LOGGER.error("Unable to create a path: " + e.getMessage());
        }

        Path file = Path.of(path, fileName + ".json");
        try (FileWriter writer = new FileWriter(file.toFile())) {
            writer.write(json);
            if(PlatformBootstrap.proxy.isEnabled()) ExotelMod.info("Plik JSON został zapisany w: " + file);
        } catch (IOException e) {
            LOGGER.error("An error occurred while saving the file: " + e.getMessage());
        }
    }

    /**
     * Wczytuje HashMapę z pliku JSON.
     *
     * @param filePathWithName Pełna ścieżka do pliku JSON (razem z nazwą).
     * @return HashMap<String, String> reprezentująca dane z pliku.
     */
    public static HashMap<String, String> loadMap(String filePathWithName) {
        try (Reader reader = new FileReader(filePathWithName)) {
            Gson gson = new Gson();
            return gson.fromJson(reader, HashMap.class);
        } catch (IOException e) {
            LOGGER.error("An error occurred while reading the file: " + e.getMessage());
            return null;
        }
    }
}
