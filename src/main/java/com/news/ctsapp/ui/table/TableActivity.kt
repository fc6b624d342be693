/*
 * Shows a program schedule screen. onCreate styles the header and inputs, wires the back, date and
 * search buttons, then asks the presenter for today's schedule. Searches run through
 * TableActivityPresenter, which calls render back with loading, no-data or data states. render
 * then toggles the progress bar, shows an alert, or passes the rows to the epoxy controller behind
 * the RecyclerView. The date field is the shared state: it starts as today in yyyyMMdd form, is
 * overwritten when a date is picked, and is sent with every search, while lifecycle callbacks are
 * forwarded to the presenter.
 */
package com.news.ctsapp.ui.table

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.table.TableEpoxyController
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.state.GeneralNewsFragmentState.FinishLoading
import com.news.ctsapp.state.GeneralNewsFragmentState.NoData
import com.news.ctsapp.state.GeneralNewsFragmentState.SetUpData
import com.news.ctsapp.state.GeneralNewsFragmentState.StartLoading
import com.news.ctsapp.util.FontUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_table.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TableActivity : AppCompatActivity() {
    lateinit var epoxyController: TableEpoxyController
    /**
     * Built at field initialisation with this activity, which the presenter later calls render on.
     */
    val presenter = TableActivityPresenter(this)
    /**
     * Date sent with each search, kept as yyyyMMdd; it stays empty only until onCreate sets it.
     */
    var date = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_table)
        // Back arrow clicks are observed as an Rx stream and leave the screen the same way the
        // system back key does.
        image_back.clicks().subscribeOn(AndroidSchedulers.mainThread()).subscribe{
            onBackPressed()
        }

        val typefaceTitle = Typeface.createFromAsset(assets, FontUtil.NOTO_SANS_TC_BOLD.fontPath)
        text_detail_news_title.typeface = typefaceTitle
        text_detail_news_title.text = "節目表"

        val typefaceContent = Typeface.createFromAsset(assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        button_date.typeface = typefaceContent
        findViewById<EditText>(R.id.editTextSearch).typeface = typefaceContent
        findViewById<ImageButton>(R.id.btn_edit_search).setOnClickListener{
            // An empty box sends an empty program name, the same query as the initial load;
            // otherwise the typed text is sent as is, together with the current date.
            if (editTextSearch.text.isNullOrEmpty()) {
                presenter.search(date, "")
            } else {
                presenter.search(date, editTextSearch.text.toString())
            }
        }
        // Must be set before the initial search below, which reads date.
        date = getCurrentDate()

        initViews()
        initRecyclerView()
        // The initial load runs after the controller and RecyclerView exist, because render uses
        // epoxyController.
        presenter.search(date, "")
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentDate(): String {
        val sdf = SimpleDateFormat("yyyyMMdd")
        return sdf.format(Date())
    }

    private fun initViews() {
        button_date.setOnClickListener{
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // The picker always opens at today, not at the last picked date, and Calendar's
            // zero-based month is passed straight through. Picking a date only updates the button
            // and date; the next search uses the new value.
            val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, yy, mm, dd ->
                run {
                    button_date.text = setDateFormat(yy, mm, dd)
                    // Change color after choose date
                    button_date.setTextColor(ContextCompat.getColor(this, R.color.black))
                }
            }, year, month, day)
            datePickerDialog.show()
        }
    }

    // Stores the picked date as yyyyMMdd and returns it as yyyy/MM/dd for display
    private fun setDateFormat(y: Int, m: Int, d: Int) : String {
        // Picker months count from 0, so m=0 and d=5 give "01" and "05"; date becomes the year
        // followed by "0105", and the button shows year/01/05.
        val month = String.format("%02d", (m+1))
        val day = String.format("%02d", d)
        date = "$y$month$day"
        return "$y/${String.format("%02d", (m+1))}/${String.format("%02d", d)}"
    }

    private fun initRecyclerView() {
        epoxyController = TableEpoxyController()
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = epoxyController.adapter
        }
    }

    /**
     * NoData also hides the spinner, since it arrives from the error path, where no FinishLoading
     * follows.
     */
    fun render(state: GeneralNewsFragmentState) {
        when (state) {
            is StartLoading -> {
                progress_bar.visibility = View.VISIBLE
            }

            is FinishLoading -> {
                progress_bar.visibility = View.GONE
            }

            is NoData -> {
                progress_bar.visibility = View.GONE
                val builder = AlertDialog.Builder(this)
                // The message echoes the current search box text, which is empty when nothing was
                // typed.
                builder.setMessage("未搜尋到${editTextSearch.text}！").setTitle("搜尋結果")
                builder.setPositiveButton("確定") { dialog, _ ->
                    dialog.dismiss()
                }
                val dialog = builder.create()
                dialog.show()
            }
            is SetUpData -> {
                // Null rows are dropped before the controller builds its models.
                epoxyController.setData(state.newsList.filterNotNull())
                recyclerView.visibility = View.VISIBLE
                // Hides the keyboard left open after typing a search.
                closeKeyboard()
            }
        }
    }

    private fun closeKeyboard() {
        // With no focused view there is no window token, so nothing happens.
        currentFocus?.also {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter receives the same resume, pause and destroy calls as the activity.
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
