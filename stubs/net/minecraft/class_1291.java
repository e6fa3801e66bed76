// Stand-in for Minecraft's status effect type (class_1291); the registry gives its id.
package net.minecraft;

public class class_1291 {
}
