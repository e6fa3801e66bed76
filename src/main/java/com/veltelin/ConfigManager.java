package com.veltelin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the whole ModConfig as pretty-printed JSON in veltelin.json in the config folder. Neither
 * method lets an exception reach the caller.
 */
public final class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("veltelin.json");
    }

    /**
     * Never returns null: a missing, empty or unparsable file gives the defaults.
     */
    public static ModConfig load() {

        try (Reader reader = Files.newBufferedReader(file())) {

            ModConfig cfg = GSON.fromJson(reader, ModConfig.class);

            if (cfg != null) return cfg;

        } catch (Exception ignored) {
        }

        return new ModConfig();
    }

    /**
     * Creates the config folder if needed. Any failure is silently dropped.
     */
    public static void save(ModConfig cfg) {

        try {

            Files.createDirectories(file().getParent());

            try (Writer writer = Files.newBufferedWriter(file())) {
                GSON.toJson(cfg, writer);
            }

        } catch (Exception ignored) {
        }
    }
}
