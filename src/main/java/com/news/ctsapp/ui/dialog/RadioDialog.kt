/*
 * Shows the radio player as a dialog that spans the screen width on a transparent window. The
 * factory sets the playing flag and sound type. onViewCreated then styles the labels and
 * highlights the chosen language, and each onResume sets the play button icon from the playing
 * flag.
 */
package com.news.ctsapp.ui.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.news.ctsapp.R
import com.news.ctsapp.ui.SoundType
import com.news.ctsapp.util.FontUtil

class RadioDialog : DialogFragment() {

    companion object {

        /**
         * Sets the fields directly on the new instance before it is shown, because onViewCreated
         * and onResume read them to build the view.
         */
        fun newInstance(isPlaying: Boolean, soundType: SoundType): RadioDialog {
            val dialog = RadioDialog()
            dialog.isPlaying = isPlaying
            dialog.soundType = soundType
            return dialog
        }
    }

    var isPlaying: Boolean = false
    var soundType: SoundType = SoundType.Taiwanese

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_audio_player, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. The transparent background
        // lets the layout's own shape show, the width fills the screen and the height wraps the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initClickEvents()
    }

    override fun onResume() {
        super.onResume()
        // Every resume shows pause while playing, and play otherwise.
        val playButton = requireView().findViewById<ImageButton>(R.id.btn_play)
        playButton.setImageDrawable(requireContext().getDrawable(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play_arrow))
    }

    private fun initViews() {
        val context = requireContext()
        // Loads the typeface from assets each time the view is created and shares it among the
        // three labels.
        val typeFace = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
        requireView().findViewById<TextView>(R.id.text_cts_radio).typeface = typeFace
        requireView().findViewById<TextView>(R.id.text_taiwanese).typeface = typeFace
        requireView().findViewById<TextView>(R.id.text_chinese).typeface = typeFace

        // Only the label of the current sound type turns slate, and any other type leaves both
        // labels in their layout colour.
        when (soundType) {
            SoundType.Taiwanese -> requireView().findViewById<TextView>(R.id.text_taiwanese).setTextColor(requireContext().getColor(R.color.slate))
            SoundType.Chinese -> requireView().findViewById<TextView>(R.id.text_chinese).setTextColor(requireContext().getColor(R.color.slate))
            else -> {
            }
        }

    }

    private fun initClickEvents() {}

}
