// Stand-in for the lambda ProfileInstallerInitializer posts to write the profile in the background (profileinstaller is not on our classpath): writes nothing.
package app.profile;

import android.content.Context;

public final class Dispatcher implements Runnable {
    public Dispatcher(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
