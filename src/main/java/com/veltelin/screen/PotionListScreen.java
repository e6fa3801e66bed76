/*
 * Lists each configured potion effect as a selectable row, with buttons to add, sort, edit or
 * remove effects and to open presets. Each call of method_25426 copies the keys of cfg.effects
 * into effects and lays out the buttons top to bottom. It also records one Row per effect, which
 * method_25394 uses for hover tooltips. Clicking a row only stores its index in selected, and Edit
 * and Remove act on that index. Sorting and removal save through VelteLinMod and then open a new
 * PotionListScreen, so the list is rebuilt from the saved map.
 */
package com.veltelin.screen;

import com.veltelin.EffectIconRenderer;
import com.veltelin.ModConfig;
import com.veltelin.VelteLinMod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class PotionListScreen extends class_437 {

    private final class_437 parent;
    private final ModConfig cfg;

    /**
     * Effect ids in the map's iteration order. Indexes in selected point into this list, and -1
     * means no row is chosen.
     */
    private final List<String> effects = new ArrayList<>();
    private int selected = -1;

    /**
     * One Row per listed effect, read by method_25394 to find which row the mouse is over.
     */
    private final List<Row> rows = new ArrayList<>();

    public PotionListScreen(class_437 parent, ModConfig ignored) {
        super(class_2561.method_43470("Potions"));
        this.parent = parent;
        // The config is taken from the mod instance rather than from the second argument, and it
        // is validated before any of its fields are read.
        this.cfg = VelteLinMod.getInstance().getConfig();
        this.cfg.validate();
    }

    @Override
    protected void method_25426() {
        method_37067();
        // Both lists are cleared first, so a repeated call doesn't stack duplicate rows or ids.
        rows.clear();

        // A null map is replaced by an empty one, so the keySet calls below and in the handlers
        // have a map to read.
        if (cfg.effects == null)
            cfg.effects = new LinkedHashMap<>();
        effects.clear();
        effects.addAll(cfg.effects.keySet());

        int cx = field_22789 / 2;
        // Layout runs downward from y = 40: three full-width buttons 25 apart at 40, 65 and 90,
        // then rows from 115 in steps of 24.
        int y = 40;

        method_37063(class_4185
                .method_46430(class_2561.method_43470("§a+ §fAdd Potion"),
                        b -> field_22787.method_1507(new AddPotionScreen(this, cfg)))
                .method_46434(cx - 110, y, 220, 20).method_46431());
        y += 25;

        method_37063(class_4185
                .method_46430(class_2561.method_43470("§bPresets"),
                        b -> field_22787.method_1507(new PresetScreen(this, cfg)))
                .method_46434(cx - 110, y, 220, 20).method_46431());
        y += 25;

        method_37063(class_4185
                .method_46430(class_2561.method_43470("§fSort (A-Z)"), b -> {
                    // Keys are sorted by String.compareTo on the whole id, namespace included, and
                    // a LinkedHashMap is rebuilt in that order because it keeps insertion order.
                    // For example, minecraft:speed, minecraft:regeneration becomes regeneration
                    // then speed.
                    List<String> keys = new ArrayList<>(cfg.effects.keySet());
                    keys.sort(String::compareTo);
                    LinkedHashMap<String, ModConfig.EffectEntry> sorted = new LinkedHashMap<>();
                    for (String k : keys)
                        sorted.put(k, cfg.effects.get(k));
                    cfg.effects = sorted;
                    VelteLinMod.getInstance().saveConfig(cfg);
                    // A fresh screen is opened so that rows and selected are rebuilt from the
                    // sorted map.
                    field_22787.method_1507(new PotionListScreen(parent, cfg));
                })
                .method_46434(cx - 110, y, 220, 20).method_46431());
        y += 25;

        for (int i = 0; i < effects.size(); i++) {
            // The lambdas can't capture the changing loop variable, so index and rowY fix this
            // row's position and y.
            final int index = i;
            String id = effects.get(i);
            final int rowY = y;

            ModConfig.EffectEntry entry = cfg.effects.get(id);
            String name = formatPotion(id);
            // An id with no entry shows ? instead of a warn time.
            String time = entry != null ? (entry.warnTime + "s") : "?";

            // The three leading spaces push the label to the right of the icon drawn at cx - 104.
            class_4185 selectBtn = class_4185
                    .method_46430(class_2561.method_43470("   " + name + " §7- " + time), b -> selected = index)
                    .method_46434(cx - 110, rowY, 220, 20).method_46431();

            method_37063(selectBtn);

            // A separate drawable paints the icon at the row's left edge. Any exception is
            // swallowed, so one bad id doesn't stop the rest of the screen from drawing.
            method_37060((ctx, mx, my, d) -> {
                try {
                    EffectIconRenderer.draw(ctx, id, cx - 104, rowY + 2);
                } catch (Exception ignored) {
                }
            });

            rows.add(new Row(id, rowY));
            y += 24;
        }

        // With n rows, Edit and Remove sit at y = 125 + 24n and Back 30 below that; with no rows,
        // that is 125 and 155.
        y += 10;

        method_37063(class_4185
                .method_46430(class_2561.method_43470("Edit"), b -> {
                    // Nothing happens until a row has been clicked, because selected starts at -1.
                    if (selected >= 0)
                        field_22787.method_1507(new EditPotionScreen(this, cfg, effects.get(selected)));
                }).method_46434(cx - 105, y, 100, 20).method_46431());

        method_37063(class_4185
                .method_46430(class_2561.method_43470("Remove"), b -> {
                    if (selected >= 0) {
                        // The index maps back to an id through effects, which has the same order
                        // the rows were built in.
                        cfg.effects.remove(effects.get(selected));
                        VelteLinMod.getInstance().saveConfig(cfg);
                        field_22787.method_1507(new PotionListScreen(parent, cfg));
                    }
                }).method_46434(cx + 5, y, 100, 20).method_46431());

        y += 30;

        method_37063(class_4185
                .method_46430(class_2561.method_43470("Back"), b -> field_22787.method_1507(parent))
                .method_46434(cx - 110, y, 220, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float d) {
        // Fills the whole screen with the ARGB color 0xB0101010 before the widgets are drawn over
        // it.
        ctx.method_25294(0, 0, field_22789, field_22790, 0xB0101010);
        super.method_25394(ctx, mx, my, d);

        int cx = field_22789 / 2;

        for (Row row : rows) {
            // The hover box matches the row's 220 by 20 button, edges included, so the 4-pixel gap
            // between rows shows no tooltip.
            if (mx >= cx - 110 && mx <= cx + 110 && my >= row.y && my <= row.y + 20) {
                ModConfig.EffectEntry e = cfg.effects.get(row.id);
                // An id removed from the map after the rows were built gets no tooltip.
                if (e != null) {
                    ctx.method_51434(
                            field_22793,
                            List.of(
                                    class_2561.method_43470("§f" + formatPotion(row.id)),
                                    class_2561.method_43470("§7Warn: §f" + e.warnTime + "s"),
                                    class_2561.method_43470("§7Enabled: §f" + (e.enabled ? "Yes" : "No"))),
                            mx, my);
                }
            }
        }

        ctx.method_27534(field_22793,
                class_2561.method_43470("Manage Potions"),
                field_22789 / 2, 10, 0xFFFFFF);
    }

    private void addDefault(String id) {
        if (cfg.effects.containsKey(id))
            return;
        ModConfig.EffectEntry e = new ModConfig.EffectEntry();
        e.warnTime = 5;
        e.enabled = true;
        e.warningEnabled = true;
        cfg.effects.put(id, e);
    }

    /**
     * Drops every minecraft: prefix, turns underscores into spaces and capitalizes each word, so
     * minecraft:fire_resistance becomes Fire Resistance. Empty pieces from doubled underscores are
     * skipped, and the trailing space is trimmed.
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
     * Id and top y of one listed row, kept for the hover test in method_25394.
     */
    private static class Row {
        String id;
        int y;

        Row(String id, int y) {
            this.id = id;
            this.y = y;
        }
    }
}
