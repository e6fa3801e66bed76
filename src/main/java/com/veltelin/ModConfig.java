/*
 * Holds every setting as public fields that Gson reads and writes directly, with one EffectEntry
 * per effect id such as "minecraft:speed". validate fills a missing effects map and null text
 * fields with defaults.
 */
package com.veltelin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ModConfig {

    public boolean enabled = true;

    public boolean titleEnabled = true;
    public boolean subtitleEnabled = true;

    public static final class EffectEntry {
        public boolean enabled = true;
        public boolean warningEnabled = true;
        public boolean soundEnabled = true;

        public String soundId = "minecraft:block.creaking_heart.break";

        /**
         * Seconds; EffectTracker warns once the remaining whole seconds are at or below this.
         */
        public int warnTime = 5;

        /**
         * {potion} and {time} are replaced by NotificationHandler.format; end messages get 0 for
         * {time}.
         */
        public String warnTitle = "{potion} Ending!";
        public String warnSubtitle = "{potion} Has {time} Seconds Left";

        public String endTitle = "{potion} Expired";
        public String endSubtitle = "Effect Ended";
    }

    public Map<String, EffectEntry> effects = new LinkedHashMap<>();

    public Map<String, Map<String, EffectEntry>> presets = new LinkedHashMap<>();

    public void validate() {

        if (effects == null) {
            effects = new LinkedHashMap<>();
        }

        for (EffectEntry e : effects.values()) {

            // Null entries are left in the map; the lookups treat them as unconfigured.
            if (e == null) continue;

            if (e.warnTitle == null) e.warnTitle = "{potion} Ending!";
            if (e.warnSubtitle == null) e.warnSubtitle = "{potion} Has {time} Seconds Left";

            if (e.endTitle == null) e.endTitle = "{potion} Expired";
            if (e.endSubtitle == null) e.endSubtitle = "{potion} Has Expired!";

            if (e.soundId == null)
                e.soundId = "minecraft:block.creaking_heart.break";
        }
    }
}
