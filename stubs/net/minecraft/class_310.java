// Stand-in for Minecraft's client (class_310), so the mod runs without the game. Only what the
// mod calls, plus the current screen and an output log for the stand-in start.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {

    private static class_310 instance;

    /** The player: null until a world is joined. */
    public class_746 field_1724;
    public final class_309 field_1774 = new class_309();
    public final class_329 field_1705 = new class_329();
    /** The open screen, or null. */
    public class_437 field_1755;

    /** Every line the HUD, the player's sounds and its messages printed, oldest first. */
    public final List<String> output = new ArrayList<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Sets the screen and, as the game does, runs its init at the window's scaled size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    void print(String line) {
        System.out.println(line);
        output.add(line);
    }
}
