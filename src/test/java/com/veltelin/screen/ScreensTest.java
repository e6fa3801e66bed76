/*
 * Drives the screens on one client started for the whole class: Main takes the commands, and show
 * reads the open screen back as text. configWith resets the live config, the screen and the
 * output, but veltelin.json is never reset, so each test checks only what it writes itself. Checks
 * through live() read the in-memory config, and checks through ConfigManager.load() read the file,
 * which tells an edit apart from a save.
 */
package com.veltelin.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.veltelin.ConfigManager;
import com.veltelin.ModConfig;
import com.veltelin.SoundList;
import com.veltelin.VelteLinMod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job driven as a user would: from Mod Menu's factory, through the buttons, to the live
 * config and veltelin.json.
 */
class ScreensTest {

    private static final String SPEED = "minecraft:speed";
    private static final String HASTE = "minecraft:haste";

    private static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        client = Main.start();
    }

    /** Makes the live config one with the given effects, in order, each with its warn time. */
    private static ModConfig configWith(Object... idsAndTimes) {
        // The arguments come in id, time pairs. An odd count, or a time that is not an Integer,
        // throws before anything is saved.
        ModConfig cfg = new ModConfig();
        for (int i = 0; i < idsAndTimes.length; i += 2) {
            ModConfig.EffectEntry entry = new ModConfig.EffectEntry();
            entry.warnTime = (Integer) idsAndTimes[i + 1];
            cfg.effects.put((String) idsAndTimes[i], entry);
        }
        VelteLinMod.getInstance().saveConfig(cfg);
        // Closing any screen an earlier test left open makes each test begin from the menu
        // command.
        client.method_1507(null);
        client.output.clear();
        return cfg;
    }

    private static ModConfig live() {
        return VelteLinMod.getInstance().getConfig();
    }

    private static void run(String... commands) {
        for (String command : commands) Main.run(command);
    }

    /**
     * The mouse position decides what is hovered: 150,118 gives Speed's row tooltip on the list,
     * and 150,75 gives a preset's tooltip. A screen must be open before this is called.
     */
    private static String show(int x, int y) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        client.field_1755.method_25394(new class_332(new PrintStream(out, true, StandardCharsets.UTF_8)), x, y, 0);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void configScreenTogglesTheLiveConfigAndSaves() {
        configWith();
        run("menu", "click Mod", "click Title", "click Subtitle");

        assertFalse(live().enabled || live().titleEnabled || live().subtitleEnabled);
        assertTrue(show(0, 0).contains("button [Mod: §cOFF]"));
        // The toggles change only the live config, so the file still has the mod on until Save &
        // Back.
        assertTrue(ConfigManager.load().enabled);

        run("click Manage Potions");
        assertInstanceOf(PotionListScreen.class, client.field_1755);
        // Mod is toggled back on here, so the saved file ends with the mod on and both title
        // settings off.
        run("click Back", "click Mod", "click Save & Back");

        assertNull(client.field_1755);
        ModConfig saved = ConfigManager.load();
        assertTrue(saved.enabled);
        assertFalse(saved.titleEnabled || saved.subtitleEnabled);
    }

    @Test
    void potionListShowsSelectsEditsSortsAndRemoves() {
        configWith(SPEED, 5, HASTE, 3);
        run("menu", "click Manage Potions");

        String screen = show(150, 118);
        // Rows follow the config's insertion order, Speed then Haste, and each shows the effect's
        // icon and warn time.
        assertTrue(screen.indexOf("button [   Speed §7- 5s]") < screen.indexOf("button [   Haste §7- 3s]"));
        assertTrue(screen.contains("quad minecraft:textures/mob_effect/haste.png"));
        assertTrue(screen.contains("tooltip at 150,118: §fSpeed | §7Warn: §f5s | §7Enabled: §fYes"));

        // With no row selected, Edit and Remove do nothing: the list screen stays open and both
        // effects remain.
        run("click Edit", "click Remove");
        assertInstanceOf(PotionListScreen.class, client.field_1755);
        assertEquals(List.of(SPEED, HASTE), List.copyOf(live().effects.keySet()));

        run("click Haste", "click Edit");
        assertTrue(show(0, 0).contains("field [3]"));

        // Sort writes to the file straight away, putting Haste before Speed.
        run("click Back", "click Sort");
        assertEquals(List.of(HASTE, SPEED), List.copyOf(ConfigManager.load().effects.keySet()));

        // Remove saves at once, so the live config and the file lose the entry together.
        run("click Haste", "click Remove");
        assertEquals(List.of(SPEED), List.copyOf(live().effects.keySet()));
        assertEquals(List.of(SPEED), List.copyOf(ConfigManager.load().effects.keySet()));

        run("click Back");
        assertInstanceOf(ConfigScreen.class, client.field_1755);
    }

    @Test
    void addPotionCyclesEffectsAndSoundsThenCreates() throws Exception {
        configWith();
        run("menu", "click Manage Potions", "click Add Potion");
        assertTrue(show(0, 0).contains("quad minecraft:textures/mob_effect/speed.png"));

        run("click Speed");
        assertTrue(show(0, 0).contains("text [Slowness] centred"));
        // The first child is the effect button. One press for each registered effect goes once
        // around the registry and lands back on Slowness.
        class_4185 effectButton = (class_4185) client.field_1755.children().get(0);
        class_7923.field_41174.forEach(effect -> effectButton.press());
        assertEquals("Slowness", effectButton.getMessage().getString());

        // No preview has played in the last 500 ms.
        Thread.sleep(600);
        // Only the first of two quick presses plays a preview, for index 1. The second press moves
        // to index 2 without a sound because it comes within 500 ms of the first.
        run("click Sound", "click Sound");
        assertEquals(List.of("sound: " + SoundList.SOUNDS.get(1) + " 1.0 1.0"), client.output);
        // Five more presses make seven in all over seven sounds, so the button wraps back to the
        // first sound.
        for (int i = 2; i < SoundList.SOUNDS.size(); i++) run("click Sound");
        assertTrue(show(0, 0).contains("button [Sound: " + SoundList.SOUNDS.get(0) + "]"));

        // An empty warn-time field still creates the entry, with 5 seconds, and the Warning toggle
        // is stored as off.
        run("click Warning", "type ", "click Create");
        assertInstanceOf(PotionListScreen.class, client.field_1755);
        assertTrue(show(0, 0).contains("button [   Slowness §7- 5s]"));
        ModConfig.EffectEntry saved = ConfigManager.load().effects.get("minecraft:slowness");
        assertEquals(5, saved.warnTime);
        assertFalse(saved.warningEnabled);

        // On a fresh screen, Create adds the Speed shown with 12 seconds. The later Cancel adds
        // nothing and leaves that entry as it is.
        run("click Add Potion", "type 12", "click Create", "click Add Potion", "click Speed", "click Cancel");
        assertEquals(List.of("minecraft:slowness", SPEED), List.copyOf(live().effects.keySet()));
        assertEquals(12, live().effects.get(SPEED).warnTime);
    }

    @Test
    void editPotionSavesOnlyOnSave() {
        // configWith returns the live config itself, so a change to this entry is what the screens
        // see.
        ModConfig.EffectEntry speed = configWith(SPEED, 5).effects.get(SPEED);
        speed.soundId = "minecraft:not.in.the.list";
        run("menu", "click Manage Potions", "click Speed", "click Edit");
        assertTrue(show(0, 0).contains("button [Sound: " + SoundList.SOUNDS.get(0) + "]"));

        speed.soundId = SoundList.SOUNDS.get(2);
        // Reopening the edit screen picks up the sound set on the entry in the meantime.
        run("click Back", "click Edit");
        String screen = show(0, 0);
        assertTrue(screen.contains("field [5]") && screen.contains("button [Warning: §aON]"));
        assertTrue(screen.contains("button [Sound: " + SoundList.SOUNDS.get(2) + "]"));

        // Back throws away the typed time, the toggle and the sound step, and leaves the entry
        // untouched.
        run("type 9", "click Warning", "click Sound", "click Back");
        assertEquals(5, speed.warnTime);
        assertTrue(speed.warningEnabled);

        // Save writes all three: 9 seconds, warning off, and the sound stepped from index 2 to 3.
        run("click Edit", "type 9", "click Warning", "click Sound", "click Save");
        assertTrue(show(0, 0).contains("button [   Speed §7- 9s]"));
        ModConfig.EffectEntry saved = ConfigManager.load().effects.get(SPEED);
        assertEquals(9, saved.warnTime);
        assertFalse(saved.warningEnabled);
        assertEquals(SoundList.SOUNDS.get(3), saved.soundId);
    }

    @Test
    void presetsAreSeededShownAppliedAndDeleted() {
        configWith(SPEED, 5);
        run("menu", "click Manage Potions", "click Presets");
        // Opening Presets fills in two named presets and saves them before anything else is
        // clicked.
        assertEquals(List.of("Diamond SMP", "Survival"), List.copyOf(ConfigManager.load().presets.keySet()));

        String screen = show(150, 75);
        assertTrue(screen.contains("quad minecraft:textures/mob_effect/strength.png"));
        assertTrue(screen.contains("tooltip at 150,75: §7Strength §f5s | §7Speed §f10s | §7Fire Resistance §f10s"));

        // Clicking X deletes Diamond SMP, and the file loses it at once.
        run("click X");
        assertEquals(List.of("Survival"), List.copyOf(ConfigManager.load().presets.keySet()));

        // Applying Survival replaces the effects with its three entries and returns to the list.
        run("click Survival");
        assertInstanceOf(PotionListScreen.class, client.field_1755);
        List<String> survival = List.of("minecraft:regeneration", "minecraft:night_vision", "minecraft:water_breathing");
        assertEquals(survival, List.copyOf(ConfigManager.load().effects.keySet()));
        // The applied entries are copies, so editing the live one leaves the preset at 5.
        live().effects.get("minecraft:regeneration").warnTime = 9;
        assertEquals(5, live().presets.get("Survival").get("minecraft:regeneration").warnTime);

        run("click Presets", "click Create Preset");
        assertInstanceOf(SavePresetScreen.class, client.field_1755);
    }

    @Test
    void savePresetStoresACopyUnderANewName() {
        configWith(SPEED, 7);
        run("menu", "click Manage Potions", "click Presets", "click Create Preset");

        // A blank name and the name of an existing preset are both refused: the screen stays open
        // and Survival keeps its three entries.
        run("type   ", "click Save", "type Survival", "click Save");
        assertInstanceOf(SavePresetScreen.class, client.field_1755);
        assertEquals(List.of("Diamond SMP", "Survival"), List.copyOf(live().presets.keySet()));
        assertEquals(3, live().presets.get("Survival").size());

        // The name is trimmed, so " Mine " is stored as Mine, and saving returns to the presets
        // screen.
        run("type  Mine ", "click Save");
        assertInstanceOf(PresetScreen.class, client.field_1755);
        assertTrue(show(0, 0).contains("button [   §fMine]"));
        assertEquals(7, ConfigManager.load().presets.get("Mine").get(SPEED).warnTime);
        // The preset holds a copy of the effects, so a later change to the live entry does not
        // reach it.
        live().effects.get(SPEED).warnTime = 1;
        assertEquals(7, live().presets.get("Mine").get(SPEED).warnTime);

        run("click Create Preset", "click Cancel");
        assertInstanceOf(PresetScreen.class, client.field_1755);
    }

    @Test
    void exportAndImportMoveTheWholeConfigThroughTheClipboard() {
        configWith(SPEED, 5);
        run("menu", "click Export");
        assertEquals(List.of("message: §aConfig copied to clipboard"), client.output);
        // Export puts the whole config on the clipboard as JSON that plain Gson reads back.
        ModConfig edited = new Gson().fromJson(client.field_1774.method_1460(), ModConfig.class);
        assertEquals(5, edited.effects.get(SPEED).warnTime);

        edited.enabled = false;
        edited.effects.get(SPEED).warnTime = 9;
        client.field_1774.method_1455(new Gson().toJson(edited));
        // Import replaces the live config with the clipboard's and saves it, so the file changes
        // too.
        run("click Import");
        assertTrue(show(0, 0).contains("button [Mod: §cOFF]"));
        assertFalse(live().enabled || ConfigManager.load().enabled);
        assertEquals(9, ConfigManager.load().effects.get(SPEED).warnTime);

        ModConfig before = live();
        // Text that is not a config leaves the very same live object in place and the file as the
        // last import left it.
        run("clipboard not a config", "click Import");
        assertSame(before, live());
        assertEquals(9, ConfigManager.load().effects.get(SPEED).warnTime);
        assertFalse(ConfigManager.load().enabled);
    }
}
