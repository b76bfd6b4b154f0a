package net.dorrotix.exotelcraft_hub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class ExotelcraftModsUpdater {

    /**
     * Moves every regular file from the source folder into the destination folder, replacing files
     * with the same name.
     */
    public static void main(String[] args) {
        try {
            // Pause execution for 3 seconds
            System.out.println("Waiting for 3 seconds before executing...");
            // Waits 3 seconds before touching any files. If the sleep is interrupted, the move
            // still runs.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            System.out.println("Execution was interrupted.");
            e.printStackTrace();
        }

        // Define source and destination folder paths
        String sourceFolder = "path/to/source/folder";
        String destinationFolder = "path/to/destination/folder";

        // Create File objects for source and destination folders
        File srcDir = new File(sourceFolder);
        File destDir = new File(destinationFolder);

        // Check if the source folder exists
        if (srcDir.exists() && srcDir.isDirectory()) {
            // Get a list of files in the source folder
            File[] files = srcDir.listFiles();

            // Move and overwrite each file
            for (File file : files) {
                // Subdirectories are skipped, so nested content is not moved.
                if (file.isFile()) {
                    try {
                        // Move file and overwrite if destination exists
                        Files.move(Paths.get(file.getAbsolutePath()), Paths.get(destDir.getAbsolutePath() + File.separator + file.getName()), StandardCopyOption.REPLACE_EXISTING);
                        System.out.println("Moved and overwritten file: " + file.getName());
                    } catch (IOException e) {
                        // A failure on one file is logged and the loop carries on with the rest.
                        System.out.println("Failed to move file: " + file.getName());
                        e.printStackTrace();
                    }
                }
            }
        } else {
            System.out.println("The source folder does not exist or is not a directory.");
        }
    }

}
