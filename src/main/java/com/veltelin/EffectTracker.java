/*
 * Checks the player's effects at the end of every client tick and turns changes into
 * notifications. A warning fires the first time a configured effect's remaining seconds drop to
 * its warnTime, and an end notice fires when an id from last tick is gone. warned and lastEffects
 * carry that state across ticks and are emptied while the mod is off or no player exists.
 */
package com.veltelin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_7923;

public final class EffectTracker {

    private final VelteLinMod mod;
    private final NotificationHandler notifier;

    private final Map<String, Boolean> warned = new HashMap<>();
    private final Set<String> lastEffects = new HashSet<>();

    public EffectTracker(VelteLinMod mod, NotificationHandler notifier) {
        this.mod = mod;
        this.notifier = notifier;
    }

    public void register() {
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private void tick(class_310 client) {

        ModConfig config = mod.getConfig();
        // Runs every tick, so config.effects is never null for the lookups below.
        config.validate();

        if (!config.enabled) {
            warned.clear();
            lastEffects.clear();
            return;
        }

        class_746 player = client.field_1724;
        // Cleared out of a world too, so effects from the last world never end in the next one.
        if (player == null) {
            warned.clear();
            lastEffects.clear();
            return;
        }

        Set<String> current = new HashSet<>();

        for (class_1293 instance : player.method_6026()) {

            class_2960 id = class_7923.field_41174.method_10221(instance.method_5579().comp_349());
            if (id == null) continue;

            String effectId = id.method_12836() + ":" + id.method_12832();

            // Added before any entry check, so effects that are disabled or have warnings off are
            // still tracked for the end check.
            current.add(effectId);

            ModConfig.EffectEntry entry = config.effects.get(effectId);
            if (entry == null || !entry.enabled) continue;

            // Integer division drops partial seconds: 119 becomes 5, and 99 becomes 4.
            int seconds = instance.method_5584() / 20;

            // === WARNING ===
            if (!entry.warningEnabled) continue;

            // reset si agregaron más tiempo
            if (seconds > entry.warnTime) {
                // Example with warnTime 5: at 6 s the flag resets, and at 5 s the warning fires
                // once. If the effect is extended back to 30 s, it can fire again on the next drop
                // to 5.
                warned.put(effectId, false);
            }

            // trigger warning una sola vez
            if (seconds <= entry.warnTime && !warned.getOrDefault(effectId, false)) {

                warned.put(effectId, true);
                notifier.onEffectWarning(effectId, seconds);
            }
        }

        // === DETECTAR TERMINADOS ===
        for (String old : new HashSet<>(lastEffects)) {

            if (!current.contains(old)) {

                ModConfig.EffectEntry entry = config.effects.get(old);

                if (entry != null && entry.enabled) {
                    notifier.onEffectEnd(old);
                }

                // Cleared even for unconfigured ids, so a reapplied effect starts unwarned.
                warned.remove(old);
            }
        }

        lastEffects.clear();
        lastEffects.addAll(current);
    }
}
