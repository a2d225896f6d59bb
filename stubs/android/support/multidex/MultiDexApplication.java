// Stand-in for the support library's MultiDexApplication: a plain Application (one dex on the host).
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the support library's class, this never installs secondary dex files when attached.
 */
public class MultiDexApplication extends Application {
}
