// Stand-in for stfalcon-imageviewer's ImageLoader (com.github.stfalcon-studio:StfalconImageViewer, served only on JitPack).
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
