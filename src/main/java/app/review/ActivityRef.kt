package app.review

import android.app.Activity

/** The activity the rating prompt opens the store page from. */
class ActivityRef(val activity: Activity)
