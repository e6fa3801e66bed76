// Stand-in for Minecraft's client player (class_746): its status effects, and sounds and messages
// printed as lines.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_746 {

    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.method_1551().print("sound: " + sound.id + " " + volume + " " + pitch);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().print("message: " + message.getString());
    }

    /** Replaces any effect of the same type. */
    public void addEffect(class_1293 effect) {
        effects.put(effect.method_5579().comp_349(), effect);
    }

    /** Counts every effect down by one tick and drops those that reach 0. */
    public void tickEffects() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
