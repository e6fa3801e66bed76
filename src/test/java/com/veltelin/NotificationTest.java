/*
 * Runs a Speed entry through the started client's commands and compares the printed HUD and sound
 * lines with a warning sequence and an end sequence. The client is started once and the live
 * config is swapped before each run. Speed left active by one run therefore carries into the next,
 * and the first test relies on that.
 */
package com.veltelin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NotificationTest {

    private static final String SPEED = "minecraft:speed";
    private static final String SOUND = "sound: minecraft:block.creaking_heart.break 2.0 1.0";
    private static final List<String> WARNING =
            List.of("title: §bSpeed Ending!", "subtitle: §7Speed Has 5 Seconds Left", SOUND);
    private static final List<String> END = List.of("title: §bSpeed Expired", "subtitle: §7Effect Ended", SOUND);

    private static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        client = Main.start();
    }

    /** Sets the live config to one default entry for Speed, changed as given, then runs commands. */
    private static List<String> run(Consumer<ModConfig> change, String... commands) {
        // The output is cleared only after the config is in place. A copy is returned because the
        // next run clears the same list.
        ModConfig cfg = new ModConfig();
        cfg.effects.put(SPEED, new ModConfig.EffectEntry());
        change.accept(cfg);
        VelteLinMod.getInstance().saveConfig(cfg);
        client.output.clear();
        for (String command : commands) Main.run(command);
        return new ArrayList<>(client.output);
    }

    private static List<String> join(List<String> first, List<String> second) {
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }

    @Test
    void warnsOnceAgainOnlyAfterMoreTimeThenReportsTheEnd() {
        // After 100 ticks, an 8-second effect has 3 seconds left, so the warning shows but the end
        // does not.
        assertEquals(WARNING, run(cfg -> {}, "effect minecraft:speed 8", "tick 100"));
        // 5 seconds is not above warnTime 5, so no second warning.
        assertEquals(List.of(), run(cfg -> {}, "effect minecraft:speed 5", "tick 10"));
        // Going from 5 to 8 seconds rises above warnTime, so the warning is armed again. The 200
        // ticks then run past both the warning and the end.
        assertEquals(join(WARNING, END), run(cfg -> {}, "effect minecraft:speed 8", "tick 200"));
        // Speed left behind in the last world does not end in the next one.
        assertEquals(WARNING, run(cfg -> {}, "effect minecraft:speed 8", "tick 60", "leave", "tick", "join", "tick"));
    }

    @Test
    void theSettingsDecideWhatShows() {
        String[] speed = {"effect minecraft:speed 8", "tick 200"};
        assertEquals(List.of(), run(cfg -> cfg.enabled = false, speed));
        assertEquals(List.of(), run(cfg -> cfg.effects.get(SPEED).enabled = false, speed));
        assertEquals(END, run(cfg -> cfg.effects.get(SPEED).warningEnabled = false, speed));
        // With titles off, a title line is still printed, only with empty text, so the number of
        // lines stays the same.
        assertEquals(List.of("title: ", WARNING.get(1), SOUND, "title: ", END.get(1), SOUND),
                run(cfg -> cfg.titleEnabled = false, speed));
        assertEquals(List.of(WARNING.get(0), WARNING.get(1), END.get(0), END.get(1)),
                run(cfg -> cfg.effects.get(SPEED).soundEnabled = false, speed));
    }
}
