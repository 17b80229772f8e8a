/*
 * Fetches one page of payment history and emits it to a flow collector: Loading first, then either
 * Success with the converted list or Error. Each server record becomes a PaymentHistoryModel whose
 * date text joins a Persian calendar date and an hour:minute time, both taken from paid_at. Any
 * exception from the request or the loop is turned into a message by the repository's error
 * handler.
 */
package app.repository

import api.ApiResult
import app.fixture.FixtureDataModel
import kotlinx.coroutines.flow.FlowCollector
import payment.PaymentHistoryModel
import app.date.PersianDate
import java.text.SimpleDateFormat

class BankPaymentHistoryCall(
    private val collector: FlowCollector<ApiResult<List<PaymentHistoryModel>>>,
    private val repository: ShopRepository,
    private val pageNumber: Int,
    private val pageSize: Int,
) {
    suspend operator fun invoke() {
        // Loading goes out before the request, so a collector can show progress while
        // getPaymentHistory suspends.
        collector.emit(ApiResult.Loading())

        try {
            val response =
                repository.apiService.getPaymentHistory("fa", pageNumber, pageSize)

            val data = mutableListOf<PaymentHistoryModel>()
            response.data.forEach { dataModel ->
                // Split the payment timestamp into a Persian date and an hour:minute time
                val fixtureTime = try {
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // A null or malformed paid_at throws here. The inner catch keeps that item with
                    // empty parts, so its date text becomes a single space.
                    val date = format.parse(dataModel.paid_at!!)
                    val timeFormat = SimpleDateFormat("HH:mm")
                    SimpleDateFormat("HH:mm")
                    val persianDate = PersianDate(date!!).format()
                    val time = timeFormat.format(date!!)
                    FixtureDataModel.FixtureTime(time, persianDate, date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FixtureDataModel.FixtureTime("", "", null)
                }
                // The date field is the Persian date, a space, then the time, so a payment at
                // 14:05 reads as the Persian date followed by " 14:05".
                data.add(
                    PaymentHistoryModel(
                        dataModel.success,
                        dataModel.authority,
                        "${fixtureTime.date} ${fixtureTime.time}",
                        dataModel.title,
                        dataModel.description
                    )
                )
            }
            collector.emit(
                ApiResult.Success(
                    data
                )
            )
        } catch (e: Exception) {
            // Reached when the request or the list building throws; a parse failure on a single
            // item is caught by the inner catch instead and does not end up here.
            val error = repository.errorHandler.map(e)
            collector.emit(ApiResult.Error(error.message))
        }
    }
}
