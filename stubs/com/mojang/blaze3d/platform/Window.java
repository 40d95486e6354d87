// Stand-in for the game's window (Minecraft): GUI-scaled size set by the launcher, and a real GLFW
// window made on the first handle() call (X11 under a display, else GLFW's null platform).
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public final class Window {
    public int guiScaledWidth = 427;
    public int guiScaledHeight = 240;
    private long handle;

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }

    public long handle() {
        if (handle == 0) {
            boolean x11 = System.getenv("DISPLAY") != null;
            GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, x11 ? GLFW.GLFW_PLATFORM_X11 : GLFW.GLFW_PLATFORM_NULL);
            if (!GLFW.glfwInit()) {
                throw new IllegalStateException("GLFW could not start");
            }
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            handle = GLFW.glfwCreateWindow(guiScaledWidth, guiScaledHeight, "Minecraft", 0, 0);
            if (handle == 0) {
                throw new IllegalStateException("GLFW could not make a window");
            }
        }
        return handle;
    }
}
