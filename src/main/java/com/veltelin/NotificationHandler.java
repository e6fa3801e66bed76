/*
 * Shows the title, subtitle and sound for an effect warning or an effect end, called by
 * EffectTracker with an id such as "minecraft:speed". Both handlers recheck the client, player and
 * config. They then fill the entry's templates with a readable effect name and the seconds left,
 * and send them through field_1705 with the same three timing values.
 */
package com.veltelin;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_746;

public final class NotificationHandler {

    private final VelteLinMod mod;

    public NotificationHandler(VelteLinMod mod) {
        this.mod = mod;
    }

    public void onEffectWarning(String effectId, int secondsLeft) {

        class_310 client = class_310.method_1551();
        if (client == null) return;

        class_746 player = client.field_1724;
        if (player == null) return;

        ModConfig cfg = mod.getConfig();

        if (!cfg.enabled) return;
        if (cfg.effects == null) return;

        ModConfig.EffectEntry entry = cfg.effects.get(effectId);

        if (entry == null || !entry.enabled || !entry.warningEnabled) return;

        String potion = formatPotion(effectId);

        String title = format(entry.warnTitle, potion, secondsLeft);
        String subtitle = format(entry.warnSubtitle, potion, secondsLeft);

        boolean showTitle = cfg.titleEnabled;
        boolean showSubtitle = cfg.subtitleEnabled;

        // When only one of title and subtitle is on, the other slot is still set, to
        // class_2561.method_43473(). When both are off, nothing is sent to field_1705, but the
        // sound can still play.
        if (showTitle || showSubtitle) {

            client.field_1705.method_34001(10, 60, 20);

            client.field_1705.method_34004(
                    showTitle ? class_2561.method_43470("§b" + title) : class_2561.method_43473()
            );

            client.field_1705.method_34002(
                    showSubtitle ? class_2561.method_43470("§7" + subtitle) : class_2561.method_43473()
            );
        }

        if (entry.soundEnabled) {
            playSound(client, entry.soundId);
        }
    }

    public void onEffectEnd(String effectId) {

        class_310 client = class_310.method_1551();
        if (client == null) return;

        class_746 player = client.field_1724;
        if (player == null) return;

        ModConfig cfg = mod.getConfig();

        if (!cfg.enabled) return;
        if (cfg.effects == null) return;

        ModConfig.EffectEntry entry = cfg.effects.get(effectId);

        if (entry == null || !entry.enabled) return;

        String potion = formatPotion(effectId);

        // End messages always pass 0, so a {time} placeholder renders as "0".
        String title = format(entry.endTitle, potion, 0);
        String subtitle = format(entry.endSubtitle, potion, 0);

        boolean showTitle = cfg.titleEnabled;
        boolean showSubtitle = cfg.subtitleEnabled;

        if (showTitle || showSubtitle) {

            client.field_1705.method_34001(10, 60, 20);

            client.field_1705.method_34004(
                    showTitle ? class_2561.method_43470("§b" + title) : class_2561.method_43473()
            );

            client.field_1705.method_34002(
                    showSubtitle ? class_2561.method_43470("§7" + subtitle) : class_2561.method_43473()
            );
        }

        if (entry.soundEnabled) {
            playSound(client, entry.soundId);
        }
    }

    /**
     * Replaces every occurrence: "{potion} Has {time} Seconds Left" with "Speed" and 4 gives
     * "Speed Has 4 Seconds Left". A null template yields an empty string.
     */
    private String format(String text, String potion, int time) {

        if (text == null) return "";

        return text
                .replace("{potion}", potion)
                .replace("{time}", String.valueOf(time));
    }

    private void playSound(class_310 client, String id) {

        if (client == null || client.field_1724 == null) return;

        try {

            // Empty, null or unparseable ids play nothing, and any exception from lookup or
            // playback is caught and dropped.
            if (id == null || id.isEmpty()) return;

            class_2960 identifier = class_2960.method_12829(id);
            if (identifier == null) return;

            class_3414 sound = class_3414.method_47908(identifier);

            // Passed with 1.0f to method_5783; this path uses 2.0f where SoundUtil.play uses 1.0f.
            float volume = 2.0f;

            client.field_1724.method_5783(
                    sound,
                    volume,
                    1.0f
            );

        } catch (Exception ignored) {
        }
    }

    private String formatPotion(String text) {

        // Removes "minecraft:" wherever it occurs and capitalizes each underscore-separated word.
        // "minecraft:fire_resistance" becomes "Fire Resistance", while "othermod:slow_fall"
        // becomes "Othermod:slow Fall" because that namespace stays.
        String clean = text.replace("minecraft:", "").replace("_", " ");

        String[] words = clean.split(" ");

        StringBuilder result = new StringBuilder();

        for (String word : words) {

            if (word.isEmpty()) continue;

            result.append(Character.toUpperCase(word.charAt(0)))
                    .append(word.substring(1))
                    .append(" ");
        }

        return result.toString().trim();
    }
}
