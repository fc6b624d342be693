/*
 * Declares the chainable setters that configure one big live item model before it goes into an
 * Epoxy controller. Every method returns the builder, so calls can be strung together. The bind,
 * unbind and visibility listeners are typed to LiveEpoxyModel_ and its Holder, and LiveEpoxyModel_
 * implements this interface.
 */
package com.news.ctsapp.epoxy.live;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.live.LiveDataModel;
import com.news.ctsapp.model.live.LiveVodDataModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * A builder interface for generating {@link EpoxyModel}s from {@link com.news.ctsapp.R.layout
 * #item_live_big}.
 */
public interface LiveEpoxyModelBuilder {
  /**
   * The two PublishSubject setters give the model its streams for tap events. The implementation
   * stores only the reference, and its equality checks only whether each subject is set.
   */
  LiveEpoxyModelBuilder clickListener(@NotNull PublishSubject<LiveVodDataModel> clickListener);

  LiveEpoxyModelBuilder liveDataModel(@NotNull LiveDataModel liveDataModel);

  LiveEpoxyModelBuilder shareClickListener(@NotNull PublishSubject<String> shareClickListener);

  LiveEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback override);

  /**
   * Each id overload sets the model's Epoxy id, which Epoxy uses to match the model across
   * rebuilds of the list.
   */
  LiveEpoxyModelBuilder id(long id);

  LiveEpoxyModelBuilder id(long id1, long id2);

  LiveEpoxyModelBuilder id(@Nullable CharSequence key);

  LiveEpoxyModelBuilder id(@Nullable CharSequence key1, long id1);

  LiveEpoxyModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

  LiveEpoxyModelBuilder id(@Nullable Number... ids);

  LiveEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The listener gets the concrete LiveEpoxyModel_ and its Holder, so it needs no cast.
   */
  LiveEpoxyModelBuilder onBind(
      OnModelBoundListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> listener);

  LiveEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> listener);

  LiveEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> listener);

  LiveEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LiveEpoxyModel_, LiveEpoxyModel.Holder> listener);
}
