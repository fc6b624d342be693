/*
 * Loads the form details and posts replies through GeneralNewsRepository, reporting each step to
 * ReplyActivity as a ReplyActivityState. create fetches the details, keeps them in
 * replyResultModel and asks the activity to set up the form; the link clicks and the send-button
 * state read that field afterwards. Both requests run on the io scheduler, deliver on the main
 * thread and are collected in the compositeDisposable from BasicNewsPresenter.
 */
package com.news.ctsapp.ui.reply

import android.annotation.SuppressLint

import com.news.ctsapp.model.reply.ReplyResultModel
import com.news.ctsapp.repository.GeneralNewsRepository
import com.news.ctsapp.state.ReplyActivityState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.core.scope.Scope

import timber.log.Timber

class ReplyActivityPresenter(val replyActivity: ReplyActivity) : BasicNewsPresenter() {

    /**
     * The lazy repository is looked up in Koin's root scope on first use, which is in create.
     */
    private val rootScope: Scope = getKoin().rootScope
    val repository: GeneralNewsRepository by lazy { rootScope.get<GeneralNewsRepository>() }

    /**
     * Stays null until the details load. While it is null, the link clicks do nothing and
     * FinishLoading leaves the send button disabled.
     */
    var replyResultModel: ReplyResultModel? = null

    @SuppressLint("CheckResult")
    override fun create() {
        super.create()

        // If this fails or times out after 15 s, the error is logged and FinishLoading is
        // rendered; SetUpSpinner is not.
        compositeDisposable += repository.getReplyDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    replyActivity.render(ReplyActivityState.StartLoading)
                }
                .doOnSuccess {
                    // doOnSuccess runs before the subscribe callback, so on the first load
                    // FinishLoading is rendered while replyResultModel is still unset.
                    replyActivity.render(ReplyActivityState.FinishLoading)
                }
                .subscribe({ syncResult ->
                    replyResultModel = syncResult
                    replyResultModel?.let {
                        replyActivity.render(ReplyActivityState.SetUpSpinner(it))
                    }
                }, {
                    Timber.w(it, "fail to sync reply list")
                    replyActivity.render(ReplyActivityState.FinishLoading)
                })
    }

    /**
     * Opens the model's QA link; nothing happens before the details load.
     */
    fun qaClicked() {
        replyResultModel?.let {
            replyActivity.render(ReplyActivityState.OpenWebUrl(it.qa))
        }
    }

    fun checkReplyClicked() {
        replyResultModel?.let {
            replyActivity.render(ReplyActivityState.OpenWebUrl(it.checkReply))
        }
    }

    /**
     * Posts all nine fields as given; on success the activity shows its confirmation dialog.
     */
    @SuppressLint("CheckResult")
    fun sendReply(type: String, name: String, email: String, phoneNumber: String, message: String, gender: String, age: String, privacy: String, epaper: String) {
        compositeDisposable += repository.postReply(type, name, email, phoneNumber, message, gender, age, privacy, epaper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    replyActivity.render(ReplyActivityState.StartLoading)
                }
                .doOnSuccess {
                    replyActivity.render(ReplyActivityState.FinishLoading)
                }
                .subscribe({ result ->
                    Timber.d("Success, $result")
                    replyActivity.render(ReplyActivityState.ShowSuccessDialog)
                }, {
                    // A failed send gets no success dialog; the form stays filled and can be
                    // sent again.
                    Timber.w(it, "fail to sync reply list")
                    replyActivity.render(ReplyActivityState.FinishLoading)
                })
    }
}
