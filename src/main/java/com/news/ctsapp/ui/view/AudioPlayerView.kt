/*
 * Inflates an audio player layout into this ConstraintLayout and tints its audio image, and offers
 * a lazily created PublishSubject that emitters and subscribers share for click events.
 */
package com.news.ctsapp.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.news.ctsapp.R

import io.reactivex.subjects.PublishSubject

class AudioPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_audio_player, this, true)
        // MULTIPLY multiplies each pixel by brownishGrey, so white parts of the image take that
        // colour and dark parts stay dark.
        findViewById<ImageView>(R.id.image_audio).setColorFilter(ContextCompat.getColor(context, R.color.brownishGrey), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * The lazy delegate builds the subject on first access, so every caller gets the same
     * instance; subscribers only see events emitted after they subscribe.
     */
    val clickIntent: PublishSubject<Boolean> by lazy {PublishSubject.create<Boolean>()}

}
