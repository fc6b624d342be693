/*
 * Declares the chainable configuration calls for a live VOD content row: id overloads, layout,
 * four optional lifecycle and visibility listeners, span size, the LiveVodDataModel to show and an
 * RxJava subject of LiveVodDataModel values. Each call returns the builder for chaining.
 */
package com.news.ctsapp.epoxy.live.content;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.live.LiveVodDataModel;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for {@link LiveVodEpoxyModel_} instances.
 */
public interface LiveVodEpoxyModelBuilder {
  /**
   * Each id form becomes the base model's one id, so rows in a single build need distinct ids.
   */
  LiveVodEpoxyModelBuilder id(long id);

  LiveVodEpoxyModelBuilder id(long id, long id2);

  LiveVodEpoxyModelBuilder id(@Nullable CharSequence key);

  LiveVodEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  LiveVodEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

  LiveVodEpoxyModelBuilder id(@Nullable Number... ids);

  LiveVodEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  LiveVodEpoxyModelBuilder onBind(OnModelBoundListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelBoundListener);

  LiveVodEpoxyModelBuilder onUnbind(OnModelUnboundListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelUnboundListener);

  LiveVodEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelVisibilityChangedListener);

  LiveVodEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LiveVodEpoxyModel_, LiveVodEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  /**
   * A null callback leaves the span size to the default.
   */
  LiveVodEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Annotated non-null. This value decides whether two content rows compare as equal.
   */
  LiveVodEpoxyModelBuilder liveVodDataModel(@NotNull LiveVodDataModel liveVodDataModel);

  LiveVodEpoxyModelBuilder clickListener(@NotNull PublishSubject<LiveVodDataModel> clickListener);
}
