/*
 * Loads the news list for the fragment's tab from GeneralNewsRepository, turns each JSON entry
 * into either news items or an ad, and pushes the combined list to the fragment through render.
 * The repository is resolved lazily from the Koin root scope on first use. create assigns the
 * fragment as view before subscribing, and both of its subscriptions go into compositeDisposable,
 * which the fragment clears when its view is destroyed. resultList is rebuilt in place on each
 * successful load, and the fragment reads it back when the picture size setting changes.
 */
package com.news.ctsapp.ui.fragment.home.news.general

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.news.ctsapp.model.type.TypeDfpModel
import com.news.ctsapp.model.type.TypeNewsModel
import com.news.ctsapp.repository.GeneralNewsRepository
import com.news.ctsapp.state.GeneralNewsFragmentState.FinishLoading
import com.news.ctsapp.state.GeneralNewsFragmentState.GotoNewsDetailActivity
import com.news.ctsapp.state.GeneralNewsFragmentState.SetUpData
import com.news.ctsapp.state.GeneralNewsFragmentState.StartLoading
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.ui.fragment.home.news.NewsDataType
import com.news.ctsapp.util.AdUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

class GeneralNewsFragmentPresenter(val generalNewsFragment: GeneralNewsFragment):
    BasicNewsPresenter(), KoinComponent {

  private val rootScope = getKoin().rootScope

  private val repository: GeneralNewsRepository by lazy {
    rootScope.get<GeneralNewsRepository>()
  }

  override fun create() {

    // This must come first, because every later callback reads view and casts it to
    // GeneralNewsFragment.
    view = generalNewsFragment

    // FinishLoading is rendered on success, and also on an error or the 15-second timeout, which
    // arrives on the main thread.
    compositeDisposable += repository.getNewsMenu((view as GeneralNewsFragment).newsTabType.value)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .doOnSubscribe {
          (view as GeneralNewsFragment).render(StartLoading)
        }
        .doOnSuccess {
          (view as GeneralNewsFragment).render(FinishLoading)
        }
        .subscribe({ rawNewsModel ->
          if (resultList.isNotEmpty()) {
            // Clearing makes a repeated load replace the previous list rather than append to it.
            resultList.clear()
          }

          // With a null model or result the list stays empty, and SetUpData still renders it.
          rawNewsModel?.result?.also { jsonArray ->
            val size = jsonArray.size()
            var ads = 0
            // Entries are added in array order. Example: a news entry with 3 items, then an ad
            // entry, then a news entry with 2 items give 6 list entries and ads = 1.
            for (i in 0 until size) {
              val jsonObject = jsonArray[i] as JsonObject
              // An entry without a string "type" is skipped. Any type other than the news type is
              // parsed as an ad.
              val newsType: String? = jsonObject["type"]?.takeIf { it.isJsonPrimitive }?.asString

              val parser = JsonParser()
              val gson = Gson()

              newsType?.also {
                when (it) {
                  NewsDataType.NEWS.type -> {
                    val typeNewsModel = gson.fromJson(
                      parser.parse(jsonObject.toString()),
                      TypeNewsModel::class.java
                    )

                    // Each item of a news entry becomes its own list entry; a null newsData adds
                    // nothing.
                    typeNewsModel.newsData?.also { newsDataList ->
                      val innerSize = newsDataList.size
                      for (j in 0 until innerSize) {
                        resultList.add(newsDataList[j])
                      }
                    }
                  }
                  else -> {
                    val typeDfpModel = gson.fromJson(
                      parser.parse(jsonObject.toString()),
                      TypeDfpModel::class.java
                    )

                    // An ad entry with a null dfpDataModel adds nothing and is not counted in ads.
                    typeDfpModel.dfpDataModel?.also { dfpDataModel ->
                      val adDataModel = AdUtil.dfpModelToAdView(view.requireContext(), dfpDataModel)
                      resultList.add(adDataModel)
                      Timber.d("adView")
                      ads++
                    }
                  }
                }
              }
            }
            Timber.d("#Ads = $ads")
          }

          // Runs on the main thread, since observeOn moved the result there; FinishLoading was
          // already rendered by doOnSuccess.
          generalNewsFragment.render(SetUpData(resultList))
          loadBannerAds()

        }, {
          Timber.w(it, "fail to sync ${(view as GeneralNewsFragment).newsTabType} news list")
          (view as GeneralNewsFragment).render(FinishLoading)
        })

    // Each click emitted by the Epoxy controller becomes a navigation state, and this subscription
    // lasts until compositeDisposable is cleared.
    compositeDisposable += (view as GeneralNewsFragment).onNewsItemClicked.subscribe {
      (view as GeneralNewsFragment).render(GotoNewsDetailActivity(it))
    }
  }

  /**
   * Re-renders the current resultList without fetching again.
   */
  override fun requestModelBuild() {
    generalNewsFragment.render(SetUpData(resultList))
  }
}
