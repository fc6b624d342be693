/*
 * Builds the news list rows. News items become small-picture or big-picture rows, depending on
 * isSmallPicSelected, and ad items become ad rows; other elements are skipped. onClick must be set
 * before building, and a change to the flag only shows after the next build.
 */
package com.news.ctsapp.epoxy.generalNews

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.epoxy.AdEpoxyModel_
import com.news.ctsapp.model.AdDataModel
import com.news.ctsapp.model.NewsDataModel
import io.reactivex.subjects.PublishSubject

class GeneralNewsEpoxyController :TypedEpoxyController<List<*>>(){

    var isSmallPicSelected = true

     lateinit var onClick : PublishSubject<NewsDataModel>

    override fun buildModels(data : List<*>?){

        data?.forEachIndexed{
            index,item ->

            when (item){
                is NewsDataModel->{

                    if(isSmallPicSelected){
                        generalNews {
                            id("news_${item.id}")
                            news(item)
                            clickListener(onClick)

                        }
                    }else{
                        generalNewsbig {

                            // The big layout uses a different id prefix. Toggling the picture size
                            // therefore gives every row a new id, and Epoxy replaces the rows
                            // instead of updating them.
                            id("news_big_${item.id}")
                            news(item)
                            clickListener(onClick)
                        }
                    }

                }

                is AdDataModel->{

                    AdEpoxyModel_().apply{
                        // Ad ids come from list position, so an ad keeps its id only while its
                        // index does not change.
                        id("ad_$index")
                        adDataModel(item)
                        adType(item.isDfpAd.value)
                    }.addTo(this)

                }

            }

        }


    }


}
