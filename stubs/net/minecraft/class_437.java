// Stand-in for Minecraft's screen (class_437): keeps the widgets and drawables that init adds and
// renders them in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {

    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;

    private final List<class_4068> drawables = new ArrayList<>();
    private final List<class_4068> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** What the client runs each time the screen is set. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        method_25426();
    }

    protected void method_25426() {
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) drawable.method_25394(ctx, mouseX, mouseY, delta);
    }

    /** The buttons and text fields, in the order they were added. */
    public List<class_4068> children() {
        return children;
    }

    protected void method_37067() {
        drawables.clear();
        children.clear();
    }

    protected <T extends class_4068> T method_37063(T widget) {
        drawables.add(widget);
        children.add(widget);
        return widget;
    }

    protected <T extends class_4068> T method_37060(T drawable) {
        drawables.add(drawable);
        return drawable;
    }
}
