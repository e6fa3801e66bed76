/*
 * Checks ConfigManager against the real veltelin.json in the config folder. A save followed by a
 * load must keep the settings, the entries and their order, and every broken file must load as
 * defaults. Both tests use that one file, so each test sets it up itself instead of relying on
 * test order.
 */
package com.veltelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class ConfigManagerTest {

    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("veltelin.json");

    @Test
    void saveThenLoadGivesBackTheEffectsAndPresets() throws Exception {
        // Deleting the folder as well makes save create it again. This needs the folder to hold
        // nothing but veltelin.json, or deleteIfExists throws.
        Files.deleteIfExists(file);
        Files.deleteIfExists(file.getParent());
        ModConfig cfg = new ModConfig();
        cfg.subtitleEnabled = false;
        ModConfig.EffectEntry strength = new ModConfig.EffectEntry();
        strength.warnTime = 12;
        strength.soundId = "minecraft:block.anvil.land";
        cfg.effects.put("minecraft:strength", strength);
        cfg.effects.put("minecraft:haste", new ModConfig.EffectEntry());
        cfg.presets.put("Mine", Map.of("minecraft:luck", new ModConfig.EffectEntry()));

        ConfigManager.save(cfg);
        ModConfig loaded = ConfigManager.load();

        assertFalse(loaded.subtitleEnabled);
        // The key order is compared, not just the set of keys, so strength must still come before
        // haste after the round trip.
        assertEquals(List.of("minecraft:strength", "minecraft:haste"), List.copyOf(loaded.effects.keySet()));
        assertEquals(12, loaded.effects.get("minecraft:strength").warnTime);
        assertEquals("minecraft:block.anvil.land", loaded.effects.get("minecraft:strength").soundId);
        assertEquals(List.of("minecraft:luck"), List.copyOf(loaded.presets.get("Mine").keySet()));
    }

    @Test
    void aMissingEmptyOrGarbageFileGivesTheDefaults() throws Exception {
        Files.createDirectories(file.getParent());
        // A null text means no file is written at all. The empty text makes Gson return null,
        // which load turns into the defaults. The broken text makes Gson throw, and load swallows
        // that.
        for (String text : new String[] {null, "", "{not json"}) {
            Files.deleteIfExists(file);
            if (text != null) Files.writeString(file, text);
            ModConfig loaded = ConfigManager.load();
            assertTrue(loaded.enabled);
            assertTrue(loaded.effects.isEmpty());
        }
    }
}
