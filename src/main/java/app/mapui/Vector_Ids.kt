package app.mapui

/** The draw tools, by the kind of placemark each draws. */
enum class Vector_Ids {
    LINE, POLY, NOTE, TARGET
}
