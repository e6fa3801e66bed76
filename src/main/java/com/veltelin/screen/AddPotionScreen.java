/*
 * Lets the player pick any registered effect, set its warning seconds, warning toggle and sound,
 * and store a new EffectEntry for it in the given config. Button presses only change screen-local
 * state until Create, which writes the entry into cfg.effects, calls saveConfig and returns to the
 * parent. Cancel returns without touching cfg. Rendering draws a backdrop, the widgets, and then
 * the chosen effect's icon and name above them.
 */
package com.veltelin.screen;

import com.veltelin.EffectIconRenderer;
import com.veltelin.ModConfig;
import com.veltelin.VelteLinMod;
import com.veltelin.SoundList;
import com.veltelin.SoundUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class AddPotionScreen extends class_437 {

    private final class_437 parent;
    private final ModConfig cfg;

    /**
     * Registry ids as "namespace:path" strings, rebuilt each time method_25426 runs; selected
     * indexes into this list and is cycled by the first button.
     */
    private final List<String> effects = new ArrayList<>();
    private int selected = 0;

    private class_342 warnField;

    /**
     * Copied into the new entry only when Create is pressed.
     */
    private boolean warningEnabled = true;

    /**
     * Index into SoundList.SOUNDS, starting at its first sound.
     */
    private int soundIndex = 0;

    public AddPotionScreen(class_437 parent, ModConfig cfg) {
        super(class_2561.method_43470("Add Potion"));
        this.parent = parent;
        this.cfg = cfg;
    }

    @Override
    protected void method_25426() {

        method_37067();

        // Cleared first so a repeated run does not append the registry a second time.
        effects.clear();

        class_7923.field_41174.forEach(effect -> {

            class_2960 id = class_7923.field_41174.method_10221(effect);

            if (id != null) {
                effects.add(id.toString());
            }
        });

        // The fallback keeps current() and the modulo in the cycle button from failing on an empty
        // list.
        if (effects.isEmpty()) {
            effects.add("minecraft:speed");
        }

        int cx = field_22789 / 2;
        int y = 50;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470(formatPotion(current())),
                                b -> {
                                    // Wraps to the start: with 3 effects, index 2 goes to 0.
                                    selected = (selected + 1) % effects.size();
                                    b.method_25355(
                                            class_2561.method_43470(formatPotion(current()))
                                    );
                                }
                        )
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );

        y += 40;

        // Holds the warning seconds as free text; it is only read and parsed on Create.
        warnField = new class_342(
                field_22793,
                cx - 110,
                y,
                220,
                20,
                class_2561.method_43473()
        );

        // The default matches the fallback that parseSafe returns for bad input.
        warnField.method_1852("5");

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

                                    // Cycles through SoundList.SOUNDS and previews each pick with
                                    // SoundUtil.play, which skips previews under 500 ms apart.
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
                                class_2561.method_43470("Create"),
                                b -> {

                                    // Fields not set here keep EffectEntry's defaults, so the
                                    // entry is enabled and uses the default titles.
                                    ModConfig.EffectEntry entry =
                                            new ModConfig.EffectEntry();

                                    entry.warnTime =
                                            parseSafe(warnField.method_1882());

                                    entry.warningEnabled =
                                            warningEnabled;

                                    entry.soundEnabled =
                                            true;

                                    entry.soundId =
                                            getSound();

                                    // put replaces any existing entry for the same effect id,
                                    // including its custom messages.
                                    cfg.effects.put(
                                            current(),
                                            entry
                                    );

                                    // saveConfig validates and persists cfg and makes it the mod's
                                    // active config before the screen closes.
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
                                class_2561.method_43470("Cancel"),
                                b -> field_22787.method_1507(parent)
                        )
                        .method_46434(cx - 110, y, 220, 20)
                        .method_46431()
        );
    }

    /**
     * Returns the sound at soundIndex, which the modulo keeps in range of SoundList.SOUNDS.
     */
    private String getSound() {
        return SoundList.SOUNDS.get(soundIndex);
    }

    /**
     * Trims and parses the text; anything unparseable falls back to 5. So " 12 " gives 12 and
     * "abc" gives 5, while negative numbers pass through.
     */
    private int parseSafe(String text) {

        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 5;
        }
    }

    private String current() {
        return effects.get(selected);
    }

    /**
     * Same formatting as NotificationHandler.formatPotion.
     */
    private String formatPotion(String id) {

        // Same steps as the notification name: "minecraft:night_vision" becomes "Night Vision".
        String clean =
                id.replace("minecraft:", "")
                        .replace("_", " ");

        String[] words = clean.split(" ");

        StringBuilder result = new StringBuilder();

        for (String word : words) {

            if (word.isEmpty()) continue;

            result.append(
                            Character.toUpperCase(word.charAt(0))
                    )
                    .append(
                            word.substring(1)
                    )
                    .append(" ");
        }

        return result.toString().trim();
    }

    @Override
    public void method_25394(
            class_332 ctx,
            int mx,
            int my,
            float delta
    ) {

        // The backdrop is drawn first, then super draws the widgets, then the icon and name go on
        // top.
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

        // The empty catch keeps a failing icon draw from stopping the name drawn below.
        try {

            // width / 2 - 8 roughly centers the icon, which spans from x to x + 15.
            EffectIconRenderer.draw(
                    ctx,
                    current(),
                    field_22789 / 2 - 8,
                    15
            );

        } catch (Exception e) {
        }

        ctx.method_27534(
                field_22793,
                class_2561.method_43470(
                        formatPotion(current())
                ),
                field_22789 / 2,
                5,
                0xFFFFFF
        );
    }
}
