/*
 * Declares the chainable setters for the live-detail content row: the LiveVodDataModel it shows, a
 * subject for taps on the item, a separate String subject for share taps, plus identity, layout,
 * lifecycle and visibility listeners and a span override. Every method returns the builder type,
 * so a caller can configure the row in a single chained expression.
 */
package com.news.ctsapp.epoxy.livedetail;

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
 * Builder interface for {@link LiveDetailContentEpoxyModel}.
 */
public interface LiveDetailContentEpoxyModelBuilder {

  LiveDetailContentEpoxyModelBuilder liveVodDataModel(@NotNull LiveVodDataModel liveVodDataModel);

  /**
   * Item taps are published as the tapped LiveVodDataModel on this subject.
   */
  LiveDetailContentEpoxyModelBuilder clickListener(@NotNull PublishSubject<LiveVodDataModel> clickListener);

  /**
   * Share taps go out as Strings on their own subject, apart from item taps, so a subscriber to
   * one does not see the other.
   */
  LiveDetailContentEpoxyModelBuilder shareClickListener(@NotNull PublishSubject<String> shareClickListener);

  /**
   * The id overloads give the row a stable identity from a long, a pair of longs, strings, a
   * string with a long, or any list of numbers.
   */
  LiveDetailContentEpoxyModelBuilder id(long id);

  LiveDetailContentEpoxyModelBuilder id(long id1, long id2);

  LiveDetailContentEpoxyModelBuilder id(@Nullable CharSequence key);

  LiveDetailContentEpoxyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  LiveDetailContentEpoxyModelBuilder id(@Nullable CharSequence key, long id);

  LiveDetailContentEpoxyModelBuilder id(@Nullable Number... ids);

  LiveDetailContentEpoxyModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Listener types carry LiveDetailContentEpoxyModel_ and its Holder, so callbacks receive both
   * without casts.
   */
  LiveDetailContentEpoxyModelBuilder onBind(
      OnModelBoundListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> onModelBoundListener);

  LiveDetailContentEpoxyModelBuilder onUnbind(
      OnModelUnboundListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> onModelUnboundListener);

  LiveDetailContentEpoxyModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> onModelVisibilityStateChangedListener);

  LiveDetailContentEpoxyModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LiveDetailContentEpoxyModel_, LiveDetailContentEpoxyModel.Holder> onModelVisibilityChangedListener);

  /**
   * Takes a nullable callback that decides how many grid columns the row spans.
   */
  LiveDetailContentEpoxyModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
