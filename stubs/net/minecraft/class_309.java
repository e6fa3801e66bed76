// Stand-in for Minecraft's keyboard (class_309): holds the clipboard text.
package net.minecraft;

public class class_309 {

    private String clipboard = "";

    public void method_1455(String text) {
        clipboard = text;
    }

    public String method_1460() {
        return clipboard;
    }
}
