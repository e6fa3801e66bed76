// Stand-in for Minecraft's draw context (class_332): writes each draw as one readable line to the
// stream it is given.
package net.minecraft;

import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Draws nothing, unlike Minecraft's draw context: each call only prints one line, and the text
 * colour, renderer and texture coordinates are dropped.
 */
public class class_332 {

    private final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    void line(String line) {
        out.println(line);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        line(String.format("fill %d,%d-%d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        line("text [" + text.getString() + "] centred at " + centerX + "," + y);
    }

    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        line("tooltip at " + x + "," + y + ": "
                + lines.stream().map(class_2561::getString).collect(Collectors.joining(" | ")));
    }

    public void method_70845(class_2960 texture, int x1, int y1, int x2, int y2,
                             float u1, float u2, float v1, float v2) {
        line("quad " + texture + " " + x1 + "," + y1 + "-" + x2 + "," + y2);
    }
}
