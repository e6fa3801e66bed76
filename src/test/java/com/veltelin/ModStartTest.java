/*
 * Starts the whole client through Main with a config file written beforehand, so the settings must
 * reach the mod from disk when it starts.
 */
package com.veltelin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ModStartTest {

    @Test
    void startsFromItsEntrypointsWithTheSettingsInTheConfigFolder() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("veltelin.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"titleEnabled\": false, \"effects\": {\"minecraft:haste\":"
                + " {\"warnTime\": 2, \"soundId\": \"minecraft:block.anvil.land\"}}}");

        class_310 client = Main.start();
        Main.run("effect minecraft:haste 3");
        // At 20 ticks a second, 60 ticks is 3 seconds and covers the whole 3-second effect. That
        // gives one warning at 2 seconds left and then the end, both with empty titles because
        // titleEnabled is false.
        Main.run("tick 60");

        assertEquals(List.of(
                "title: ", "subtitle: §7Haste Has 2 Seconds Left", "sound: minecraft:block.anvil.land 2.0 1.0",
                "title: ", "subtitle: §7Effect Ended", "sound: minecraft:block.anvil.land 2.0 1.0"), client.output);
    }
}
