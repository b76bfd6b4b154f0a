package net.dorrotix.exotelcraft_hub.utils;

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

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.platform.Services;

import org.slf4j.Logger;

public class ExotelcraftHubJsonUtils {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Metoda zapisująca obiekt Java jako plik JSON w podanej lokalizacji
     *
     * @param jsonObject Obiekt, który zostanie zapisany
     * @param path       Ścieżka, gdzie plik zostanie zapisany
     * @param slug       Nazwa pliku (bez rozszerzenia .json)
     */
    public static void saveJsonToFile(HashMap<String, String> jsonObject, String path, String slug) {
        // Tworzenie instancji Gson z prettyPrinting
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // Konwersja obiektu na format JSON jako String
        String json = gson.toJson(jsonObject);

        // Próba zapisu do pliku
        try {
            // If the folders can't be created, the error is only logged and the write is still
            // attempted, where it fails and is logged again.
            Files.createDirectories(Path.of(path)); // Tworzenie katalogów
        } catch (IOException e) {
            LOGGER.error("Unable to create a path: {}", e.getMessage());
        }

        // The path is joined to the slug with no separator, so it must end with one: "config/" and
        // "hub" give "config/hub.json".
        try (FileWriter writer = new FileWriter(path + slug + ".json")) {
            writer.write(json);
            // The save path is logged only in a development environment.
            if (Services.PLATFORM.isDevelopmentEnvironment())
                ExotelMod.info("Plik JSON został zapisany w: " + path + slug + ".json");
        } catch (IOException e) {
            LOGGER.error("An error occurred while saving the file: {}", e.getMessage());
        }
    }

    /**
     * Metoda odczytująca obiekt Java z pliku JSON
     *
     * @param path Ścieżka do pliku JSON
     * @return Odczytany obiekt Java
     */
    public static HashMap<String, String> readJsonFromFile(String path) {
        // Próba odczytu pliku
        try (Reader reader = new FileReader(path)) {
            // Tworzenie instancji Gson
            Gson gson = new Gson();
            // Deserializacja JSON do mapy HashMap
            return (HashMap<String, String>) gson.fromJson(reader, HashMap.class);
        } catch (IOException e) {
            LOGGER.error("An error occurred while reading the file: {}", e.getMessage());
            // A missing or unreadable file gives null rather than an empty map, so callers must
            // check for null. An empty file also yields null from Gson.
            return null;
        }
    }
}
