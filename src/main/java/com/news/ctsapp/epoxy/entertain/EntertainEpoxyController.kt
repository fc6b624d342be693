/*
 * Turns a mixed list into Epoxy rows: each EntertainModel becomes one entertain row, and other
 * elements are skipped. onClick must be assigned before the first build.
 */
package com.news.ctsapp.epoxy.entertain

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.model.entertain.EntertainModel
import io.reactivex.subjects.PublishSubject

class EntertainEpoxyController :TypedEpoxyController<List<*>>(){

    lateinit var onClick : PublishSubject<EntertainModel>

    override fun buildModels(data : List<*>?){

        data?.forEachIndexed{
            _,item ->

            when (item){
                is EntertainModel ->{

                    entertain {

                        // Ids come from vid, so two items with the same vid get the same id.
                        id("entertain_${item.vid}")
                        model(item)
                        clickListener(onClick)
                    }
                }
            }

        }

    }


}
