/*
 * Sealed base type for audio player states, restricting which classes may extend it.
 */
package com.news.ctsapp.state

sealed class AudioPlayerState {

}
