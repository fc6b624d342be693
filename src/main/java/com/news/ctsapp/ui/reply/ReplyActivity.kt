/*
 * Shows the feedback form, passes its lifecycle events and clicks to ReplyActivityPresenter, and
 * redraws itself in render, which the presenter calls with one ReplyActivityState at a time.
 * onCreate inflates the layout, sets the fonts and calls presenter.create, which starts loading
 * the form details. initViews then prepares the field views and wires the links and the send
 * button. Sending runs the local field checks first and only then passes every field value to
 * presenter.sendReply. The loading indicator, spinner setup, opened links and success dialog all
 * come back here as states.
 */
package com.news.ctsapp.ui.reply

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.jakewharton.rxbinding3.view.clicks
import com.news.ctsapp.R
import com.news.ctsapp.state.ReplyActivityState
import com.news.ctsapp.ui.view.reply.type.TypeReplyCheck
import com.news.ctsapp.ui.view.reply.type.TypeReplyGeneral
import com.news.ctsapp.util.FontUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_reply.*

class ReplyActivity : AppCompatActivity() {

    val presenter: ReplyActivityPresenter = ReplyActivityPresenter(this@ReplyActivity)

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before presenter.create, because the load's doOnSubscribe renders
        // StartLoading during that call and touches progress_bar.
        setContentView(R.layout.activity_reply)

        image_back.clicks().subscribeOn(AndroidSchedulers.mainThread()).subscribe { onBackPressed() }

        val notoSansTCBold = Typeface.createFromAsset(this.assets, FontUtil.NOTO_SANS_TC_BOLD.fontPath)
        val notoSansTCMedium = Typeface.createFromAsset(this.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        val notoSansTCRegular = Typeface.createFromAsset(this.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)

        text_detail_news_title.typeface = notoSansTCBold
        text_qa.typeface = notoSansTCMedium
        text_check_reply.typeface = notoSansTCMedium
        btn_send.typeface = notoSansTCRegular

        text_detail_news_title.text = "我有話要說"

        presenter.create()

        // The QA and check-reply clicks wired here do nothing in the presenter until its model has
        // loaded.
        initViews()
    }

    // Applies one presenter state to the views; NoData changes nothing.
    fun render(state: ReplyActivityState) {
        when (state) {
            is ReplyActivityState.StartLoading -> {
                progress_bar.visibility = View.VISIBLE
            }
            is ReplyActivityState.FinishLoading -> {
                // On the first load the presenter renders this before storing its model, so the
                // button is disabled here and then enabled by the SetUpSpinner that follows. After
                // a send the model is already set, so the button comes back on.
                progress_bar.visibility = View.GONE
                // Sending is possible again once the form's details have loaded.
                btn_send.isEnabled = presenter.replyResultModel != null
            }
            is ReplyActivityState.NoData -> {
            }
            is ReplyActivityState.SetUpSpinner -> {
                // The links appear only once the details exist, since their targets come from the
                // loaded model; the edit fields become editable only here as well.
                text_qa.visibility = View.VISIBLE
                text_check_reply.visibility = View.VISIBLE
                enableEditContent()
                btn_send.isEnabled = true
                // A null model or typeList is passed on to the spinner as null.
                view_type.setUpSpinner(state.model?.typeList)
            }
            is ReplyActivityState.OpenWebUrl -> {
                // A null URL opens nothing.
                state.url?.let {
                    openLink(it)
                }
            }
            is ReplyActivityState.ShowSuccessDialog -> {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)

                builder.setMessage("您的意見已送出！")
                        .setTitle("我有話要說")
                // Confirming closes the dialog and ends the activity, so a successful send leaves
                // the screen.
                builder.setPositiveButton("確定")
                { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    this.finish()
                }

                // Create the AlertDialog
                val dialog: AlertDialog = builder.create()

                dialog.show()
            }
        }
    }

    // Unlocks the name, mail, age, phone and message fields once the form details are loaded.
    private fun enableEditContent() {
        view_name.setEditEnable()
        view_mail.setEditEnable()
        view_age.setEditEnable()
        view_phone_number.setEditEnable()
        view_message.setEditEnable()
    }

    // Sets each field's label and format. Age accepts digits only through TYPE_CLASS_NUMBER, and
    // the phone field is marked optional.
    private fun initViews() {
        view_name.initView("姓名")
        view_gender.initView()
        view_mail.initView("信箱")
        view_age.initView("年齡")
        view_age.setEditTextType(InputType.TYPE_CLASS_NUMBER)
        view_phone_number.initView("電話")
        view_message.initView()
        view_privacy.initView()
        view_type.initView()

        view_name.updateEditTextFormat(TypeReplyGeneral.USER_NAME)
        view_mail.updateEditTextFormat(TypeReplyGeneral.USER_EMAIL)
        view_age.updateEditTextFormat(TypeReplyGeneral.USER_AGE)
        view_phone_number.updateEditTextFormat(TypeReplyGeneral.USER_PHONE_NUMBER)
        view_phone_number.setUpOptional(true)

        text_qa.setOnClickListener {
            presenter.qaClicked()
        }

        text_check_reply.setOnClickListener {
            presenter.checkReplyClicked()
        }

        btn_send.setOnClickListener {
            if (isContentsLegal()) {
                // Disabled until the request ends, so one reply is posted once.
                btn_send.isEnabled = false
                // Arguments follow postReply's order. The privacy view yields two values, the
                // privacy consent and the e-paper choice, keyed by TypeReplyCheck.
                presenter.sendReply(view_type.getType(), view_name.getContent(), view_mail.getContent(), view_phone_number.getContent(), view_message.getContent(), view_gender.getContent(), view_age.getContent(), view_privacy.getContent(TypeReplyCheck.CHECK_PRIVACY), view_privacy.getContent(TypeReplyCheck.CHECK_E_PAPER))
            } else {
                showError()
            }
        }
        // Hides the soft keyboard if a view already has focus; with no focused view it does
        // nothing.
        closeKeyboard()
    }

    private fun showError() {
        // A failed check is shown only by painting the send button red.
        btn_send.background = getDrawable(R.color.red)
    }

    // Each check is stored in its own val before the && chain, so every field view is checked even
    // when an earlier one fails. The phone number is not among the checks.
    private fun isContentsLegal(): Boolean {
        val isNameLegal: Boolean = view_name.checkIsLegal(TypeReplyGeneral.USER_NAME)
        val isMailLegal: Boolean = view_mail.checkIsLegal(TypeReplyGeneral.USER_EMAIL)
        val isAgeLegal: Boolean = view_age.checkIsLegal(TypeReplyGeneral.USER_AGE)
        val isMessageLegal: Boolean = view_message.checkIsLegal()
        val isPrivacyChecked: Boolean = view_privacy.checkIsLegal()
        return isNameLegal && isMailLegal && isAgeLegal && isMessageLegal && isPrivacyChecked
    }

    // Hands the URL to whichever app handles ACTION_VIEW for it.
    private fun openLink(url: String) {
        val urlIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(urlIntent)
    }

    private fun closeKeyboard() {
        val view: View? = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()

        // Each lifecycle call is forwarded one to one to the presenter.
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
