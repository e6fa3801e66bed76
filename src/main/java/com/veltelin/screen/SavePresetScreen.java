/*
 * Asks for a name and stores a snapshot of the current effects as a new preset under it.
 * method_25426 places a text field, a Save button that calls save, and a Cancel button that
 * returns to parent without changes. method_25394 dims the screen and draws a prompt above the
 * field.
 */
package com.veltelin.screen;

import com.veltelin.ModConfig;
import com.veltelin.VelteLinMod;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SavePresetScreen extends class_437 {

    private final class_437 parent;
    private final ModConfig cfg;
    private class_342 nameField;

    public SavePresetScreen(class_437 parent, ModConfig cfg) {
        super(class_2561.method_43470("Save Preset"));
        this.parent = parent;
        this.cfg = cfg;
    }

    @Override
    protected void method_25426() {
        method_37067();
        int cx = field_22789 / 2;
        int y = 50;

        // The field is stored on the instance so that save can read its text.
        nameField = new class_342(field_22793, cx - 110, y, 220, 20, class_2561.method_43473());
        // The name is prefilled, so Save works at once unless that name is already taken.
        nameField.method_1852("My Preset");
        nameField.method_1880(30);
        method_37063(nameField);

        y += 30;

        method_37063(class_4185
                .method_46430(class_2561.method_43470("Save"), b -> save())
                .method_46434(cx - 110, y, 220, 20).method_46431());

        y += 25;

        method_37063(class_4185
                .method_46430(class_2561.method_43470("Cancel"), b -> field_22787.method_1507(parent))
                .method_46434(cx - 110, y, 220, 20).method_46431());
    }

    private void save() {
        // Surrounding spaces are dropped, so a name of only spaces counts as empty.
        String name = nameField.method_1882().trim();
        // An empty name is ignored, and this screen stays open.
        if (name.isEmpty())
            return;

        if (cfg.presets == null)
            cfg.presets = new LinkedHashMap<>();
        // A name already in use is ignored too, so an existing preset is never overwritten.
        if (cfg.presets.containsKey(name))
            return;

        // Each entry is copied field by field into a new map in the same order, so later edits to
        // the active effects leave the saved preset unchanged.
        Map<String, ModConfig.EffectEntry> copy = new LinkedHashMap<>();
        for (String id : cfg.effects.keySet()) {
            ModConfig.EffectEntry orig = cfg.effects.get(id);
            ModConfig.EffectEntry copyEntry = new ModConfig.EffectEntry();
            copyEntry.warnTime = orig.warnTime;
            copyEntry.enabled = orig.enabled;
            copyEntry.warningEnabled = orig.warningEnabled;
            copyEntry.soundId = orig.soundId;
            copyEntry.soundEnabled = orig.soundEnabled;
            copy.put(id, copyEntry);
        }

        // The new preset is persisted through saveConfig before control returns to parent.
        cfg.presets.put(name, copy);
        VelteLinMod.getInstance().saveConfig(cfg);
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        ctx.method_25294(0, 0, field_22789, field_22790, 0xB0101010);
        super.method_25394(ctx, mx, my, delta);

        ctx.method_27534(field_22793,
                class_2561.method_43470("Enter preset name"),
                field_22789 / 2, 25, 0xFFFFFF);
    }
}
