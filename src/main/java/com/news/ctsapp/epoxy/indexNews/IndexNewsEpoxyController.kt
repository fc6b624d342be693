/*
 * Turns a mixed list into Epoxy models, choosing the model class by each element's runtime type.
 * Elements of other types, and nulls, add nothing. The click subjects are shared by every model
 * built and must be assigned before data is set, because reading an unset lateinit subject throws
 * once a matching element appears.
 */
package com.news.ctsapp.epoxy.indexNews

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.epoxy.AdEpoxyModel_
import com.news.ctsapp.epoxy.generalNews.GeneralNewsEpoxyModel_
import com.news.ctsapp.epoxy.generalNews.GeneralNewsbigEpoxyModel_
import com.news.ctsapp.epoxy.indexNews.topic.TopicNewsTitleEpoxyModel_
import com.news.ctsapp.model.AdDataModel
import com.news.ctsapp.model.CarouselModel
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.NewsTypeModel
import com.news.ctsapp.model.TopicModel
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.model.type.TypeCarouselModel

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class IndexNewsEpoxyController : TypedEpoxyController<List<Any?>>() {

    /**
     * Read only during a build, so a change shows only when models are next built.
     */
    var isSmallPicSelected = true

    lateinit var onClick: PublishSubject<NewsDataModel>

    lateinit var onCarouselClicked: PublishSubject<CarouselModel>

    lateinit var onReadMoreClicked: PublishSubject<ItemTopicModel>

    override fun buildModels(data: List<Any?>?) {
        data?.forEachIndexed { index, any ->
            when (any) {
                is NewsDataModel -> {
                    // The two layouts use different id prefixes, so for item 42 switching the flag
                    // replaces model news_42 with news_big_42 rather than rebinding one model.
                    if (isSmallPicSelected) {
                        GeneralNewsEpoxyModel_()
                                .id("news_${any.id}")
                                .news(any)
                                .clickListener(onClick)
                                .addTo(this)
                    } else {
                        GeneralNewsbigEpoxyModel_()
                                .id("news_big_${any.id}")
                                .news(any)
                                .clickListener(onClick)
                                .addTo(this)
                    }
                }

                is AdDataModel -> {
                    AdEpoxyModel_()
                            .apply {
                                Timber.d("AD AD AD")
                                // The index is appended so the same ad unit at two positions still
                                // gets two distinct ids.
                                id("ad_${any.dfpAdView.adUnitId}_${index}")
                                adDataModel(any)
                                adType(any.isDfpAd.value)
                            }
                            .addTo(this)
                }

                is NewsTypeModel -> {
                    Timber.d("NewsTypeModel")
                    NewsTypeTitleEpoxyModel_()
                            .apply {
                                // This id depends only on position, so a title that moves to
                                // another index counts as a different model.
                                id("newsType_${index}")
                                newsType(any)
                            }
                            .addTo(this)
                }

                is TopicModel -> {
                    TopicNewsTitleEpoxyModel_()
                            .id("topic_${any.id}")
                            .topicModel(any)
                            .readMoreClickListener(onReadMoreClicked)
                            .clickListener(onClick)
                            .addTo(this)
                }

                is TypeCarouselModel -> {
                    CarouselEpoxyModel_()
                            .apply {
                                // The id includes the current time in milliseconds, so each build
                                // normally gives the carousel a new id and Epoxy treats it as a
                                // new model.
                                id("carousel_${System.currentTimeMillis()}")
                                typeCarouselModel(any)
                                clickListener(onCarouselClicked)
                            }
                            .addTo(this)
                }
            }
        }
    }
}
