/*
 * Declares the chainable setters for a live VOD title item model, which LiveVodTitleEpoxyModel_
 * implements. The builder takes the LiveVodModel to show and two PublishSubject streams: one typed
 * to LiveVodDataModel and one, for read-more, typed to LiveVodModel. Each method returns the
 * builder so calls chain. The callback setters are typed to LiveVodTitleEpoxyModel_ and its
 * Holder.
 */
package com.news.ctsapp.epoxy.live;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.live.LiveVodDataModel;
import com.news.ctsapp.model.live.LiveVodModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * A builder interface for generating {@link LiveVodTitleEpoxyModel_}s.
 */
public interface LiveVodTitleEpoxyModelBuilder {
  LiveVodTitleEpoxyModelBuilder clickListener(@NotNull PublishSubject<LiveVodDataModel> clickListener);

  /**
   * Unlike clickListener, this subject carries a whole LiveVodModel rather than a
   * LiveVodDataModel.
   */
  LiveVodTitleEpoxyModelBuilder readMoreClickListener(
      @NotNull PublishSubject<LiveVodModel> readMoreClickListener);

  LiveVodTitleEpoxyModelBuilder liveVodModel(@NotNull LiveVodModel liveVodModel);

  LiveVodTitleEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback override);

  /**
   * These are the same id overloads as in the big live builder. The id lets Epoxy match this model
   * across rebuilds.
   */
  LiveVodTitleEpoxyModelBuilder id(long id);

  LiveVodTitleEpoxyModelBuilder id(long id1, long id2);

  LiveVodTitleEpoxyModelBuilder id(@Nullable CharSequence key);

  LiveVodTitleEpoxyModelBuilder id(@Nullable CharSequence key1, long id1);

  LiveVodTitleEpoxyModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  LiveVodTitleEpoxyModelBuilder id(@Nullable Number... ids);

  LiveVodTitleEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Each callback setter takes a listener typed to the concrete model class, so the listener
   * receives LiveVodTitleEpoxyModel_ and its Holder without casting.
   */
  LiveVodTitleEpoxyModelBuilder onBind(
      OnModelBoundListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> listener);

  LiveVodTitleEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> listener);

  LiveVodTitleEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> listener);

  LiveVodTitleEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LiveVodTitleEpoxyModel_, LiveVodTitleEpoxyModel.Holder> listener);
}
