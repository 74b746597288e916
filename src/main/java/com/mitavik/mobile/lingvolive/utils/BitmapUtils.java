/*
 * Finds how large a bitmap side the GPU can draw. It asks EGL for every config, keeps the largest
 * pbuffer width any config reports, and never returns less than the guaranteed minimum.
 */
package com.mitavik.mobile.lingvolive.utils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public final class BitmapUtils {

    /** Every OpenGL ES 2 device supports textures of at least this size. */
    private static final int MIN_TEXTURE_SIZE = 2048;

    private BitmapUtils() {
    }

    /**
     * The largest bitmap side the GPU can draw: the largest pbuffer width any EGL config offers,
     * and never less than the guaranteed minimum (also the answer where EGL is not there).
     */
    public static int getMaxTextureSize() {
        // Starts at 0 so that, when no config reports a width, the floor decides the result.
        int maximum = 0;
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // The display must be initialized before configs can be queried; the version array
            // only receives output and is not read.
            egl.eglInitialize(display, new int[2]);
            int[] count = new int[1];
            // The first call, with a null array, only fills count with the number of configs, and
            // the second call fills an array of exactly that size.
            egl.eglGetConfigs(display, null, 0, count);
            EGLConfig[] configs = new EGLConfig[count[0]];
            egl.eglGetConfigs(display, configs, count[0], count);
            int[] size = new int[1];
            for (int i = 0; i < count[0]; i++) {
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, size);
                maximum = Math.max(maximum, size[0]);
            }
            // Releases the display once the scan is over.
            egl.eglTerminate(display);
        } catch (RuntimeException | LinkageError e) {
            // Any runtime or linkage failure resets the scan, so the result is exactly
            // MIN_TEXTURE_SIZE. For example, a best config of 4096 gives 4096, while a failure or
            // no configs gives 2048.
            maximum = 0;
        }
        return Math.max(maximum, MIN_TEXTURE_SIZE);
    }
}
