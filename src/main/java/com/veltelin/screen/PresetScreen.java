/*
 * Shows the saved presets, each as a button that replaces the active effects with a copy of that
 * preset, next to a delete button, plus a way to create a new one. Each call of method_25426 first
 * seeds two built-in presets when none exist. It then builds a Preset for each entry of
 * cfg.presets and adds per-row buttons, an icon drawable and a tooltip drawable. Applying or
 * deleting saves the config through VelteLinMod. Applying returns to parent, while deleting opens
 * a new PresetScreen so the rows are built again.
 */
package com.veltelin.screen;

import com.google.gson.Gson;
import com.veltelin.EffectIconRenderer;
import com.veltelin.ModConfig;
import com.veltelin.VelteLinMod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class PresetScreen extends class_437 {

    /**
     * One shared Gson instance, used only to deep-copy entries in applyPreset.
     */
    private static final Gson GSON = new Gson();

    private final class_437 parent;
    private final ModConfig cfg;
    private final List<Preset> presets = new ArrayList<>();

    public PresetScreen(class_437 parent, ModConfig cfg) {
        super(class_2561.method_43470("Presets"));
        this.parent = parent;
        this.cfg = cfg;
    }

    @Override
    protected void method_25426() {
        method_37067();
        // Cleared first, so a repeated call doesn't list each preset twice.
        presets.clear();

        // Runs before the rows are built, so a null or empty map shows the two defaults.
        ensureDefaults();

        int cx = field_22789 / 2;
        int y = 40;

        method_37063(class_4185
                .method_46430(class_2561.method_43470("§a+ Create Preset"),
                        b -> field_22787.method_1507(new SavePresetScreen(this, cfg)))
                .method_46434(cx - 110, y, 220, 20).method_46431());
        // Preset rows start at y = 70 and step by 24.
        y += 30;

        if (cfg.presets != null) {
            for (String name : cfg.presets.keySet()) {
                // The Preset holds the map stored in cfg.presets itself, not a copy.
                presets.add(new Preset(name, cfg.presets.get(name)));
            }
        }

        for (Preset p : presets) {
            final int rowY = y;

            // The apply button spans cx - 110 to cx + 50, and the delete button takes cx + 55 to
            // cx + 110 on the same row.
            method_37063(class_4185
                    .method_46430(class_2561.method_43470("   §f" + p.name), b -> {
                        applyPreset(p.data);
                        VelteLinMod.getInstance().saveConfig(cfg);
                        // Applying goes back to parent rather than reopening this screen.
                        field_22787.method_1507(parent);
                    })
                    .method_46434(cx - 110, rowY, 160, 20).method_46431());

            method_37063(class_4185
                    .method_46430(class_2561.method_43470("§cX"), b -> {
                        // Deleting the last preset leaves the map empty, so the next opening of
                        // this screen seeds the two defaults again.
                        cfg.presets.remove(p.name);
                        VelteLinMod.getInstance().saveConfig(cfg);
                        field_22787.method_1507(new PresetScreen(parent, cfg));
                    })
                    .method_46434(cx + 55, rowY, 55, 20).method_46431());

            method_37060((ctx, mx, my, d) -> {
                try {
                    // The icon is the first effect in the preset's iteration order. An empty
                    // preset gets no icon, and any exception from drawing is swallowed.
                    if (!p.data.isEmpty()) {
                        String firstPotion = p.data.keySet().iterator().next();
                        EffectIconRenderer.draw(ctx, firstPotion, cx - 104, rowY + 2);
                    }
                } catch (Exception ignored) {
                }
            });

            method_37060((ctx, mx, my, d) -> {
                // The tooltip box spans the full 220-pixel row, delete button included, and lists
                // each effect with its warn time followed by s.
                if (mx >= cx - 110 && mx <= cx + 110 && my >= rowY && my <= rowY + 20) {
                    List<class_2561> tooltip = new ArrayList<>();
                    for (String potionId : p.data.keySet()) {
                        ModConfig.EffectEntry entry = p.data.get(potionId);
                        String name = formatPotion(potionId);
                        tooltip.add(class_2561.method_43470("§7" + name + " §f" + entry.warnTime + "s"));
                    }
                    ctx.method_51434(field_22793, tooltip, mx, my);
                }
            });

            y += 24;
        }

        y += 10;

        method_37063(class_4185
                .method_46430(class_2561.method_43470("Back"), b -> field_22787.method_1507(parent))
                .method_46434(cx - 110, y, 220, 20).method_46431());
    }

    private void ensureDefaults() {
        if (cfg.presets == null)
            cfg.presets = new LinkedHashMap<>();

        // Defaults are seeded only when the map is empty and are saved right away, so they persist
        // as ordinary presets that can be deleted.
        if (cfg.presets.isEmpty()) {
            cfg.presets.put("Diamond SMP", createDiamondPreset());
            cfg.presets.put("Survival", createSurvivalPreset());
            VelteLinMod.getInstance().saveConfig(cfg);
        }
    }

    private void applyPreset(Map<String, ModConfig.EffectEntry> data) {
        // The old effects map is replaced outright, so effects not in the preset are dropped.
        cfg.effects = new LinkedHashMap<>();
        for (String id : data.keySet()) {
            // A copy, so editing an applied effect leaves the stored preset as it was.
            cfg.effects.put(id, GSON.fromJson(GSON.toJson(data.get(id)), ModConfig.EffectEntry.class));
        }
    }

    private Map<String, ModConfig.EffectEntry> createDiamondPreset() {
        Map<String, ModConfig.EffectEntry> p = new LinkedHashMap<>();
        add(p, "minecraft:strength", 5);
        add(p, "minecraft:speed", 10);
        add(p, "minecraft:fire_resistance", 10);
        return p;
    }

    private Map<String, ModConfig.EffectEntry> createSurvivalPreset() {
        Map<String, ModConfig.EffectEntry> p = new LinkedHashMap<>();
        add(p, "minecraft:regeneration", 5);
        add(p, "minecraft:night_vision", 10);
        add(p, "minecraft:water_breathing", 10);
        return p;
    }

    /**
     * Each default entry is enabled with its warning on. Fields not set here keep EffectEntry's
     * defaults.
     */
    private void add(Map<String, ModConfig.EffectEntry> p, String id, int time) {
        ModConfig.EffectEntry e = new ModConfig.EffectEntry();
        e.warnTime = time;
        e.enabled = true;
        e.warningEnabled = true;
        p.put(id, e);
    }

    /**
     * Same formatting as in PotionListScreen, so minecraft:night_vision becomes Night Vision.
     */
    private String formatPotion(String id) {
        String clean = id.replace("minecraft:", "").replace("_", " ");
        String[] words = clean.split(" ");
        StringBuilder sb = new StringBuilder();
        for (String w : words) {
            if (!w.isEmpty())
                sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1)).append(" ");
        }
        return sb.toString().trim();
    }

    /**
     * Pairs a preset's name, which is also its key for deletion, with its effect map.
     */
    private static class Preset {
        String name;
        Map<String, ModConfig.EffectEntry> data;

        Preset(String name, Map<String, ModConfig.EffectEntry> data) {
            this.name = name;
            this.data = data;
        }
    }
}
