package mappers

import app.ui.click2.DashboardErrorData
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData

/** Turns a dashboard card's error payload into the title, subtitle and action the card shows. */
interface ErrorMapper {
    fun mapError(data: ErrorData?): DashboardErrorData
}
