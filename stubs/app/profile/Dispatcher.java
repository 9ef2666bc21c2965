// Stand-in for the lambda ProfileInstallerInitializer posts to write the profile in the background (a compiler-made class inside profileinstaller): writes nothing.
package app.profile;

import android.content.Context;

public final class Dispatcher implements Runnable {
    public Dispatcher(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
