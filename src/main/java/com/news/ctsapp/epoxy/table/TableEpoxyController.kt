/*
 * Builds table rows from a mixed list and keeps its order. Date entries become header rows,
 * program entries become program rows, and any other type is skipped with no row.
 */
package com.news.ctsapp.epoxy.table

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.model.table.TableDataModel
import com.news.ctsapp.model.table.TableDateModel

class TableEpoxyController: TypedEpoxyController<List<Any>>() {
    override fun buildModels(data: List<Any>?) {
        data?.forEachIndexed {  index: Int, any: Any ->
            when (any) {
                is TableDateModel -> {
                    tableDate {
                        id("tableDate_${any.date}")
                        tableDateModel(any)
                    }
                }
                is TableDataModel -> {
                    table {
                        // The index keeps ids distinct when two programs share a name; for
                        // example, two rows named the same at positions 2 and 5 end in _2 and _5.
                        id("table_${any.prg_name}_$index")
                        tableDataModel(any)
                    }
                }
            }
        }
    }
}
