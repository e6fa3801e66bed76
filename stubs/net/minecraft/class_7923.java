// Stand-in for Minecraft's registries (class_7923): the status effects, by their vanilla ids in the
// game's order.
package net.minecraft;

import java.util.List;

/**
 * Registers one argument-less effect per id, unlike the game, whose effects each carry a category
 * and color.
 */
public class class_7923 {

    public static final class_2378<class_1291> field_41174 = new class_2378<>();

    static {
        for (String path : List.of("speed", "slowness", "haste", "mining_fatigue", "strength",
                "instant_health", "instant_damage", "jump_boost", "nausea", "regeneration",
                "resistance", "fire_resistance", "water_breathing", "invisibility", "blindness",
                "night_vision", "hunger", "weakness", "poison", "wither", "health_boost",
                "absorption", "saturation", "glowing", "levitation", "luck", "unluck",
                "slow_falling", "conduit_power", "dolphins_grace", "bad_omen",
                "hero_of_the_village", "darkness", "trial_omen", "raid_omen", "wind_charged",
                "weaving", "oozing", "infested")) {
            field_41174.add(class_2960.method_12829(path), new class_1291());
        }
    }
}
