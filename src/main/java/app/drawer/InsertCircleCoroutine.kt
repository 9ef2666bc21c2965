package app.drawer

import app.map.model.CircleData
import com.drabelor.App

class InsertCircleCoroutine(private val circleInfo: CircleData) {

    suspend fun insert() {
        // A copy is inserted so later changes to circleInfo do not reach the stored value.
        App.db.circleDao().insertCircles(CircleData.copy(circleInfo))
    }
}
