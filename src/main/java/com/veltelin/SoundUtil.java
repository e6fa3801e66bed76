/*
 * Plays a sound by id for the current player, at most once per 500 ms across all callers, since
 * the timestamp is static.
 */
package com.veltelin;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

public class SoundUtil {

    // Evita spam de sonido
    private static long lastPlay = 0;

    public static void play(String id) {

        long now = System.currentTimeMillis();
        // Example: calls at t, t+300 and t+600 play, skip and play, because a skipped call leaves
        // lastPlay at t.
        if (now - lastPlay < 500) return;
        lastPlay = now;

        try {

            class_2960 identifier = class_2960.method_12829(id);
            if (identifier == null) return;

            class_3414 sound = class_3414.method_47908(identifier);

            class_310 client = class_310.method_1551();

            if (client.field_1724 != null) {
                client.field_1724.method_5783(sound, 1.0f, 1.0f);
            }

        } catch (Exception ignored) {
        }
    }
}
