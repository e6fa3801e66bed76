/*
 * Draws the icon texture of a status effect, given its id text, into a square starting at x, y.
 */
package com.veltelin;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class EffectIconRenderer {
    private EffectIconRenderer() {}

    public static void draw(class_332 ctx, String effectId, int x, int y) {

        // Devuelve algo como: minecraft:speed
        class_2960 id = class_2960.method_12829(effectId);

        // A null parse is retried with "minecraft:" prepended; if that also fails, nothing is
        // drawn.
        if (id == null) {
            id = class_2960.method_12829("minecraft:" + effectId);
        }

        if (id == null) return;

        // Only the path part is kept, so "minecraft:speed" becomes
        // "minecraft:textures/mob_effect/speed.png", and any other namespace is replaced by
        // minecraft.
        class_2960 texture = class_2960.method_12829(
                "minecraft:textures/mob_effect/" + id.method_12832() + ".png"
        );

        if (texture == null) return;

        ctx.method_70845(
                texture,
                x,
                y,
                x + 15,
                y + 15,
                0.0F,
                1.0F,
                0.0F,
                1.0F
        );
    }
}
