// Stand-in for Minecraft's text field (class_342): its text, cut to the maximum length.
package net.minecraft;

public class class_342 implements class_4068 {

    private final int x, y, width, height;
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    /**
     * Prints a line in this stub instead of drawing the field as Minecraft does.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.line("field [" + text + "] " + x + "," + y + " " + width + "x" + height);
    }
}
