/*
 * Fetches the schedule for a date and program name from the repository and reports progress back
 * to TableActivity through render. Each search chain is added to compositeDisposable, runs on the
 * io scheduler and delivers its result on the main thread. On success, the response is flattened
 * into resultList before it is rendered.
 */
package com.news.ctsapp.ui.table

import com.news.ctsapp.model.table.TableDateModel
import com.news.ctsapp.repository.GeneralNewsRepository
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.inject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class TableActivityPresenter(val tableActivity: TableActivity) : BasicNewsPresenter() {

    /**
     * Resolved lazily from Koin on first use.
     */
    private val repository: GeneralNewsRepository by inject()

    fun search(date: String, prgName: String) {
        // The timeout is counted on the main scheduler; after 15 seconds the request fails and
        // takes the error path.
        compositeDisposable += repository.postTable(date, prgName)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe {
                tableActivity.render(GeneralNewsFragmentState.StartLoading)
            }
            .doOnSuccess {
                // FinishLoading is rendered before the subscribe lambda below renders SetUpData.
                tableActivity.render(GeneralNewsFragmentState.FinishLoading)
            }
            .doOnError {
                // Any error, including the timeout, renders NoData; the error consumer below only
                // logs it.
                tableActivity.render(GeneralNewsFragmentState.NoData)
            }
            .subscribe({
                // resultList is reused across searches, so old rows are cleared first.
                if (resultList.isNotEmpty()) {
                    resultList.clear()
                }
                if (it != null) {
                    // Each table adds a header holding its title, then its rows; two tables with 3
                    // and 2 rows give 7 entries.
                    for (table in it.tableList) {
                        resultList.add(TableDateModel(table.title))
                        resultList.addAll(table.dataList)
                    }
                }

                // render success data on screen
                tableActivity.render(GeneralNewsFragmentState.SetUpData(resultList))
                Timber.d("result = $resultList")
            }, {
                Timber.w(it, "fail to sync table.")
            })
    }
}
