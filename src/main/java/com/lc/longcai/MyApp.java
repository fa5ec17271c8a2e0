package com.lc.longcai;

import android.app.Application;

/**
 * The app's Application class, named in the manifest.
 */
public class MyApp extends Application {
}
