/*
 * Edits the warning seconds, warning toggle and sound of the existing EffectEntry stored under id
 * in cfg.effects. The entry's values are loaded into the text field, the toggle and soundIndex
 * each time method_25426 runs. Save writes them back into that same entry object, calls saveConfig
 * and returns to the parent, while Back leaves without writing. Rendering shows the effect's icon
 * and readable name above the widgets.
 */
package com.veltelin.screen;

import com.veltelin.EffectIconRenderer;
import com.veltelin.ModConfig;
import com.veltelin.VelteLinMod;
import com.veltelin.SoundList;
import com.veltelin.SoundUtil;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class EditPotionScreen extends class_437 {

    private final class_437 parent;
    private final ModConfig cfg;
    /**
     * Effect id key such as "minecraft:speed", used both for the lookup and for the icon and name
     * drawn in the header.
     */
    private final String id;

    private class_342 warnField;

    private boolean warningEnabled;

    private int soundIndex = 0;

    public EditPotionScreen(class_437 parent, ModConfig cfg, String id) {

        super(class_2561.method_43470("Edit Potion"));

        this.parent = parent;
        this.cfg = cfg;
        this.id = id;
    }

    @Override
    protected void method_25426() {

        method_37067();

        ModConfig.EffectEntry entry = cfg.effects.get(id);

        // With no entry for id, no widgets are added, and only the backdrop, icon and name render.
        if (entry == null) return;

        // Reloaded from the entry on each run, so unsaved toggles and field text are discarded
        // whenever this method runs again.
        warningEnabled = entry.warningEnabled;

        // A soundId absent from SoundList.SOUNDS gives -1 and falls back to the first listed
        // sound, which Save then writes over the stored id.
        soundIndex = SoundList.SOUNDS.indexOf(entry.soundId);

        if (soundIndex == -1) {
            soundIndex = 0;
        }

        int cx = field_22789 / 2;
        int y = 50;

        warnField = new class_342(
                field_22793,
                cx - 110,
                y,
                220,
                20,
                class_2561.method_43473()
        );

        // Prefilled with the stored seconds, for example "5" for a default entry.
        warnField.method_1852(String.valueOf(entry.warnTime));

        method_37063(warnField);

        y += 25;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470(
                                        "Warning: " +
                                                (warningEnabled ? "§aON" : "§cOFF")
                                ),
                                b -> {
                                    warningEnabled = !warningEnabled;

                                    b.method_25355(
                                            class_2561.method_43470(
                                                    "Warning: " +
                                                            (warningEnabled ? "§aON" : "§cOFF")
                                            )
                                    );
                                }
                        )
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );

        y += 25;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Sound: " + getSound()),
                                b -> {

                                    // Wraps at the list end and previews each pick, subject to
                                    // SoundUtil's 500 ms limit.
                                    soundIndex = (soundIndex + 1)
                                            % SoundList.SOUNDS.size();

                                    String sound = getSound();

                                    b.method_25355(
                                            class_2561.method_43470("Sound: " + sound)
                                    );

                                    SoundUtil.play(sound);
                                }
                        )
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );

        y += 30;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Save"),
                                b -> {

                                    // Mutates the entry already in cfg.effects, so enabled,
                                    // soundEnabled and all message templates keep their current
                                    // values.
                                    entry.warnTime =
                                            parseSafe(warnField.method_1882());

                                    entry.warningEnabled =
                                            warningEnabled;

                                    entry.soundId =
                                            getSound();

                                    // saveConfig validates and persists cfg; the entry captured
                                    // above is the object inside it, so no put is needed.
                                    VelteLinMod
                                            .getInstance()
                                            .saveConfig(cfg);

                                    field_22787.method_1507(parent);
                                }
                        )
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );

        y += 25;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Back"),
                                b -> field_22787.method_1507(parent)
                        )
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );
    }

    /**
     * soundIndex is kept in range by the fallback in method_25426 and by the modulo in the sound
     * button.
     */
    private String getSound() {

        return SoundList.SOUNDS.get(soundIndex);
    }

    /**
     * Same parse as in AddPotionScreen: trimmed integers pass, and anything else becomes 5.
     */
    private int parseSafe(String text) {

        try {

            return Integer.parseInt(text.trim());

        } catch (Exception e) {

            return 5;
        }
    }

    /**
     * Readable name for the header: "minecraft:water_breathing" becomes "Water Breathing".
     */
    private String formatPotion(String id) {

        String clean =
                id.replace("minecraft:", "")
                        .replace("_", " ");

        String[] words =
                clean.split(" ");

        StringBuilder result =
                new StringBuilder();

        for (String word : words) {

            if (word.isEmpty()) continue;

            result.append(
                            Character.toUpperCase(
                                    word.charAt(0)
                            )
                    )
                    .append(
                            word.substring(1)
                    )
                    .append(" ");
        }

        return result
                .toString()
                .trim();
    }

    @Override
    public void method_25394(
            class_332 ctx,
            int mx,
            int my,
            float delta
    ) {

        // Drawn before super so the widgets appear above the backdrop.
        ctx.method_25294(
                0,
                0,
                field_22789,
                field_22790,
                0xB0101010
        );

        super.method_25394(
                ctx,
                mx,
                my,
                delta
        );

        // The empty catch lets the name still draw if the icon fails.
        try {

            EffectIconRenderer.draw(
                    ctx,
                    id,
                    field_22789 / 2 - 8,
                    15
            );

        } catch (Exception e) {
        }

        // The name sits at y 5, above the icon drawn from y 15.
        ctx.method_27534(
                field_22793,
                class_2561.method_43470(
                        formatPotion(id)
                ),
                field_22789 / 2,
                5,
                0xFFFFFF
        );
    }
}
